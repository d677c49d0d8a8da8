/*
 * Refreshes the given context through AppUtils.refresh only when the watched task succeeded, so a
 * failed task leaves the screen as it is, unlike ContextRefreshListener.
 */
package app.dorvovex;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.content.Context;

import app.util.AppUtils;

public final class ContextUpdateListener implements OnCompleteListener {

    public final Context context;

    public ContextUpdateListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onComplete(Task task) {
        if(task.isSuccessful())
            AppUtils.refresh(context);
    }
}
