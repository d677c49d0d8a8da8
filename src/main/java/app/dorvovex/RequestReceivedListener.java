/*
 * Records an incoming friend request after a successful task by writing "RECEIVED" to
 * Friends/uid/mateId/status. If that write succeeds it sends a "New Friend Request" notification;
 * a failure at either step shows nothing.
 */
package app.dorvovex;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.util.AppUtils;

public final class RequestReceivedListener implements OnCompleteListener<Void> {

    public final String uid, mateId, name, photo;

    public RequestReceivedListener(String uid, String mateId, String name, String photo) {
        this.uid = uid;
        this.mateId = mateId;
        this.name = name;
        this.photo = photo;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful())
            FirebaseRefs.friendsRef.child(uid).child(mateId).child("status").setValue("RECEIVED").addOnCompleteListener(new OnCompleteListener<Void>() {

                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        // Unlike the accept and reject listeners, the fourth argument here is
                        // mateId rather than uid.
                        AppUtils.sendNotification(name, "New Friend Request", photo, mateId, "Friend Request");
                    }
                }
            });
    }
}
