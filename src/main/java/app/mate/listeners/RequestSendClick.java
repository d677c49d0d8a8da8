/*
 * Rejects a request by deleting the status node at the row's ID and the fragment's reqUid. On
 * completion it passes the same five values as the accept path to RejectRequestListener.
 */
package app.mate.listeners;

import android.content.Context;
import android.view.View;

import app.dorvovex.FirebaseRefs;
import app.dorvovex.RejectRequestListener;

import com.hgnis.dorvovex.fragments.RequestFrag;
import com.hgnis.dorvovex.fragments.RequestFrag$1;

public final class RequestSendClick implements View.OnClickListener {
    public final RequestFrag$1 owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        RequestFrag$1 owner = this.owner;
        int i = this.position;
        String reqUid = owner.this$0.reqUid;
        String id = owner.j.h(i).b_4.l();
        String name = owner.this$0.prefs.getMyName();
        RequestFrag fragment = owner.this$0;
        String userToken = fragment.userToken;
        Context context = fragment.m();
        // The node path matches the accept path, so a status already written as "MATE" would be
        // removed by this call too.
        FirebaseRefs.friendsRef.child(id).child(reqUid).child("status").removeValue().addOnCompleteListener(new RejectRequestListener(reqUid, id, name, userToken, context));
    }

    public RequestSendClick(RequestFrag$1 owner, int i) {
        this.owner = owner;
        this.position = i;
    }
}
