package app.dorvovex;

import android.content.Context;

import app.util.AppUtils;

/**
 * Writes "MATE" even when the triggering task failed, because its result is not checked.
 */
public final class AcceptRequestListener implements b.f.a.c.n.e_2<Void> {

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
    public void a(b.f.a.c.n.j_2<Void> task) {
        FirebaseRefs.friendsRef.k(uid).k(mateId).k("status").n("MATE").c(new b.f.a.c.n.e_2<Void>() {

            @Override
            public void a(b.f.a.c.n.j_2<Void> task) {
                if (task.q()) {
                    // Success notifies the other side; failure reports the error through
                    // AppUtils.d.
                    AppUtils.o(name, "Accepted Your Request", photo, uid, "normal");
                } else
                    AppUtils.d(context, task.l().getMessage());

            }
        });
    }
}
