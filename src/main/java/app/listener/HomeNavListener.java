/*
 * Opens HomePage from the request page held by owner, with the int extra "positionOfFrag" set to
 * 1. The page is both the Intent's context and the starter. It is not finished, so it stays below
 * HomePage.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.hgnis.dorvovex.activity.HomePage;
import com.hgnis.dorvovex.activity.SendRequestPage$StatusListener;

public final class HomeNavListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        SendRequestPage$StatusListener owner = this.owner;
        Intent intent = new Intent(owner.page, HomePage.class);
        intent.putExtra("positionOfFrag", 1);
        owner.page.startActivity(intent);
    }

    public HomeNavListener(SendRequestPage$StatusListener owner) {
        this.owner = owner;
    }

    public final SendRequestPage$StatusListener owner;
}
