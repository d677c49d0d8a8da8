/*
 * Deletes Friends/uid/mateId/status after the watched task succeeds; a failed trigger skips the
 * delete, and neither outcome is shown to the user.
 */
package app.dorvovex;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class RemoveStatusListener implements OnCompleteListener<Void> {

    public final String uid, mateId;

    public RemoveStatusListener(String uid, String mateId) {
        this.uid = uid;
        this.mateId = mateId;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // Only the status child is removed, so any other data under Friends/uid/mateId stays in
        // place.
        if (task.isSuccessful())
            FirebaseRefs.friendsRef.child(uid).child(mateId).child("status").removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {

                @Override
                public void onComplete(Task<Void> task) {
                    task.isSuccessful();
                }
            });
    }
}
