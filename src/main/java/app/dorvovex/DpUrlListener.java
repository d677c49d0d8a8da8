/*
 * Stores the resolved download Uri as a string at USERs/uid/dp, then refreshes the context through
 * ContextRefreshListener once that write completes, whether it succeeded or failed.
 */
package app.dorvovex;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;

public final class DpUrlListener implements OnSuccessListener<Uri> {

    public final String uid;
    public final Context context;

    public DpUrlListener(String uid, Context context) {
        this.uid = uid;
        this.context = context;
    }

    @Override
    public final void onSuccess(Uri result) {
        FirebaseRefs.usersRef.child(uid).child("dp").setValue(result.toString()).addOnCompleteListener(new ContextRefreshListener(context));
    }
}
