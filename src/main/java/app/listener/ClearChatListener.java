/*
 * Reports the end of a task from the chat page's clear action on that page's rootLayout. A
 * successful task shows "CLEARED" through AppUtils.showViewMessage. A failed one shows the
 * exception's localized message as a snackbar. The raw Task type accepts any result type.
 */
package app.listener;

import app.util.AppUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.hgnis.dorvovex.activity.ChatingPage$ClearClickListener;

public final class ClearChatListener implements OnCompleteListener {
    @Override
    public final void onComplete(Task task) {
        ChatingPage$ClearClickListener owner = this.owner;
        if (task.isSuccessful()) {
            AppUtils.showViewMessage(owner.page.binding.rootLayout, "CLEARED");
        } else {
            AppUtils.showSnackbarMessage(owner.page.binding.rootLayout, task.getException().getLocalizedMessage());
        }
    }

    public ClearChatListener(ChatingPage$ClearClickListener owner) {
        this.owner = owner;
    }

    public final ChatingPage$ClearClickListener owner;
}
