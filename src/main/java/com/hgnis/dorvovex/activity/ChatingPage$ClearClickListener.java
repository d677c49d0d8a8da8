/*
 * On click, deletes chatsRef/<signed-in uid>/<page.receiverUid>, the branch the page's message
 * list reads, and reports completion to ClearChatListener; nothing under the mate's uid is touched
 * here.
 */
package com.hgnis.dorvovex.activity;

import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

import app.dorvovex.FirebaseRefs;
import app.listener.ClearChatListener;

/**
 * Clears the chat with the page's mate on the signed-in user's side.
 */
public class ChatingPage$ClearClickListener implements View.OnClickListener {
    public final ChatingPage page;

    public ChatingPage$ClearClickListener(ChatingPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        FirebaseRefs.chatsRef.child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child(page.receiverUid)
                .removeValue().addOnCompleteListener(new ClearChatListener(this));
    }
}
