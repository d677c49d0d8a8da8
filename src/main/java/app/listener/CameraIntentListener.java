/*
 * Starts a full-size camera capture from the profile page. It closes the picker popup, creates an
 * empty .png file in the app's external files directory, turns that file into a content URI and
 * hands the URI to the camera app as the output target. The file and its absolute path are kept on
 * ProfilePage fields, one of them static.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.hgnis.dorvovex.activity.ProfilePage;

import app.util.AppUtils;

import java.io.File;
import java.io.IOException;

public final class CameraIntentListener implements View.OnClickListener {
    public final ProfilePage profilePage;

    public CameraIntentListener(ProfilePage profilePage) {
        this.profilePage = profilePage;
    }

    @Override
    public final void onClick(View view) {
        profilePage.popupDialog.dismiss();
        profilePage.imageIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        try {
            // createTempFile puts random characters between the millisecond prefix and the .png
            // suffix, so two taps in the same millisecond still get distinct files; if
            // getExternalFilesDir returns null, Java uses its default temp directory.
            File file = File.createTempFile(Long.valueOf(System.currentTimeMillis()).toString(), ".png",
                    profilePage.getExternalFilesDir(null));
            ProfilePage.currentPhotoPath = file.getAbsolutePath();
            profilePage.photoFile = file;
        } catch (IOException e) {
            e.printStackTrace();
            // So the error is shown and the camera is not started.
            AppUtils.showViewMessage(profilePage.binding.rootLayout, e.getLocalizedMessage());
            return;
        }
        File photoFile = profilePage.photoFile;
        // The authority string must match a FileProvider declared by the app, or getUriForFile
        // throws; the content URI lets the camera app write the photo without a raw file path.
        profilePage.photoUri = FileProvider.getUriForFile(profilePage, "com.hgnis.dorvovex.fileprovider", photoFile);
        profilePage.imageIntent.putExtra("android.intent.extra.finishOnCompletion", true);
        profilePage.imageIntent.putExtra("output", profilePage.photoUri);
        // Request code 100 marks this result as a camera capture, distinct from the gallery
        // chooser's code 1.
        profilePage.startActivityForResult(profilePage.imageIntent, 100);
    }
}
