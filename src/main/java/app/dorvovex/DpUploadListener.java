package app.dorvovex;

import android.content.Context;

import b.f.a.c.n.j0;
import b.f.d.j0.c0;

import app.util.AppUtils;

/**
 * After the triggering task succeeds, looks up the Uri stored under dpStore for uid and saves it.
 */
public final class DpUploadListener implements b.f.a.c.n.e_2 {

    public final String uid;
    public final Context context;

    public DpUploadListener(String uid, Context context) {
        this.uid = uid;
        this.context = context;
    }

    @Override
    public final void a(b.f.a.c.n.j_2 task) {
        // On failure nothing is looked up and the task's error message goes to AppUtils.d instead.
        if(task.q()) {
            final b.f.d.j0.i_2 dpRef = FirebaseRefs.dpStore.d(uid);
            final b.f.a.c.n.k_2 source = new b.f.a.c.n.k_2<>();
            // Schedule the lookup of the stored picture's Uri; the result reaches the listener below
            c0.c.execute(new b.f.d.j0.d(dpRef, source));
            // DpUrlListener runs only if the lookup succeeds, and no failure listener is attached.
            j0 uploadTask = source.a_4;
            DpUrlListener listener = new DpUrlListener(uid, context);
            uploadTask.h(b.f.a.c.n.l_2.a, listener);
        } else
            AppUtils.d(context, task.l().getMessage());
    }
}
