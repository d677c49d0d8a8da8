/*
 * Marks a friendship as accepted once a preceding task completes. onComplete writes "MATE" to
 * Friends/uid/mateId/status. A nested listener on that write then either sends an "Accepted Your
 * Request" notification or shows the write's error message as a toast.
 */
package app.dorvovex;

import android.content.Context;

import app.util.AppUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class AcceptRequestListener implements OnCompleteListener<Void> {

    public final String uid, mateId, name, photo;
    public final Context context;

    public AcceptRequestListener(String uid, String mateId, String name, String photo, Context context) {
        this.uid = uid;
        this.mateId = mateId;
        this.name = name;
        this.photo = photo;
        this.context = context;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // This runs whether or not the triggering task succeeded; only the outcome of this status
        // write decides between notification and toast.
        FirebaseRefs.friendsRef.child(uid).child(mateId).child("status").setValue("MATE").addOnCompleteListener(new OnCompleteListener<Void>() {

            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    AppUtils.sendNotification(name, "Accepted Your Request", photo, uid, "normal");
                } else
                    AppUtils.showErrorToast(context, task.getException().getMessage());

            }
        });
    }
}
