// Stand-in for Firebase Auth's user: the uid is derived from the phone number; see the README.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String phoneNumber) {
        this.uid = UUID.nameUUIDFromBytes(phoneNumber.getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
    }

    public String getUid() {
        return uid;
    }

    /** Old call sites' name for getUid. */
    public String W0() {
        return getUid();
    }

    /** Accounts are kept only as their derived uid, so deleting one means signing it out. */
    public Task<Void> delete() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            FirebaseAuth auth = FirebaseAuth.getInstance();
            if (auth.f != null && auth.f.uid.equals(uid)) {
                auth.signOut();
            }
            source.setResult(null);
        });
        return source.getTask();
    }
}
