/*
 * Click handler that trims the typed text and passes it to LoginPage.verifyCode, unless the
 * trimmed text is too short.
 */
package app.listener;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.hgnis.dorvovex.activity.LoginPage;

public final class PhoneSubmitClickListener implements View.OnClickListener {
    public final LoginPage.VerificationCallbacks owner;

    public PhoneSubmitClickListener(final LoginPage.VerificationCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        final LoginPage.VerificationCallbacks owner = this.owner;
        final String phone = owner.this$0.inputField.getText().toString().trim();
        // Anything under four characters after trimming is rejected with a snackbar, including
        // empty input. For example, "  12 " trims to "12" and fails.
        if (phone.isEmpty() || phone.length() < 4) {
            Snackbar.make(owner.this$0.binding.rootLayout, "Invalid Input", Snackbar.LENGTH_LONG).show();
        } else
            LoginPage.verifyCode(owner.this$0, phone);
    }
}
