package app.listener;

import android.view.View;

/**
 * Closes the dialog it was given, without any other action.
 */
public final class AlertDialogDismissListener implements View.OnClickListener {
    public final g.b.c.g_2 dialog;

    public AlertDialogDismissListener(g.b.c.g_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
    }
}
