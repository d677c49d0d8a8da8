/*
 * Opens the status editing dialog the same way as the display name popup, but with the status
 * layout. Cancel is wired to DismissDialogListener and saving to StatusSetListener. The dialog
 * goes into both popupDialog and editDialog, and DismissDialogListener reads popupDialog at click
 * time, so it closes this dialog.
 */
package app.listener;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.hgnis.dorvovex.R;
import com.hgnis.dorvovex.activity.ProfilePage;

public final class StatusPopupListener implements View.OnClickListener {
    public final ProfilePage profilePage;

    public StatusPopupListener(ProfilePage profilePage) {
        this.profilePage = profilePage;
    }

    @Override
    public final void onClick(View p) {
        profilePage.dialogBuilder = new MaterialAlertDialogBuilder(profilePage);
        profilePage.popupView = profilePage.getLayoutInflater().inflate(R.layout.popup_status_update, null);
        TextInputEditText statusInput =
                (TextInputEditText) profilePage.popupView.findViewById(R.id.StatusUpdateEditTextStatusPage);
        ImageView cancelButton = (ImageView) profilePage.popupView.findViewById(R.id.CancelButtonStatusUpdate);
        ImageView setButton = (ImageView) profilePage.popupView.findViewById(R.id.SetButtonStatusUpdate);
        profilePage.dialogBuilder.setView(profilePage.popupView);
        // The chained assignment gives both fields the same dialog instance.
        profilePage.popupDialog = profilePage.editDialog = profilePage.dialogBuilder.create();
        profilePage.popupDialog.show();
        cancelButton.setOnClickListener(new DismissDialogListener(profilePage));
        // statusInput is captured now; its text is read only when the set icon is tapped.
        setButton.setOnClickListener(new StatusSetListener(profilePage, statusInput));
    }
}
