/*
 * Reacts to the end of a Task started from ConfirmationDialog. kind chooses the branch, and owner
 * must be that dialog because onComplete casts it. Kinds 1 and 2 both refresh the dialog's context
 * through AppUtils.refresh and then dismiss. Kind 0 starts WelcomePage from the dialog and then
 * dismisses. Each branch acts only when the task succeeded; on failure this listener does nothing.
 */
package app.dialog;

import android.content.Intent;

import app.util.AppUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.hgnis.dorvovex.activity.WelcomePage;

/**
 * Completion listener for the confirmation dialog's actions:
 * 0 = account deleted, 1 = chat deleted, 2 = all chats cleared.
 */
public final class ActionTaskListener<TResult> implements OnCompleteListener<Void> {

    @Override
    public final void onComplete(Task<Void> task) {
        // The cast throws ClassCastException for any owner that is not a ConfirmationDialog.
        ConfirmationDialog confirmationDialog = (ConfirmationDialog) owner;

        // Kinds 2 and 1 return after their own blocks, so only kind 0 reaches the WelcomePage
        // branch at the bottom.
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    throw null;
                }
                if (task.isSuccessful()) {
                    AppUtils.refresh(confirmationDialog.m());
                    confirmationDialog.m0();
                }
                return;
            }
            if (task.isSuccessful()) {
                AppUtils.refresh(confirmationDialog.m());
                confirmationDialog.m0();
            }
            return;
        }
        if (task.isSuccessful()) {
            confirmationDialog.g0(new Intent(confirmationDialog.m(), WelcomePage.class));
            confirmationDialog.m0();
        }
    }

    public final int kind;
    public final Object owner;

    public ActionTaskListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

}
