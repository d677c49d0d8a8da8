package app.listener;

import android.content.Intent;
import android.view.View;

import com.hgnis.dorvovex.activity.ProfilePage;

public final class GalleryIntentListener implements View.OnClickListener {
    public final ProfilePage profilePage;

    public GalleryIntentListener(ProfilePage profilePage) {
        this.profilePage = profilePage;
    }

    @Override
    public final void onClick(View p) {
        // The picker popup is dismissed before the chooser opens so it is not left on screen when
        // the user returns.
        profilePage.popupDialog.dismiss();
        profilePage.imageIntent = new Intent();
        profilePage.imageIntent.setType("image/*");
        profilePage.imageIntent.setAction("android.intent.action.GET_CONTENT");
        // Request code 1 marks a gallery pick; the camera path uses 100, and result handling must
        // tell them apart.
        profilePage.startActivityForResult(Intent.createChooser(profilePage.imageIntent, "Select Image"), 1);
    }
}
