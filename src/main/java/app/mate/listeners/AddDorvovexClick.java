package app.mate.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hgnis.dorvovex.R;

/**
 * "Dorvovex" action from the long-press menu: asks for confirmation before ConfirmDorvovexClick
 * runs.
 */
public class AddDorvovexClick implements View.OnClickListener {
    public final MateItemListener parent;
    public final g.b.c.g_2 dialog;
    public final int position;

    @Override
    public void onClick(View view) {
        b.f.a.d.o.b_2 builder = new b.f.a.d.o.b_2(parent.owner.fragment.m());
        View layout = parent.owner.fragment.q().inflate(R.layout.confirmation, null);
        builder.b(layout);
        builder.a_4.f = true;
        g.b.c.g_2 confirmDialog = builder.a();
        confirmDialog.show();
        ((TextView) layout.findViewById(R.id.message)).setText("Do You Want To Add As A DorvoVex ?");
        ImageView no = (ImageView) layout.findViewById(R.id.no);
        ImageView yes = (ImageView) layout.findViewById(R.id.yes);
        no.setOnClickListener(new DismissClick(confirmDialog));
        // Passes this instance so the confirmation step can reach the adapter and fragment, and
        // passes both dialogs so both close on "yes".
        yes.setOnClickListener(new ConfirmDorvovexClick(this, dialog, confirmDialog, position));
    }

    public AddDorvovexClick(MateItemListener parent, g.b.c.g_2 dialog, int position) {
        this.parent = parent;
        this.dialog = dialog;
        this.position = position;
    }
}
