package app.dorvovex;

import android.content.Context;

import app.util.AppUtils;

/**
 * Completion listener that calls AppUtils.t whether or not the task succeeded.
 */
public final class ContextRefreshListener implements b.f.a.c.n.e_2 {

    public final Context context;

    public ContextRefreshListener(Context context) {
        this.context = context;
    }

    @Override
    public final void a(b.f.a.c.n.j_2 task) {
        AppUtils.t(context);
    }
}
