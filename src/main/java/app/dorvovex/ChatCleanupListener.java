/*
 * Last link of the chain started by RequestStatusListener: after a successful earlier step it
 * deletes CHATs/uid/targetId, and ContextUpdateListener refreshes the context if that delete
 * succeeds.
 */
package app.dorvovex;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.content.Context;

public final class ChatCleanupListener implements OnCompleteListener {

    public final String uid, targetId;
    public final Context context;

    public ChatCleanupListener(String uid, String targetId, Context context) {
        this.uid = uid;
        this.targetId = targetId;
        this.context = context;
    }

    @Override
    public final void onComplete(Task task) {
        if(task.isSuccessful())
            FirebaseRefs.chatsRef.child(uid).child(targetId).removeValue().addOnCompleteListener(new ContextUpdateListener(context));
    }
}
