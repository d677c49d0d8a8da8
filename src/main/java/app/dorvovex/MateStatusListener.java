package app.dorvovex;

import android.content.Context;

/**
 * Writes "MATE" as the status only after the triggering task has succeeded.
 */
public final class MateStatusListener implements b.f.a.c.n.e_2 {

    public final String uid, targetId, name, photo;
    public final Context context;

    public MateStatusListener(String uid, String targetId, String name, String photo, Context context) {
        this.uid = uid;
        this.targetId = targetId;
        this.name = name;
        this.photo = photo;
        this.context = context;
    }

    @Override
    public final void a(b.f.a.c.n.j_2 task) {
        // Notification and refresh happen in DemoteNotifier, and only after this write completes.
        if(task.q())
            FirebaseRefs.friendsRef.k(uid).k(targetId).k("status").n("MATE").c(new DemoteNotifier(name, photo, uid, context));
    }
}
