/*
 * After a chat file upload task completes, looks up the download Uri of chatData/uid in Firebase
 * Storage. On success the Uri goes to ImageUploadListener, which sends a file message; on failure
 * ErrorToastListener shows the error, and both run on the main thread.
 */
package app.dorvovex;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.storage.StorageReference;

public final class AvatarUploadListener implements OnCompleteListener {

    public final String uid, name, mateId, photoUrl, chatId, mateName;
    public final Context context;

    public AvatarUploadListener(String uid, String name, String mateId, String photoUrl, String chatId, String mateName, Context context) {
        this.uid = uid;
        this.name = name;
        this.mateId = mateId;
        this.photoUrl = photoUrl;
        this.chatId = chatId;
        this.mateName = mateName;
        this.context = context;
    }

    @Override
    public final void onComplete(Task task) {
        // This runs whether or not the upload task succeeded, and the storage path depends only on
        // uid.
        final StorageReference chatDataRef = FirebaseRefs.chatDataStore.child(uid);
        // The listeners attach to this source's task, which the scheduled lookup completes.
        // Schedule the lookup of the stored file's Uri; the result reaches the listeners below
        Task urlTask = chatDataRef.getDownloadUrl();
        // Arguments go by position: ImageUploadListener stores name as userId, mateId as mateName,
        // photoUrl as mateId, chatId as mateIcon and mateName as status.
        ImageUploadListener listener = new ImageUploadListener(name, mateId, photoUrl, chatId, mateName);
        urlTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
        urlTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new ErrorToastListener(context));
    }
}
