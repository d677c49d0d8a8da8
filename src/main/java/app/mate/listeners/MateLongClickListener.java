package app.mate.listeners;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.hgnis.dorvovex.R;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Long press on a mate row opens an options dialog with "dorvovex" and "remove" actions, each
 * given this dialog and the row position.
 */
public final class MateLongClickListener implements View.OnLongClickListener {
    public final MateItemListener parent;
    public final int position;

    @Override
    public final boolean onLongClick(View view) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(parent.owner.fragment.m());
        View layout = parent.owner.fragment.q().inflate(R.layout.long_options, null);
        builder.setView(layout);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
        ((CardView) layout.findViewById(R.id.dorvovex)).setOnClickListener(new AddDorvovexClick(parent, dialog, position));
        ((CardView) layout.findViewById(R.id.removeFriend)).setOnClickListener(new RemoveMateDialogClick(parent, dialog, position));
        // Returning true consumes the long press, so the row's click does not also open the chat.
        return true;
    }

    public MateLongClickListener(MateItemListener mateItemListener, int i) {
        this.parent = mateItemListener;
        this.position = i;
    }
}
