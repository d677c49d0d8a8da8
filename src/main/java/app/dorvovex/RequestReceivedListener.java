package app.dorvovex;

import app.util.AppUtils;

/**
 * Once the triggering task succeeds, marks the status "RECEIVED", and only then notifies.
 */
public final class RequestReceivedListener implements b.f.a.c.n.e_2<Void> {

    public final String uid, mateId, name, photo;

    public RequestReceivedListener(String uid, String mateId, String name, String photo) {
        this.uid = uid;
        this.mateId = mateId;
        this.name = name;
        this.photo = photo;
    }

    @Override
    public void a(b.f.a.c.n.j_2<Void> task) {
        if (task.q())
            FirebaseRefs.friendsRef.k(uid).k(mateId).k("status").n("RECEIVED").c(new b.f.a.c.n.e_2<Void>() {

                @Override
                public void a(b.f.a.c.n.j_2<Void> task) {
                    if (task.q()) {
                        // Not reached if the status write fails, so no notification is sent for a
                        // request that was not recorded.
                        AppUtils.o(name, "New Friend Request", photo, mateId, "Friend Request");
                    }
                }
            });
    }
}
