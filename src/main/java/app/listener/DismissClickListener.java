package app.listener;

import android.view.View;

/**
 * Closes the given dialog on click.
 */
public final class DismissClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DismissClickListener(g.b.c.g_2 dialog) {
        this.dialog = dialog;
    }

    public final g.b.c.g_2 dialog;
}
