package app.dorvovex;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.content.Context;

/**
 * Sets the status to "DORVOVEX" only after the triggering task succeeded.
 */
public final class DorvovexWriteListener implements OnCompleteListener<Void> {

    public final String uid, mateId, name, photo;
    public final Context context;

    public DorvovexWriteListener(String uid, String mateId, String name, String photo, Context context) {
        this.uid = uid;
        this.mateId = mateId;
        this.name = name;
        this.photo = photo;
        this.context = context;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // Arguments are passed as name, photo, uid, so DorvovexNotifier receives them under other
        // field names.
        if (task.isSuccessful())
            FirebaseRefs.friendsRef.child(uid).child(mateId).child("status").setValue("DORVOVEX").addOnCompleteListener(new DorvovexNotifier(name, photo, uid, context));
    }
}
