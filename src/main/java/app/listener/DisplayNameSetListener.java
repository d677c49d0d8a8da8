/*
 * Validates the typed display name and, if it has 3 to 30 characters, writes it under the current
 * user's name child in the users reference while a loading dialog is shown.
 */
package app.listener;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.hgnis.dorvovex.activity.ProfilePage;

import app.dorvovex.FirebaseRefs;

public final class DisplayNameSetListener implements View.OnClickListener {
    public final ProfilePage profilePage;
    public final TextInputEditText inputField;

    public DisplayNameSetListener(ProfilePage profilePage, TextInputEditText inputField) {
        this.profilePage = profilePage;
        this.inputField = inputField;
    }

    @Override
    public final void onClick(View p) {
        String name = inputField.getText().toString();
        // Text is not trimmed, so three spaces pass; "Al" (2) fails and sets the error, "Ali" (3)
        // passes, and 31 characters fail.
        if (!name.isEmpty() && name.length() >= 3 && name.length() <= 30) {
            profilePage.loadingDialog.show();
            // Completion goes to ProfileSaveDialogListener; this method does not hide the loading
            // dialog itself.
            FirebaseRefs.usersRef.child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                    .child("name")
                    .setValue(name)
                    .addOnCompleteListener(new ProfileSaveDialogListener(profilePage));
        } else {
            inputField.setError("Length must be between 3 to 30 in length");
        }
    }
}
