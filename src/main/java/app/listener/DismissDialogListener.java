/*
 * Closes whichever dialog is in profilePage.popupDialog when the view is clicked; the field is
 * read at click time, not when the listener is built.
 */
package app.listener;

import android.view.View;

import com.hgnis.dorvovex.activity.ProfilePage;

public final class DismissDialogListener implements View.OnClickListener {
    public final ProfilePage profilePage;

    public DismissDialogListener(ProfilePage profilePage) {
        this.profilePage = profilePage;
    }

    @Override
    public final void onClick(View p) {
        profilePage.popupDialog.dismiss();
    }
}
