// Stand-in for Firebase Storage's reference: a path under <filesDir>/firebase-storage; see the README.
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    /** "/" for the root, else "/a/b". */
    public String getPath() {
        return path;
    }

    public StorageReference child(String childPath) {
        String joined = (path + "/" + childPath).replaceAll("/+", "/");
        return new StorageReference(joined.length() > 1 && joined.endsWith("/")
                ? joined.substring(0, joined.length() - 1) : joined);
    }

    /** Copies on the calling thread; the task completes on the main looper, failing with what stopped the copy. */
    public UploadTask putFile(Uri uri) {
        // Unlike Firebase Storage, which returns at once and uploads in the background, this stub
        // has finished or failed the whole copy before it returns; it also offers no progress,
        // pause or cancel.
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        Exception error = null;
        try {
            copy(uri, file());
        } catch (Exception e) {
            error = e;
        }
        Exception failure = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure == null) {
                source.setResult(new UploadTask.TaskSnapshot());
            } else {
                source.setException(failure);
            }
        });
        return new UploadTask(source.getTask());
    }

    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        File file = file();
        boolean exists = file.isFile();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (exists) {
                source.setResult(Uri.fromFile(file));
            } else {
                source.setException(new StorageException("Object does not exist at location."));
            }
        });
        return source.getTask();
    }

    private File file() {
        return new File(AppContext.get().getFilesDir(), "firebase-storage" + path);
    }

    /** Writes a temporary file next to the target and renames it, so a failed copy leaves no object. */
    private static void copy(Uri uri, File target) throws IOException, StorageException {
        try (InputStream in = "file".equals(uri.getScheme())
                ? new FileInputStream(uri.getPath()) : AppContext.get().getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new StorageException("Could not read " + uri);
            }
            File dir = target.getParentFile();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Could not create " + dir);
            }
            File part = File.createTempFile("upload", null, dir);
            try {
                try (OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                if (!part.renameTo(target)) {
                    throw new IOException("Could not write " + target);
                }
            } finally {
                part.delete(); // nothing left to delete after the rename
            }
        }
    }
}
