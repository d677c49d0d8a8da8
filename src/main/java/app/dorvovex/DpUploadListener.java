/*
 * Continues a profile picture upload. On success it asks Firebase Storage for the download Uri of
 * Dp/uid and passes it on the main thread to DpUrlListener, which saves it on the user's record.
 * On failure it toasts the task's error message.
 */
package app.dorvovex;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.content.Context;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.storage.StorageReference;

import app.util.AppUtils;

public final class DpUploadListener implements OnCompleteListener {

    public final String uid;
    public final Context context;

    public DpUploadListener(String uid, Context context) {
        this.uid = uid;
        this.context = context;
    }

    @Override
    public final void onComplete(Task task) {
        // getException is read only on the failure branch, where the task holds the exception that
        // made it fail.
        if(task.isSuccessful()) {
            final StorageReference dpRef = FirebaseRefs.dpStore.child(uid);
            // Schedule the lookup of the stored picture's Uri; the result reaches the listener below
            Task urlTask = dpRef.getDownloadUrl();
            DpUrlListener listener = new DpUrlListener(uid, context);
            urlTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
        } else
            AppUtils.showErrorToast(context, task.getException().getMessage());
    }
}
