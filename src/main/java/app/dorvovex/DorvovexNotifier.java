package app.dorvovex;

import android.content.Context;

import app.util.AppUtils;

/**
 * Completion listener that runs once its task finishes, whether or not it succeeded, and then
 * passes the stored fields to AppUtils.
 */
public final class DorvovexNotifier implements b.f.a.c.n.e_2 {

    public final String uid, mateName, mateId;
    public final Context context;

    public DorvovexNotifier(String uid, String mateName, String mateId, Context context) {
        this.uid = uid;
        this.mateName = mateName;
        this.mateId = mateId;
        this.context = context;
    }

    @Override
    public final void a(b.f.a.c.n.j_2 task) {
        // Runs even when the task failed, because task.q() is not checked here.
        AppUtils.o(uid, "You are now someone's DorvoVex", mateName, mateId, "Dorvovex");
        AppUtils.v(context);
        AppUtils.t(context);
    }
}
