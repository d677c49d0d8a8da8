package app.listener;

import com.hgnis.dorvovex.activity.ProfilePage;

import app.util.AppUtils;

/**
 * Same as ProfileSaveToastListener, except that a failure is reported through
 * AppUtils.showMessage.
 */
public class ProfileSaveDialogListener implements b.f.a.c.n.e_2<Void> {

    public final ProfilePage page;

    public ProfileSaveDialogListener(ProfilePage page) {
        this.page = page;
    }

    @Override
    public void a(b.f.a.c.n.j_2<Void> e) {
        if (e.q()) {
            page.loader.hide();
            page.editDialog.dismiss();
        } else {
            page.loader.hide();
            page.editDialog.dismiss();
            AppUtils.showMessage(page,e.l().getMessage());
        }
    }
}
