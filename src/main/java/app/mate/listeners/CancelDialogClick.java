/*
 * Click handler that dismisses the one AlertDialog passed to its constructor and does nothing
 * else.
 */
package app.mate.listeners;

import android.view.View;
import androidx.appcompat.app.AlertDialog;

public final class CancelDialogClick implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public CancelDialogClick(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
