package app.listener;

import com.google.firebase.auth.FirebaseAuth;
import com.hgnis.dorvovex.activity.LoginPage;

import app.dorvovex.FirebaseRefs;
import app.util.AppUtils;

/**
 * After the phone sign-in step, writes the phone number to the user's record and goes on to
 * LoginSuccessListener once that write finishes.
 */
public final class LoginPhoneSaveListener implements b.f.a.c.n.e_2 {
    public final LoginPage page;

    public LoginPhoneSaveListener(final LoginPage page) {
        this.page = page;
    }

    @Override
    public final void a(final b.f.a.c.n.j_2 e) {
        final LoginPage context = page;
        if (e.q()) {
            context.loader.hide();
            context.userData.put("phone", context.phone);
            // The number is written under the user's uid; navigation happens only after this write
            // finishes.
            FirebaseRefs.usersRef.k(FirebaseAuth.getInstance().f.W0()).k("phone").n(context.phone).c(new LoginSuccessListener(context));
        } else {
            context.loader.hide();
            AppUtils.showMessage(context, e.l().getMessage());
        }
    }
}
