package app.dorvovex;

import android.content.Context;

/**
 * First step of a chain: each step starts the next only if its own task succeeded.
 */
public final class RequestStatusListener implements b.f.a.c.n.e_2 {

    public final String uid, targetId;
    public final Context context;

    public RequestStatusListener(String uid, String targetId, Context context) {
        this.uid = uid;
        this.targetId = targetId;
        this.context = context;
    }

    @Override
    public final void a(b.f.a.c.n.j_2 task) {
        // On failure the chain stops here and nothing is deleted.
        if(task.q())
            FirebaseRefs.friendsRef.k(uid).k(targetId).k("status").m().c(new RequestCheckListener(targetId, uid, context));
    }
}
