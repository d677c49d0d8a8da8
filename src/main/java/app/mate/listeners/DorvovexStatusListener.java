package app.mate.listeners;

import android.view.View;

import app.dorvovex.FirebaseRefs;
import app.util.AppUtils;

import b.f.d.s.s.s0;

/**
 * Shows or hides the dorvovex section based on whether the user record has a "dorvovex" child.
 */
public class DorvovexStatusListener implements b.f.d.s.o_2 {
    public final MatesFragment owner;

    @Override
    public void c(b.f.d.s.c databaseError) {
        AppUtils.showMessage(owner.m(), databaseError.b_4);
    }

    @Override
    public void d(b.f.d.s.b_2 dataSnapshot) {
        if (dataSnapshot.a("dorvovex").b()) {
            owner.binding.dorvovexLabel.setVisibility(View.VISIBLE);
            owner.binding.dorvovexSection.setVisibility(View.VISIBLE);
            owner.binding.dorvovexCard.setVisibility(View.VISIBLE);
            // chatUid is set even when the activity is gone, so later removal still has the ID.
            owner.chatUid = dataSnapshot.a("dorvovex").d().toString();
            if (owner.activity != null) {
                // read the dorvovex's profile once
                b.f.d.s.m_2 query = FirebaseRefs.usersRef.k(owner.chatUid);
                ProfileListener listener = new ProfileListener(owner);
                // Registers ProfileListener through a wrapping event registration on the user's
                // node; it is skipped when the fragment has no activity attached.
                query.a(new s0(query.a_4, listener, query.d()));
            }
        } else {
            owner.binding.dorvovexLabel.setVisibility(View.GONE);
            owner.binding.dorvovexSection.setVisibility(View.GONE);
            owner.binding.dorvovexCard.setVisibility(View.GONE);
        }
    }

    public DorvovexStatusListener(MatesFragment owner) {
        this.owner = owner;
    }
}
