package app.dorvovex;

import android.content.Context;

/**
 * Step that removes a chat entry under the ids it is given, then refreshes through
 * ContextUpdateListener.
 */
public final class ChatCleanupListener implements b.f.a.c.n.e_2 {

    public final String uid, targetId;
    public final Context context;

    public ChatCleanupListener(String uid, String targetId, Context context) {
        this.uid = uid;
        this.targetId = targetId;
        this.context = context;
    }

    @Override
    public final void a(b.f.a.c.n.j_2 task) {
        // Calls AppUtils.t only if this removal succeeded.
        if(task.q())
            FirebaseRefs.chatsRef.k(uid).k(targetId).m().c(new ContextUpdateListener(context));
    }
}
