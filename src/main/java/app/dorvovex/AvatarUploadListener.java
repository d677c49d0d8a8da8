package app.dorvovex;

import android.content.Context;

import b.f.a.c.n.j0;
import b.f.d.j0.c0;

/**
 * Runs regardless of whether the triggering task succeeded, and then looks up the Uri under
 * chatDataStore for uid.
 */
public final class AvatarUploadListener implements b.f.a.c.n.e_2 {

    public final String uid, name, mateId, photoUrl, chatId, mateName;
    public final Context context;

    public AvatarUploadListener(String uid, String name, String mateId, String photoUrl, String chatId, String mateName, Context context) {
        this.uid = uid;
        this.name = name;
        this.mateId = mateId;
        this.photoUrl = photoUrl;
        this.chatId = chatId;
        this.mateName = mateName;
        this.context = context;
    }

    @Override
    public final void a(b.f.a.c.n.j_2 task) {
        final b.f.d.j0.i_2 chatDataRef = FirebaseRefs.chatDataStore.d(uid);
        // The listeners attach to this source's task, which the scheduled lookup completes.
        final b.f.a.c.n.k_2 source = new b.f.a.c.n.k_2<>();
        // Schedule the lookup of the stored file's Uri; the result reaches the listeners below
        c0.c.execute(new b.f.d.j0.d(chatDataRef, source));
        j0 uploadTask = source.a_4;
        // uid is not passed, so the listener receives the five values that follow it.
        ImageUploadListener listener = new ImageUploadListener(name, mateId, photoUrl, chatId, mateName);
        uploadTask.h(b.f.a.c.n.l_2.a, listener);
        // Errors from the lookup are shown as a toast, and the success path then does not run.
        uploadTask.f(b.f.a.c.n.l_2.a, new ErrorToastListener(context));
    }
}
