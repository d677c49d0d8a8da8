/*
 * Binds the signed-in user's received friend requests to rows. The options built by RequestFrag
 * turn each entry into its key, the sender's uid, which is the model passed to onBindViewHolder.
 * Binding listens on that uid under the users reference through a MateProfileListener for the
 * holder. It also wires accept and reject to listeners given the adapter and the row position.
 * this$0, j and h(position) let those listeners reach the fragment and a row's snapshot.
 */
package com.hgnis.dorvovex.fragments;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DataSnapshot;
import com.hgnis.dorvovex.R;

import app.dorvovex.FirebaseRefs;
import app.mate.listeners.MateProfileListener;
import app.mate.listeners.MateRequestSendClick;
import app.mate.listeners.RequestSendClick;

/**
 * The received requests, keyed by the sender's uid; each row is filled from the sender's profile.
 */
public class RequestFrag$1 extends FirebaseRecyclerAdapter<String, RequestFrag.RequestViewHolder> {
    public final RequestFrag this$0;
    /** The rows' snapshots, under the name the row listeners read (j.h(position)). */
    public final RequestFrag$1 j = this;

    public RequestFrag$1(RequestFrag fragment, FirebaseRecyclerOptions<String> options) {
        super(options);
        this.this$0 = fragment;
    }

    /**
     * Reads the live snapshot list, so a position kept from an earlier bind can point at another
     * entry once requests are added or removed.
     */
    public DataSnapshot h(int position) {
        return getSnapshots().getSnapshot(position);
    }

    @Override
    protected void onBindViewHolder(RequestFrag.RequestViewHolder holder, int position, String uid) {
        // This is a lasting listener rather than a single read, so the row follows later changes
        // to the sender's profile.
        FirebaseRefs.usersRef.child(uid).addValueEventListener(new MateProfileListener(this, holder));
        // Both buttons capture the position at bind time, not the uid.
        holder.acceptButton.setOnClickListener(new MateRequestSendClick(this, position));
        holder.rejectButton.setOnClickListener(new RequestSendClick(this, position));
    }

    @Override
    public RequestFrag.RequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RequestFrag.RequestViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.request_row, parent, false));
    }
}
