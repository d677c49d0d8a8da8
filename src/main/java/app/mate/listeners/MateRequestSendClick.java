/*
 * Accepts a mate request by writing "MATE" as the status under the row's ID and the fragment's
 * reqUid. Once the write completes, it hands reqUid, that ID, the user's name, the fragment's
 * userToken and the context to AcceptRequestListener.
 */
package app.mate.listeners;

import android.content.Context;
import android.view.View;

import app.dorvovex.AcceptRequestListener;
import app.dorvovex.FirebaseRefs;

import com.hgnis.dorvovex.fragments.RequestFrag;
import com.hgnis.dorvovex.fragments.RequestFrag$1;

public final class MateRequestSendClick implements View.OnClickListener {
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
        // AcceptRequestListener is attached to the write task, so it runs after the write
        // finishes, whether the write succeeded or not.
        FirebaseRefs.friendsRef.child(id).child(reqUid).child("status").setValue("MATE").addOnCompleteListener(new AcceptRequestListener(reqUid, id, name, userToken, context));
    }

    public MateRequestSendClick(RequestFrag$1 owner, int i) {
        this.owner = owner;
        this.position = i;
    }
}
