/*
 * Opens a dialog for editing the display name. It inflates the popup layout, builds and shows a
 * Material dialog around it, then wires the cancel and set icons. The new dialog is stored in both
 * popupDialog and editDialog on ProfilePage, so listeners that close popupDialog act on this
 * dialog.
 */
package app.listener;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.hgnis.dorvovex.R;
import com.hgnis.dorvovex.activity.ProfilePage;

public final class DisplayNamePopupListener implements View.OnClickListener {
    public final ProfilePage profilePage;

    public DisplayNamePopupListener(ProfilePage profilePage) {
        this.profilePage = profilePage;
    }

    @Override
    public final void onClick(View p1) {
        // A fresh builder and popup view are made on every click, replacing the page's previous
        // ones.
        profilePage.dialogBuilder = new MaterialAlertDialogBuilder(profilePage);
        profilePage.popupView = profilePage.getLayoutInflater().inflate(R.layout.popup_display_name_update, null);
        ImageView setButton = (ImageView) profilePage.popupView.findViewById(R.id.SetButtonDisplayPage);
        ImageView cancelButton = (ImageView) profilePage.popupView.findViewById(R.id.CancelButtonDisplayPage);
        TextInputEditText nameInput =
                (TextInputEditText) profilePage.popupView.findViewById(R.id.DisplayNameUpdateEditTextDisplayPage);
        profilePage.dialogBuilder.setView(profilePage.popupView);
        profilePage.popupDialog = profilePage.editDialog = profilePage.dialogBuilder.create();
        profilePage.popupDialog.show();
        cancelButton.setOnClickListener(new ProfileDialogDismissListener(profilePage));
        // The input field of this dialog is handed over, so the set listener reads the text typed
        // here when the icon is tapped.
        setButton.setOnClickListener(new DisplayNameSetListener(profilePage, nameInput));
    }
}
