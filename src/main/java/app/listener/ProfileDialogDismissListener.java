/*
 * Click handler that closes the page's editDialog. The dialog is read from the page at click time,
 * not captured when the listener is built.
 */
package app.listener;

import android.view.View;

import com.hgnis.dorvovex.activity.ProfilePage;

public class ProfileDialogDismissListener implements View.OnClickListener {

    public final ProfilePage page;

    public ProfileDialogDismissListener(ProfilePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.editDialog.dismiss();
    }
}
