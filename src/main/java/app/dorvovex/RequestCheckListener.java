/*
 * Middle link of the chain from RequestStatusListener. After success it deletes CHATs/uid/targetId
 * and passes the ids swapped to ChatCleanupListener, which deletes the opposite direction.
 */
package app.dorvovex;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.content.Context;

public final class RequestCheckListener implements OnCompleteListener {

    public final String uid, targetId;
    public final Context context;

    public RequestCheckListener(String uid, String targetId, Context context) {
        this.uid = uid;
        this.targetId = targetId;
        this.context = context;
    }

    @Override
    public final void onComplete(Task task) {
        if(task.isSuccessful())
            FirebaseRefs.chatsRef.child(uid).child(targetId).removeValue().addOnCompleteListener(new ChatCleanupListener(targetId, uid, context));
    }
}
