/*
 * Opens SendRequestPage for one search result, passing the uid given at construction as the "Uid"
 * extra. The activity held by owner is both the Intent's context and its starter.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.hgnis.dorvovex.activity.SendRequestPage;
import com.hgnis.dorvovex.activity.search$1;

public final class OpenRequestListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        search$1 owner = this.owner;
        String str = uid;
        Intent intent = new Intent(owner.activity, SendRequestPage.class);
        intent.putExtra("Uid", str);
        owner.activity.startActivity(intent);
    }

    public OpenRequestListener(search$1 owner, String uid) {
        this.owner = owner;
        this.uid = uid;
    }

    public final search$1 owner;
    public final String uid;
}
