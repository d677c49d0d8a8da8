// Stand-in helper (not a Firebase class): the application Context for the stand-ins; see the README.
package com.google.firebase.storage;

import android.content.Context;

public final class AppContext {
    private AppContext() {
    }

    /** android.app.ActivityThread.currentApplication(), read by reflection (hidden API). */
    public static Context get() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app == null) {
                throw new IllegalStateException("No application yet");
            }
            return app;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application context", e);
        }
    }
}
