/*
 * Click handler on the request page that calls AppUtils.sendRequest with the value of
 * FirebaseAuth.getInstance().f.W0(), the page's receiverUid and the page itself. The page is read
 * through owner at click time.
 */
package app.listener;

import android.view.View;

import app.util.AppUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.hgnis.dorvovex.activity.SendRequestPage;
import com.hgnis.dorvovex.activity.SendRequestPage$StatusListener;

public final class SendRequestClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        SendRequestPage$StatusListener owner = this.owner;
        String uid = FirebaseAuth.getInstance().f.W0();
        SendRequestPage page = owner.page;
        AppUtils.sendRequest(uid, page.receiverUid, page);
    }

    public SendRequestClickListener(SendRequestPage$StatusListener owner) {
        this.owner = owner;
    }

    public final SendRequestPage$StatusListener owner;
}
