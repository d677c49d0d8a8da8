/*
 * Refreshes the given context through AppUtils.refresh whenever the watched task completes,
 * success or failure, unlike ContextUpdateListener, which refreshes only on success.
 */
package app.dorvovex;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.content.Context;

import app.util.AppUtils;

public final class ContextRefreshListener implements OnCompleteListener {

    public final Context context;

    public ContextRefreshListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onComplete(Task task) {
        AppUtils.refresh(context);
    }
}
