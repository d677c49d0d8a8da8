package app.dorvovex;

/**
 * Removes the status node once the triggering task succeeds.
 */
public final class RemoveStatusListener implements b.f.a.c.n.e_2<Void> {

    public final String uid, mateId;

    public RemoveStatusListener(String uid, String mateId) {
        this.uid = uid;
        this.mateId = mateId;
    }

    @Override
    public void a(b.f.a.c.n.j_2<Void> task) {
        if (task.q())
            FirebaseRefs.friendsRef.k(uid).k(mateId).k("status").m().c(new b.f.a.c.n.e_2<Void>() {

                @Override
                public void a(b.f.a.c.n.j_2<Void> task) {
                    // The result of the removal is read but ignored, so failures are silent.
                    task.q();
                }
            });
    }
}
