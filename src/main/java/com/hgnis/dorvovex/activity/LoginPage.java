/*
 * Signs in by phone in steps. sendCode builds the full number and asks PhoneAuthProvider for a
 * code. VerificationCallbacks.onCodeSent then stores the verificationId and resend token and shows
 * a code dialog, and verifyCode turns the entered code into a credential and signs in. resendCode
 * repeats the request with the stored token. Both static helpers take the page explicitly and
 * depend on onCodeSent having run first, because they read the fields it sets.
 */
package com.hgnis.dorvovex.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.hbb20.CountryCodePicker;
import com.hgnis.dorvovex.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.listener.LoginPhoneSaveListener;
import app.listener.OtpResendClickListener;
import app.listener.PhoneSubmitClickListener;
import app.util.AppUtils;

/**
 * Phone sign-in: the number gets a code, and the code dialog signs in.
 */
public class LoginPage extends AppCompatActivity {
    public final Binding binding = new Binding();
    public final Map<String, Object> userData = new HashMap<>();
    public Dialog loader;
    public Dialog codeDialog;
    public EditText inputField;
    public String phone;
    public String verificationId;
    public PhoneAuthProvider.ForceResendingToken resendToken;
    public final VerificationCallbacks callbacks = new VerificationCallbacks(this);

    public static class Binding {
        public LinearLayoutCompat rootLayout;
        public CountryCodePicker countryPicker;
        public EditText phoneInput;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_page);
        binding.rootLayout = findViewById(R.id.rootLayout);
        binding.countryPicker = findViewById(R.id.countryPicker);
        binding.phoneInput = findViewById(R.id.phoneInput);
        // Not cancelable, so the user cannot dismiss it while a request runs; onCodeSent and
        // onVerificationFailed hide it.
        loader = new MaterialAlertDialogBuilder(this).setView(new ProgressBar(this)).setCancelable(false).create();
        findViewById(R.id.submitButton).setOnClickListener(v -> sendCode());
    }

    /** Refuses a number shorter than 6 digits, else starts the phone verification. */
    private void sendCode() {
        String number = binding.phoneInput.getText().toString().trim();
        if (number.length() < 6) {
            AppUtils.showViewMessage(binding.rootLayout, "Enter a valid phone number");
            return;
        }
        // Example: country code +1 and input 123456 give +1123456.
        phone = binding.countryPicker.getSelectedCountryCodeWithPlus() + number;
        loader.show();
        // 60 seconds is the auto-retrieval timeout; results arrive on callbacks, which are bound
        // to this activity.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phone, 60, TimeUnit.SECONDS, this, callbacks);
    }

    public static void verifyCode(LoginPage page, String code) {
        page.loader.show();
        // Needs the verificationId from onCodeSent; the activity-scoped listener is removed when
        // the page stops.
        FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential(page.verificationId, code))
                .addOnCompleteListener(page, new LoginPhoneSaveListener(page));
    }

    public static void resendCode(LoginPage page, String phone) {
        // Passing resendToken forces another code to be sent; the number comes from the argument,
        // not from the phone field.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phone, 60, TimeUnit.SECONDS, page, page.callbacks, page.resendToken);
    }

    public static class VerificationCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
        public final LoginPage this$0;

        public VerificationCallbacks(LoginPage page) {
            this.this$0 = page;
        }

        @Override
        public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
            // Overwritten on each send, so verifyCode uses the latest id.
            this$0.verificationId = verificationId;
            this$0.resendToken = token;
            this$0.loader.hide();
            // The dialog is built once and reused, so a resend shows the same dialog and
            // inputField keeps pointing at its code box.
            if (this$0.codeDialog == null) {
                View view = this$0.getLayoutInflater().inflate(R.layout.code_dialog, null);
                this$0.inputField = view.findViewById(R.id.codeInput);
                view.findViewById(R.id.submitCode).setOnClickListener(new PhoneSubmitClickListener(this));
                view.findViewById(R.id.resendCode).setOnClickListener(new OtpResendClickListener(this));
                this$0.codeDialog = new MaterialAlertDialogBuilder(this$0).setView(view).create();
            }
            this$0.codeDialog.show();
        }

        @Override
        public void onVerificationCompleted(PhoneAuthCredential credential) {
            // Sign-in goes through the code dialog.
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            this$0.loader.hide();
            AppUtils.showMessage(this$0, e.getMessage());
        }
    }
}
