/*
 * Stand-in for the File-Loader library's request builder (see b.h.a.b_2): h forces a new download,
 * b_4 is the URL, c the folder name and d the folder kind of AppUtils.getStorageDir.
 */
package b.h.a.c;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.util.AppUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class a {
    private static final Executor LOADER = Executors.newCachedThreadPool();

    public final Context context;
    public boolean h;
    public String b_4;
    public String c;
    public int d;

    public a(Context context) {
        this.context = context;
    }

    /** Loads the URL into the folder (reusing an earlier copy unless h is set) on a worker thread. */
    public void a(final b.h.a.d.a<File> listener) {
        final b.h.a.g.a request = new b.h.a.g.a(b_4, c, d);
        final boolean force = h;
        final Handler main = new Handler(Looper.getMainLooper());
        b.h.a.b_2.c.put(request, true);
        LOADER.execute(() -> {
            try {
                File file = new File(AppUtils.getStorageDir(context, request.directory, request.directoryType),
                        AppUtils.getFileNameFromUrl(request.url));
                if (force || !file.exists()) {
                    File part = new File(file.getPath() + ".part");
                    try (InputStream in = new URL(request.url).openStream()) {
                        Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                    Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                main.post(() -> {
                    b.h.a.b_2.c.remove(request);
                    listener.b(request, new b.h.a.f.b_2<>(file));
                });
            } catch (Exception e) {
                main.post(() -> {
                    b.h.a.b_2.c.remove(request);
                    listener.a(request, e);
                });
            }
        });
    }
}
