/*
 * Click handler that shows a "Sent" toast and asks LoginPage.resendCode to send the code again to
 * the phone number stored on the page.
 */
package app.listener;

import android.view.View;
import android.widget.Toast;

import com.hgnis.dorvovex.activity.LoginPage;

public final class OtpResendClickListener implements View.OnClickListener {
    public final LoginPage.VerificationCallbacks owner;

    public OtpResendClickListener(final LoginPage.VerificationCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        final LoginPage.VerificationCallbacks owner = this.owner;
        // The toast appears before resendCode runs, whatever that call's outcome.
        Toast.makeText(owner.this$0, "Sent", Toast.LENGTH_SHORT).show();
        LoginPage page = owner.this$0;
        LoginPage.resendCode(page,page.phone);
    }
}
