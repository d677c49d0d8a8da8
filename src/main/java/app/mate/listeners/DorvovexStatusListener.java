/*
 * Reacts to reads of the user record. When the check on the "dorvovex" key passes, it reveals the
 * label, section and card, stores the dorvovex ID in the fragment's chatUid, and starts a one-time
 * ProfileListener read to fill the card. Otherwise it hides all three views. chatUid is the shared
 * value that DorvovexConfirmClick later removes.
 */
package app.mate.listeners;

import android.view.View;

import app.dorvovex.FirebaseRefs;
import app.util.AppUtils;

import com.google.firebase.database.Query;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Shows or hides the dorvovex section based on whether the user record has a "dorvovex" child.
 */
public class DorvovexStatusListener implements ValueEventListener {
    public final MatesFragment owner;

    @Override
    public void onCancelled(DatabaseError databaseError) {
        AppUtils.showMessage(owner.m(), databaseError.b_4);
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.a("dorvovex").b()) {
            owner.binding.dorvovexLabel.setVisibility(View.VISIBLE);
            owner.binding.dorvovexSection.setVisibility(View.VISIBLE);
            owner.binding.dorvovexCard.setVisibility(View.VISIBLE);
            // DorvovexConfirmClick reads this field when it removes the dorvovex.
            owner.chatUid = dataSnapshot.a("dorvovex").d().toString();
            // Without an attached activity the profile read is skipped, but the section stays
            // visible with whatever it showed before.
            if (owner.activity != null) {
                // read the dorvovex's profile once
                Query query = FirebaseRefs.usersRef.k(owner.chatUid);
                ProfileListener listener = new ProfileListener(owner);
                query.addListenerForSingleValueEvent(listener);
            }
        } else {
            // chatUid is not reset here, so it keeps the last stored ID.
            owner.binding.dorvovexLabel.setVisibility(View.GONE);
            owner.binding.dorvovexSection.setVisibility(View.GONE);
            owner.binding.dorvovexCard.setVisibility(View.GONE);
        }
    }

    public DorvovexStatusListener(MatesFragment owner) {
        this.owner = owner;
    }
}
