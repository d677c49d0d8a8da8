package app.mate.listeners;

import android.view.View;

import app.util.AppUtils;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Confirms removal of the current dorvovex shown on the fragment.
 */
public final class DorvovexConfirmClick implements View.OnClickListener {
    public final MatesFragment parent;
    public final g.b.c.g_2 dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // The third argument is the fragment's mateImage, which ProfileListener fills from the
        // profile's "token" field.
        AppUtils.removeDorvovex(FirebaseAuth.getInstance().f.W0(), parent.chatUid, parent.mateImage, parent.m(), parent.prefs.getMyName());
    }

    public DorvovexConfirmClick(MatesFragment matesFragment, g.b.c.g_2 dialog) {
        this.parent = matesFragment;
        this.dialog = dialog;
    }
}
