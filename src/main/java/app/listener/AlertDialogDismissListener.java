/*
 * Click handler that closes the dialog it was built with, so any view inside a dialog can serve as
 * its close button.
 */
package app.listener;

import android.view.View;
import androidx.appcompat.app.AlertDialog;

public final class AlertDialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public AlertDialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
    }
}
