/*
 * Starts a chain of three deletes. For uid A and targetId B it removes Friends/A/B/status, then
 * CHATs/B/A, then CHATs/A/B, and finally refreshes the context; each step runs only if the
 * previous one succeeded.
 */
package app.dorvovex;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.content.Context;

public final class RequestStatusListener implements OnCompleteListener {

    public final String uid, targetId;
    public final Context context;

    public RequestStatusListener(String uid, String targetId, Context context) {
        this.uid = uid;
        this.targetId = targetId;
        this.context = context;
    }

    @Override
    public final void onComplete(Task task) {
        if(task.isSuccessful())
            FirebaseRefs.friendsRef.child(uid).child(targetId).child("status").removeValue().addOnCompleteListener(new RequestCheckListener(targetId, uid, context));
    }
}
