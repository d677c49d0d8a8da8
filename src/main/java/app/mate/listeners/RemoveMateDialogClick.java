/*
 * Opens the shared confirmation layout with a remove message for the long-pressed row. No closes
 * only the confirmation through CloseDialogClick, while yes hands both dialogs and the position to
 * RemoveMateConfirmClick.
 */
package app.mate.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hgnis.dorvovex.R;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class RemoveMateDialogClick implements View.OnClickListener {
    public final MateItemListener parent;
    /**
     * The options dialog from MateLongClickListener, kept so it can be closed after yes.
     */
    public final AlertDialog dialog;
    public final int position;

    @Override
    public final void onClick(View view) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(parent.owner.fragment.m());
        View layout = parent.owner.fragment.q().inflate(R.layout.confirmation, null);
        builder.setView(layout);
        builder.setCancelable(true);
        AlertDialog confirmDialog = builder.create();
        confirmDialog.show();
        ImageView no = (ImageView) layout.findViewById(R.id.no);
        ImageView yes = (ImageView) layout.findViewById(R.id.yes);
        ((TextView) layout.findViewById(R.id.message)).setText("Remove From Mate List ?");
        // Choosing no leaves the options dialog open, so the user can pick another action.
        no.setOnClickListener(new CloseDialogClick(confirmDialog));
        yes.setOnClickListener(new RemoveMateConfirmClick(parent, dialog, confirmDialog, position));
    }

    public RemoveMateDialogClick(MateItemListener parent, AlertDialog dialog, int position) {
        this.parent = parent;
        this.dialog = dialog;
        this.position = position;
    }
}
