/*
 * Completion handler for one login step. On success it records the phone number in the page's
 * userData map and writes it under the current user's child of usersRef, and LoginSuccessListener
 * receives the result of that write. On failure it shows the exception message.
 */
package app.listener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.auth.FirebaseAuth;
import com.hgnis.dorvovex.activity.LoginPage;

import app.dorvovex.FirebaseRefs;
import app.util.AppUtils;

public final class LoginPhoneSaveListener implements OnCompleteListener {
    public final LoginPage page;

    public LoginPhoneSaveListener(final LoginPage page) {
        this.page = page;
    }

    @Override
    public final void onComplete(final Task task) {
        final LoginPage context = page;
        if (task.isSuccessful()) {
            // The loader is hidden before the write starts, so nothing shows progress while the
            // phone number is saved.
            context.loader.hide();
            context.userData.put("phone", context.phone);
            FirebaseRefs.usersRef.child(FirebaseAuth.getInstance().f.W0()).child("phone").setValue(context.phone).addOnCompleteListener(new LoginSuccessListener(context));
        } else {
            context.loader.hide();
            AppUtils.showMessage(context, task.getException().getMessage());
        }
    }
}
