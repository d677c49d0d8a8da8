/*
 * Turns the value at friendsRef/<signed-in uid>/<viewed uid>/status into the label and click
 * handler of the page's action button. It runs again on every change to that value.
 */
package com.hgnis.dorvovex.activity;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.listener.AcceptRequestListener;
import app.listener.FriendRequestListener;
import app.listener.HomeNavListener;
import app.listener.SendRequestClickListener;
import app.util.AppUtils;

/**
 * Shows the action that the signed-in user's status towards the viewed user allows: send, cancel,
 * accept, or go to the mates.
 */
public class SendRequestPage$StatusListener implements ValueEventListener {
    public final SendRequestPage page;

    public SendRequestPage$StatusListener(SendRequestPage page) {
        this.page = page;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // A missing value becomes the empty string, which falls to the default case; a non-string
        // value is compared by its toString form.
        String status = snapshot.exists() ? snapshot.getValue().toString() : "";
        // Each update shows the button and replaces its click handler, so only the handler for the
        // current status stays attached.
        page.binding.actionButton.setVisibility(View.VISIBLE);
        switch (status) {
            case "SENT":
                page.binding.actionButton.setText("Cancel Request");
                page.binding.actionButton.setOnClickListener(new FriendRequestListener(this));
                break;
            case "RECEIVED":
                page.binding.actionButton.setText("Accept Request");
                page.binding.actionButton.setOnClickListener(new AcceptRequestListener(this));
                break;
            // Both mate statuses, the same pair the mates list queries, share one label and
            // HomeNavListener.
            case "MATE":
            case "DORVOVEX":
                page.binding.actionButton.setText("Mates");
                page.binding.actionButton.setOnClickListener(new HomeNavListener(this));
                break;
            default:
                page.binding.actionButton.setText("Send Request");
                page.binding.actionButton.setOnClickListener(new SendRequestClickListener(this));
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // The button keeps its last label and handler.
        AppUtils.showMessage(page, error.getMessage());
    }
}
