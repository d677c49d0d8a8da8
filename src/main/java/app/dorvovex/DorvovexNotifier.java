/*
 * Sends a "You are now someone's DorvoVex" notification, shows a done toast and refreshes the
 * context once the watched task completes, regardless of its result.
 */
package app.dorvovex;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.content.Context;

import app.util.AppUtils;

public final class DorvovexNotifier implements OnCompleteListener {

    public final String uid, mateName, mateId;
    public final Context context;

    public DorvovexNotifier(String uid, String mateName, String mateId, Context context) {
        this.uid = uid;
        this.mateName = mateName;
        this.mateId = mateId;
        this.context = context;
    }

    @Override
    public final void onComplete(Task task) {
        // DorvovexWriteListener passes (name, photo, uid), so this sends that listener's name,
        // message, photo and uid in that order.
        AppUtils.sendNotification(uid, "You are now someone's DorvoVex", mateName, mateId, "Dorvovex");
        AppUtils.showDoneToast(context);
        AppUtils.refresh(context);
    }
}
