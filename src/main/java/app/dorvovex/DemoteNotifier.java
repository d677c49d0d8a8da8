/*
 * Sends a "Demoted to mate" notification, shows a done toast and refreshes the context when the
 * watched task completes, whether it succeeded or not.
 */
package app.dorvovex;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.content.Context;

import app.util.AppUtils;

public final class DemoteNotifier implements OnCompleteListener<Void> {

    public final String uid, name, photo;
    public final Context context;

    public DemoteNotifier(String uid, String name, String photo, Context context) {
        this.uid = uid;
        this.name = name;
        this.photo = photo;
        this.context = context;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // MateStatusListener builds this with (name, photo, uid), so this call sends its name,
        // message, photo and uid in that order.
        AppUtils.sendNotification(uid, "Demoted to mate", name, photo, "Dorvovex");
        AppUtils.showDoneToast(context);
        AppUtils.refresh(context);
    }
}
