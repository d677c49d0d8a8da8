package com.hgnis.dorvovex.fragments;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.hgnis.dorvovex.R;

import app.dorvovex.FirebaseRefs;
import app.mate.listeners.MateItemListener;
import app.mate.listeners.MatesFragment;

/**
 * The mates list, keyed by the mate's uid; each row is filled from the mate's profile.
 */
public class mates$3 extends FirebaseRecyclerAdapter<String, MatesFragment.MateHolder> {
    /**
     * The fragment that this adapter was made for; the adapter itself only keeps it here.
     */
    public final MatesFragment fragment;
    /** The rows' snapshots, under the name the row listeners read (j.h(position)). */
    public final mates$3 j = this;

    public mates$3(MatesFragment fragment, FirebaseRecyclerOptions<String> options) {
        super(options);
        this.fragment = fragment;
    }

    /**
     * The snapshot behind the row at position, taken from the adapter's live list of mates.
     */
    public DataSnapshot h(int position) {
        return getSnapshots().getSnapshot(position);
    }

    /** getRef, under the name the row listeners call. */
    public DatabaseReference x(int position) {
        return getRef(position);
    }

    @Override
    protected void onBindViewHolder(MatesFragment.MateHolder holder, int position, String uid) {
        // The row is filled by the listener once the mate's USERs node arrives; the uid is only
        // the row's key.
        FirebaseRefs.usersRef.child(uid).addValueEventListener(new MateItemListener(this, holder, position));
    }

    @Override
    public MatesFragment.MateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached, since RecyclerView adds
        // the row itself.
        return new MatesFragment.MateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mate_row, parent, false));
    }
}
