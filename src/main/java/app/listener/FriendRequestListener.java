/*
 * Click handler on the request page that removes the "status" child at friendsRef, then the value
 * of FirebaseAuth's f.W0(), then the page's receiverUid. When removal completes,
 * RemoveStatusListener gets both ids, receiverUid first.
 */
package app.listener;

import android.view.View;

import app.dorvovex.FirebaseRefs;
import app.dorvovex.RemoveStatusListener;

import com.google.firebase.auth.FirebaseAuth;
import com.hgnis.dorvovex.activity.SendRequestPage$StatusListener;

public final class FriendRequestListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        SendRequestPage$StatusListener owner = this.owner;
        String userId = FirebaseAuth.getInstance().f.W0();
        String VIEWERS = owner.page.receiverUid;
        FirebaseRefs.friendsRef.child(userId).child(VIEWERS).child("status").removeValue().addOnCompleteListener(new RemoveStatusListener(VIEWERS, userId));
    }

    public FriendRequestListener(SendRequestPage$StatusListener owner) {
        this.owner = owner;
    }

    public final SendRequestPage$StatusListener owner;
}
