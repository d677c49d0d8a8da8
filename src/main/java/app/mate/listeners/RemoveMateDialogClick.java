package app.mate.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hgnis.dorvovex.R;

/**
 * Opens a yes/no confirmation for removing the mate at this position; "yes" also gets the options
 * dialog so both can be closed.
 */
public final class RemoveMateDialogClick implements View.OnClickListener {
    public final MateItemListener parent;
    public final g.b.c.g_2 dialog;
    public final int position;

    @Override
    public final void onClick(View view) {
        b.f.a.d.o.b_2 builder = new b.f.a.d.o.b_2(parent.owner.fragment.m());
        View layout = parent.owner.fragment.q().inflate(R.layout.confirmation, null);
        builder.b(layout);
        // Same flag each dialog builder here sets before a() builds the dialog.
        builder.a_4.f = true;
        g.b.c.g_2 confirmDialog = builder.a();
        confirmDialog.show();
        ImageView no = (ImageView) layout.findViewById(R.id.no);
        ImageView yes = (ImageView) layout.findViewById(R.id.yes);
        ((TextView) layout.findViewById(R.id.message)).setText("Remove From Mate List ?");
        no.setOnClickListener(new CloseDialogClick(confirmDialog));
        // The argument order puts the options dialog in the progressDialog slot of
        // RemoveMateConfirmClick; both are only dismissed there.
        yes.setOnClickListener(new RemoveMateConfirmClick(parent, dialog, confirmDialog, position));
    }

    public RemoveMateDialogClick(MateItemListener parent, g.b.c.g_2 dialog, int position) {
        this.parent = parent;
        this.dialog = dialog;
        this.position = position;
    }
}
