package app.dorvovex;

import android.content.Context;

/**
 * Next step in the chain; the second and first constructor arguments are swapped when the
 * following listener is built.
 */
public final class RequestCheckListener implements b.f.a.c.n.e_2 {

    public final String uid, targetId;
    public final Context context;

    public RequestCheckListener(String uid, String targetId, Context context) {
        this.uid = uid;
        this.targetId = targetId;
        this.context = context;
    }

    @Override
    public final void a(b.f.a.c.n.j_2 task) {
        // The ids are passed swapped, so the next step works on the chat stored under the other
        // user's key.
        if(task.q())
            FirebaseRefs.chatsRef.k(uid).k(targetId).m().c(new ChatCleanupListener(targetId, uid, context));
    }
}
