/*
 * Shows the profile photo source dialog and binds its camera and gallery icons to
 * CameraIntentListener and GalleryIntentListener. The dialog is stored only in popupDialog, which
 * both of those listeners dismiss before starting their intents.
 */
package app.listener;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.hgnis.dorvovex.R;
import com.hgnis.dorvovex.activity.ProfilePage;

public final class PhotoPickerPopupListener implements View.OnClickListener {
    public final ProfilePage profilePage;

    public PhotoPickerPopupListener(ProfilePage profilePage) {
        this.profilePage = profilePage;
    }

    @Override
    public final void onClick(View view) {
        profilePage.dialogBuilder = new MaterialAlertDialogBuilder(profilePage);
        View popup = profilePage.popupView = profilePage.getLayoutInflater().inflate(R.layout.popup_dp_update, null);
        profilePage.dialogBuilder.setView(popup);
        // popupDialog must be set before either icon is tapped, because both click handlers call
        // dismiss on it.
        profilePage.popupDialog = profilePage.dialogBuilder.create();
        profilePage.popupDialog.show();
        ImageView galleryButton = (ImageView) profilePage.popupView.findViewById(R.id.GalleryIntent);
        ((ImageView) profilePage.popupView.findViewById(R.id.CameraIntent))
                .setOnClickListener(new CameraIntentListener(profilePage));
        galleryButton.setOnClickListener(new GalleryIntentListener(profilePage));
    }
}
