package app.listener;

import android.widget.Toast;

import com.hgnis.dorvovex.activity.ProfilePage;

/**
 * Ends a profile save: hides the loader and closes the dialog whether the save worked or not, and
 * shows a toast only on failure.
 */
public class ProfileSaveToastListener implements b.f.a.c.n.e_2<Void> {

    public final ProfilePage page;

    public ProfileSaveToastListener(ProfilePage page) {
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
            Toast.makeText(page, e.l().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
