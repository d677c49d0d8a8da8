package app.dorvovex;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Stores the looked-up Uri as a string in the user's "dp" field.
 */
public final class DpUrlListener implements OnSuccessListener {

    public final String uid;
    public final Context context;

    public DpUrlListener(String uid, Context context) {
        this.uid = uid;
        this.context = context;
    }

    @Override
    public final void onSuccess(Object result) {
        // The refresh runs when this write completes, whether it succeeded or not.
        FirebaseRefs.usersRef.child(uid).child("dp").setValue(((Uri) result).toString()).addOnCompleteListener(new ContextRefreshListener(context));
    }
}
