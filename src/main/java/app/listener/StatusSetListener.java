/*
 * Saves the status text to the current user's status child in the users reference when it has 3 to
 * 160 characters, showing the page's loading dialog first. Otherwise it sets an error on the
 * field.
 */
package app.listener;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.hgnis.dorvovex.activity.ProfilePage;

import app.dorvovex.FirebaseRefs;

public final class StatusSetListener implements View.OnClickListener {
    public final ProfilePage profilePage;
    public final TextInputEditText inputField;

    public StatusSetListener(ProfilePage profilePage, TextInputEditText inputField) {
        this.profilePage = profilePage;
        this.inputField = inputField;
    }

    @Override
    public final void onClick(View p) {
        String status = inputField.getText().toString();
        // A 160-character status passes and 161 fails; text is not trimmed, so leading spaces
        // count toward the length.
        if (!status.isEmpty() && status.length() >= 3 && status.length() <= 160) {
            profilePage.loadingDialog.show();
            FirebaseRefs.usersRef.child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                    .child("status")
                    .setValue(status)
                    .addOnCompleteListener(new ProfileSaveToastListener(profilePage));
        } else {
            inputField.setError("Length must be between 3 to 160 in length");
        }
    }
}
