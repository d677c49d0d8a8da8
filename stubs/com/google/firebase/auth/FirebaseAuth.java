// Stand-in for Firebase Auth: phone sign-in checked against the codes PhoneAuthProvider issued; see the README.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** The current user or null (old call sites read this field). */
    public FirebaseUser f;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return f;
    }

    /** The current user's uid or null (old call sites). */
    public String c() {
        return f == null ? null : f.getUid();
    }

    public void signOut() {
        f = null;
    }

    /** Old call sites' name for signOut. */
    public void e() {
        signOut();
    }

    /**
     * Accepts only codes this process issued; Firebase Auth checks codes with its servers.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        String number = credential instanceof PhoneAuthCredential
                ? PhoneAuthProvider.numberFor((PhoneAuthCredential) credential) : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (number == null) {
                source.setException(new FirebaseAuthInvalidCredentialsException(
                        "The verification code entered was invalid"));
            } else {
                FirebaseUser user = new FirebaseUser(number);
                f = user;
                source.setResult(() -> user);
            }
        });
        return source.getTask();
    }
}
