/*
 * Completion handler that ends login. On success it closes the code dialog and starts an
 * instance-id fetch whose result goes to TokenUpdater on the main thread. It then replaces the
 * whole task with HomePage. On failure it shows the exception message.
 */
package app.listener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.hgnis.dorvovex.activity.HomePage;
import com.hgnis.dorvovex.activity.LoginPage;

import app.notify.TokenUpdater;
import app.util.AppUtils;

public final class LoginSuccessListener implements OnCompleteListener {
    public final LoginPage page;

    public LoginSuccessListener(final LoginPage page) {
        this.page = page;
    }

    @Override
    public final void onComplete(final Task task) {
        final LoginPage context = page;
        if (task.isSuccessful()) {
            context.loader.hide();
            // The dialog is dismissed only if it is still showing.
            if (context.codeDialog.isShowing()) {
                context.codeDialog.dismiss();
            }
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(TaskExecutors.MAIN_THREAD, TokenUpdater.INSTANCE);
            final Intent home = new Intent(context, HomePage.class);
            // CLEAR_TASK together with NEW_TASK empties the task before HomePage starts, so
            // pressing Back from HomePage cannot return to the login screen.
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // finish runs before startActivity, and the finishing page still serves as the context
            // for the launch.
            context.finish();
            context.startActivity(home);
        } else {
            context.loader.hide();
            AppUtils.showMessage(context, task.getException().getMessage());
        }
    }
}
