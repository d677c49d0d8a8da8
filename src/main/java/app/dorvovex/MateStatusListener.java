/*
 * After a successful task, sets Friends/uid/targetId/status to "MATE". Once that write completes,
 * in any outcome, DemoteNotifier sends its notification, shows a toast and refreshes the context.
 */
package app.dorvovex;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.content.Context;

public final class MateStatusListener implements OnCompleteListener {

    public final String uid, targetId, name, photo;
    public final Context context;

    public MateStatusListener(String uid, String targetId, String name, String photo, Context context) {
        this.uid = uid;
        this.targetId = targetId;
        this.name = name;
        this.photo = photo;
        this.context = context;
    }

    @Override
    public final void onComplete(Task task) {
        // DemoteNotifier receives (name, photo, uid) as its (uid, name, photo) and puts them back
        // in order when sending.
        if(task.isSuccessful())
            FirebaseRefs.friendsRef.child(uid).child(targetId).child("status").setValue("MATE").addOnCompleteListener(new DemoteNotifier(name, photo, uid, context));
    }
}
