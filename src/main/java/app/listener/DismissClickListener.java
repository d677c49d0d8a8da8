/*
 * Click handler that closes the AlertDialog it was built with; the clicked view is ignored, so any
 * view can carry it.
 */
package app.listener;

import android.view.View;
import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public final AlertDialog dialog;
}
