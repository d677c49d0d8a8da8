// Stand-in for Firebase Instance ID: one random token per install, kept in the files dir; see the README.
package com.google.firebase.iid;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.storage.AppContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static final Set<String> ISSUED = ConcurrentHashMap.newKeySet();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Whether this process handed out the token (the FCM stand-in's test for a registered device). */
    public static boolean isIssued(String token) {
        return token != null && ISSUED.contains(token);
    }

    /**
     * The token file is read or written on the calling thread before this returns, and only the
     * completion is posted to the main looper; the Firebase client fetches the token in the
     * background.
     */
    public Task<InstanceIdResult> getInstanceId() {
        TaskCompletionSource<InstanceIdResult> source = new TaskCompletionSource<>();
        Handler main = new Handler(Looper.getMainLooper());
        try {
            String token = token();
            ISSUED.add(token);
            main.post(() -> source.setResult(new InstanceIdResult(token)));
        } catch (IOException e) {
            main.post(() -> source.setException(e));
        }
        return source.getTask();
    }

    private static synchronized String token() throws IOException {
        File file = new File(AppContext.get().getFilesDir(), "firebase-iid-token");
        if (file.isFile()) {
            try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
                String kept = in.readLine();
                if (kept != null && kept.indexOf(':') > 0) {
                    return kept;
                }
            }
        }
        String token = random() + ":" + random();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(token.getBytes(StandardCharsets.UTF_8));
        }
        return token;
    }

    private static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
