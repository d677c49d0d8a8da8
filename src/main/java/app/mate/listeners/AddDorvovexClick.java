/*
 * Builds a confirmation dialog from the shared confirmation layout with a dorvovex message. It
 * wires the buttons so no runs DismissClick and yes runs ConfirmDorvovexClick, which receives this
 * row's position.
 */
package app.mate.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hgnis.dorvovex.R;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * "Dorvovex" action from the long-press menu: asks for confirmation before ConfirmDorvovexClick
 * runs.
 */
public class AddDorvovexClick implements View.OnClickListener {
    public final MateItemListener parent;
    /**
     * The long-press options dialog from MateLongClickListener; it stays open behind the
     * confirmation until yes is chosen.
     */
    public final AlertDialog dialog;
    public final int position;

    @Override
    public void onClick(View view) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(parent.owner.fragment.m());
        View layout = parent.owner.fragment.q().inflate(R.layout.confirmation, null);
        builder.setView(layout);
        builder.setCancelable(true);
        AlertDialog confirmDialog = builder.create();
        confirmDialog.show();
        ((TextView) layout.findViewById(R.id.message)).setText("Do You Want To Add As A DorvoVex ?");
        ImageView no = (ImageView) layout.findViewById(R.id.no);
        ImageView yes = (ImageView) layout.findViewById(R.id.yes);
        no.setOnClickListener(new DismissClick(confirmDialog));
        // Because of the argument order, the options dialog lands in ConfirmDorvovexClick's
        // progressDialog field and the confirmation lands in its dialog field, and both are
        // dismissed there.
        yes.setOnClickListener(new ConfirmDorvovexClick(this, dialog, confirmDialog, position));
    }

    public AddDorvovexClick(MateItemListener parent, AlertDialog dialog, int position) {
        this.parent = parent;
        this.dialog = dialog;
        this.position = position;
    }
}
