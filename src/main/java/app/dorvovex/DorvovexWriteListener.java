package app.dorvovex;

import android.content.Context;

/**
 * Sets the status to "DORVOVEX" only after the triggering task succeeded.
 */
public final class DorvovexWriteListener implements b.f.a.c.n.e_2<Void> {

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
    public void a(b.f.a.c.n.j_2<Void> task) {
        // Arguments are passed as name, photo, uid, so DorvovexNotifier receives them under other
        // field names.
        if (task.q())
            FirebaseRefs.friendsRef.k(uid).k(mateId).k("status").n("DORVOVEX").c(new DorvovexNotifier(name, photo, uid, context));
    }
}
