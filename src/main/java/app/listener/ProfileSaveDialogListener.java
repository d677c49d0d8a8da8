/*
 * Completion handler for a profile save. Both outcomes hide the loader and close editDialog, and a
 * failure also shows the exception message through AppUtils.showMessage.
 */
package app.listener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.hgnis.dorvovex.activity.ProfilePage;

import app.util.AppUtils;

public class ProfileSaveDialogListener implements OnCompleteListener<Void> {

    public final ProfilePage page;

    public ProfileSaveDialogListener(ProfilePage page) {
        this.page = page;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            page.loader.hide();
            page.editDialog.dismiss();
        } else {
            page.loader.hide();
            page.editDialog.dismiss();
            // getException is read only on the failure path.
            AppUtils.showMessage(page,task.getException().getMessage());
        }
    }
}
