/*
 * Closes its dialog and removes the fragment's current dorvovex. It uses chatUid as stored by
 * DorvovexStatusListener, and mateImage, which ProfileListener fills with the dorvovex's token.
 */
package app.mate.listeners;

import android.view.View;

import app.util.AppUtils;

import com.google.firebase.auth.FirebaseAuth;
import androidx.appcompat.app.AlertDialog;

/**
 * Confirms removal of the current dorvovex shown on the fragment.
 */
public final class DorvovexConfirmClick implements View.OnClickListener {
    public final MatesFragment parent;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        AppUtils.removeDorvovex(FirebaseAuth.getInstance().f.W0(), parent.chatUid, parent.mateImage, parent.m(), parent.prefs.getMyName());
    }

    public DorvovexConfirmClick(MatesFragment matesFragment, AlertDialog dialog) {
        this.parent = matesFragment;
        this.dialog = dialog;
    }
}
