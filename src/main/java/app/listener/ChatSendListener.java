package app.listener;

import android.view.View;

import app.common.AppUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.hgnis.dorvovex.activity.ChatingPage;

public final class ChatSendListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Shows progress and dismisses the dialog before the upload starts; whatever handles the
        // upload result is responsible for hiding the progress bar again.
        ConfirmSendListener host = this.host;
        g.b.c.g_2 dialog = this.dialog;
        host.page.binding.progressBar.setVisibility(View.VISIBLE);
        dialog.dismiss();
        String uid = FirebaseAuth.getInstance().f.W0();
        ChatingPage page = host.page;
        AppUtils.sendFile(uid, page.receiverUid, page, page.receiverToken, page.currentUser.getMyName());
    }

    public ChatSendListener(ConfirmSendListener host, g.b.c.g_2 dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    public final ConfirmSendListener host;
    public final g.b.c.g_2 dialog;
}
