/*
 * Send handler for the chat page: trims the typed text and rejects an empty result with a
 * snackbar. Otherwise it plays sendSound, clears the input and passes the text to
 * AppUtils.sendFileMessage. With it go the type "text", the value of FirebaseAuth's f.W0(),
 * receiverUid, the user's name and receiverToken.
 */
package app.listener;

import android.view.View;

import app.util.AppUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.hgnis.dorvovex.activity.ChatingPage;

public final class SendMessageListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ChatingPage activity = this.activity;
        String trim = activity.binding.messageInput.getText().toString().trim();
        // Whitespace-only input such as "   " trims to empty and is rejected; accepted text is
        // sent trimmed.
        if (trim.isEmpty()) {
            AppUtils.showSnackbarMessage(activity.binding.rootLayout, "Message can't be empty");
            return;
        }
        activity.sendSound.start();
        activity.binding.messageInput.setText("");
        AppUtils.sendFileMessage(trim, "text", FirebaseAuth.getInstance().f.W0(), activity.receiverUid, activity.currentUser.getMyName(), activity.receiverToken);
    }

    public SendMessageListener(ChatingPage activity) {
        this.activity = activity;
    }

    public final ChatingPage activity;
}
