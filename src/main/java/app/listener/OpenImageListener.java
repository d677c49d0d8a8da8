/*
 * Opens imageViewer for one chat item: builds an Intent with the extra "link" set to the chat's
 * getMessage() value. It stores the Intent in the page's imageIntent field and starts it from the
 * page. Each click replaces imageIntent with a fresh Intent.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.hgnis.dorvovex.activity.ChatingPage;
import com.hgnis.dorvovex.activity.ChatingPage$4;
import com.hgnis.dorvovex.activity.imageViewer;
import com.hgnis.dorvovex.modelClass.CHATs;

public final class OpenImageListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ChatingPage$4 owner = this.owner;
        CHATs chatModule = this.chat;
        owner.page.imageIntent = new Intent(owner.page, imageViewer.class);
        owner.page.imageIntent.putExtra("link", chatModule.getMessage());
        ChatingPage page = owner.page;
        page.startActivity(page.imageIntent);
    }

    public OpenImageListener(ChatingPage$4 owner, CHATs chat) {
        this.owner = owner;
        this.chat = chat;
    }

    public final ChatingPage$4 owner;
    public final CHATs chat;
}
