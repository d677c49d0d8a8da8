package app.dorvovex;

import android.content.Context;

import app.util.AppUtils;

/**
 * Sends the demotion notice and refreshes even if the status write failed.
 */
public final class DemoteNotifier implements b.f.a.c.n.e_2<Void> {

    public final String uid, name, photo;
    public final Context context;

    public DemoteNotifier(String uid, String name, String photo, Context context) {
        this.uid = uid;
        this.name = name;
        this.photo = photo;
        this.context = context;
    }

    @Override
    public void a(b.f.a.c.n.j_2<Void> task) {
        AppUtils.o(uid, "Demoted to mate", name, photo, "Dorvovex");
        AppUtils.v(context);
        AppUtils.t(context);
    }
}
