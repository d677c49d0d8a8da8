package app.dorvovex;

import android.content.Context;
import android.net.Uri;

/**
 * Stores the looked-up Uri as a string in the user's "dp" field.
 */
public final class DpUrlListener implements b.f.a.c.n.g_2 {

    public final String uid;
    public final Context context;

    public DpUrlListener(String uid, Context context) {
        this.uid = uid;
        this.context = context;
    }

    @Override
    public final void d(Object result) {
        // The refresh runs when this write completes, whether it succeeded or not.
        FirebaseRefs.usersRef.k(uid).k("dp").n(((Uri) result).toString()).c( new ContextRefreshListener(context));
    }
}
