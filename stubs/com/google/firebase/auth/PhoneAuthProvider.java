// Stand-in for Firebase Auth's phone verification: the "SMS" is a log line (tag PhoneAuthProvider); see the README.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Unlike Firebase, which sends a real SMS, this stub only logs the six-digit code and keeps it in
 * memory with no expiry. It checks a number only as "+" followed by 8 to 15 digits, ignores the
 * timeout, activity and resend token, and never calls onVerificationCompleted.
 */
public class PhoneAuthProvider {
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** verification id -> {phone number, code} */
    private static final Map<String, String[]> ISSUED = new ConcurrentHashMap<>();

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
            OnVerificationStateChangedCallbacks callbacks) {
        verifyPhoneNumber(phoneNumber, timeout, unit, activity, callbacks, null);
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
            OnVerificationStateChangedCallbacks callbacks, ForceResendingToken token) {
        Handler main = new Handler(Looper.getMainLooper());
        if (phoneNumber == null || !phoneNumber.matches("\\+\\d{8,15}")) {
            main.post(() -> callbacks.onVerificationFailed(new FirebaseException("Invalid format.")));
            return;
        }
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        String verificationId = UUID.randomUUID().toString();
        ISSUED.put(verificationId, new String[] {phoneNumber, code});
        Log.i("PhoneAuthProvider", "SMS code for " + phoneNumber + ": " + code);
        ForceResendingToken resend = new ForceResendingToken();
        main.post(() -> callbacks.onCodeSent(verificationId, resend));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    /** The phone number the credential's code was issued for, or null if the code is not the issued one. */
    static String numberFor(PhoneAuthCredential credential) {
        String[] issued = credential.verificationId == null ? null : ISSUED.get(credential.verificationId);
        return issued != null && issued[1].equals(credential.code) ? issued[0] : null;
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);
    }

    public static class ForceResendingToken {
    }
}
