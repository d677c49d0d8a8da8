/*
 * Completion handler for a profile save that follows the same flow as ProfileSaveDialogListener.
 * The only difference is that a failure message appears as a short toast.
 */
package app.listener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.widget.Toast;

import com.hgnis.dorvovex.activity.ProfilePage;

public class ProfileSaveToastListener implements OnCompleteListener<Void> {

    public final ProfilePage page;

    public ProfileSaveToastListener(ProfilePage page) {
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
            Toast.makeText(page, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
