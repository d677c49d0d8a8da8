package app.dorvovex;

import android.content.Context;

import app.util.AppUtils;

/**
 * Last step of the chain; it does nothing when the previous task failed.
 */
public final class ContextUpdateListener implements b.f.a.c.n.e_2 {

    public final Context context;

    public ContextUpdateListener(Context context) {
        this.context = context;
    }

    @Override
    public final void a(b.f.a.c.n.j_2 task) {
        if(task.q())
            AppUtils.t(context);
    }
}
