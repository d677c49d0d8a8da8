/*
 * Click handler for a view in a dialog over the chat page. It first shows the page's progress bar,
 * then dismisses the dialog. It then calls AppUtils.sendChatRequest with the value of
 * FirebaseAuth.getInstance().f.W0(), the page's receiverUid, the page, its receiverToken and the
 * current user's name.
 */
package app.listener;

import android.view.View;

import app.util.AppUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.hgnis.dorvovex.activity.ChatingPage;
import androidx.appcompat.app.AlertDialog;

public final class ChatSendListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        host.page.binding.progressBar.setVisibility(View.VISIBLE);
        dialog.dismiss();
        String uid = FirebaseAuth.getInstance().f.W0();
        ChatingPage page = host.page;
        AppUtils.sendChatRequest(uid, page.receiverUid, page, page.receiverToken, page.currentUser.getMyName());
    }

    public ChatSendListener(ChatUserDataListener host, AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    public final ChatUserDataListener host;
    public final AlertDialog dialog;
}
