package app.mate.listeners;

import android.view.View;

/**
 * Closes the dialog it was built with; holds no other state.
 */
public final class CancelDialogClick implements View.OnClickListener {
    public final g.b.c.g_2 dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public CancelDialogClick(g.b.c.g_2 dialog) {
        this.dialog = dialog;
    }
}
