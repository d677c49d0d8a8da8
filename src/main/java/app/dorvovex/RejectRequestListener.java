/*
 * Withdraws a friendship status once a preceding task completes. It removes
 * Friends/uid/mateId/status, then sends a "Reject Your Request" notification if the removal
 * succeeded or toasts the removal's error otherwise.
 */
package app.dorvovex;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.content.Context;

import app.util.AppUtils;

public final class RejectRequestListener implements OnCompleteListener<Void> {

    public final String uid, mateId, name, photo;
    public final Context context;

    public RejectRequestListener(String uid, String mateId, String name, String photo, Context context) {
        this.uid = uid;
        this.mateId = mateId;
        this.name = name;
        this.photo = photo;
        this.context = context;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // This runs even if the triggering task failed; only the removal's own outcome is checked.
        FirebaseRefs.friendsRef.child(uid).child(mateId).child("status").removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {

            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    // The argument order matches AcceptRequestListener: name, message, photo, uid,
                    // with the type "normal".
                    AppUtils.sendNotification(name, "Reject Your Request", photo, uid, "normal");
                } else
                    AppUtils.showErrorToast(context, task.getException().getMessage());
            }
        });
    }
}
