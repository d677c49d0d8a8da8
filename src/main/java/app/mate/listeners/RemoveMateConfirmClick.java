/*
 * Last step of removing a mate: closes the options and confirmation dialogs, then calls
 * updateStatus with the signed-in user's ID and the ID read from the adapter at this position.
 */
package app.mate.listeners;

import android.view.View;

import app.util.AppUtils;

import com.google.firebase.auth.FirebaseAuth;
import androidx.appcompat.app.AlertDialog;

public final class RemoveMateConfirmClick implements View.OnClickListener {
    public final MateItemListener parent;
    /**
     * Receives the long-press options dialog from RemoveMateDialogClick, not a progress indicator.
     */
    public final AlertDialog progressDialog;
    public final AlertDialog dialog;
    public final int position;

    @Override
    public final void onClick(View view) {
        progressDialog.dismiss();
        dialog.dismiss();
        AppUtils.updateStatus(FirebaseAuth.getInstance().f.W0(), parent.owner.j.h(position).b_4.l(), parent.owner.fragment.m());
    }

    public RemoveMateConfirmClick(MateItemListener parent, AlertDialog progressDialog, AlertDialog dialog, int position) {
        this.parent = parent;
        this.progressDialog = progressDialog;
        this.dialog = dialog;
        this.position = position;
    }
}
