/*
 * Click handler that accepts a request for the SendRequestPage held by owner. It reads
 * FirebaseAuth.getInstance().f.W0() and passes it to AppUtils.acceptRequest with the page's
 * receiverUid, receiverToken, the page itself and currentUser.getMyName(). The page fields are
 * read at click time, not at construction.
 */
package app.listener;

import android.view.View;

import app.util.AppUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.hgnis.dorvovex.activity.SendRequestPage;
import com.hgnis.dorvovex.activity.SendRequestPage$StatusListener;

public final class AcceptRequestListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        SendRequestPage$StatusListener owner = this.owner;
        String uid = FirebaseAuth.getInstance().f.W0();
        SendRequestPage page = owner.page;
        AppUtils.acceptRequest(uid, page.receiverUid, page.receiverToken, page, page.currentUser.getMyName());
    }

    public AcceptRequestListener(SendRequestPage$StatusListener owner) {
        this.owner = owner;
    }

    public final SendRequestPage$StatusListener owner;
}
