/*
 * Shows the friend requests the signed-in user has received. onCreateView inflates
 * fragment_requests, whose root is the RecyclerView itself, and opens the preferences. It reads
 * the current uid and builds a RequestFrag$1 adapter over this user's friends entries whose status
 * is RECEIVED, tied to the fragment's lifecycle. RequestViewHolder holds one row's views.
 */
package com.hgnis.dorvovex.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.hgnis.dorvovex.R;
import com.hgnis.dorvovex.modelClass.AppSharePreference;

import app.dorvovex.FirebaseRefs;

/**
 * The friend requests the signed-in user received, each with accept and reject.
 */
public class RequestFrag extends Fragment {
    /**
     * The signed-in uid, set in onCreateView and null before it.
     */
    public String reqUid;
    public String userToken;
    /**
     * Opened on the fragment's context in onCreateView; null before it.
     */
    public AppSharePreference prefs;

    /** getContext(), under the name its callers use. */
    public Context m() {
        // Fragment.getContext() returns null while the fragment is not attached to a host.
        return getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the layout's root element to be a RecyclerView.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_requests, container, false);
        prefs = new AppSharePreference(getContext());
        // getCurrentUser() is null when nobody is signed in, and this line then throws; the
        // fragment needs a signed-in session.
        reqUid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // orderByChild with startAt and endAt on the same value keeps only children whose status
        // equals RECEIVED, so a SENT or DORVOVEX entry is left out. setLifecycleOwner starts and
        // stops listening with the fragment, so no manual startListening is needed.
        RequestFrag$1 adapter = new RequestFrag$1(this, new FirebaseRecyclerOptions.Builder<String>()
                .setQuery(FirebaseRefs.friendsRef.child(reqUid).orderByChild("status").startAt("RECEIVED").endAt("RECEIVED"), snapshot -> snapshot.getKey())
                .setLifecycleOwner(this).build());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return list;
    }

    /** A request row: the sender's picture, name and status, and the two buttons. */
    public static class RequestViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView, statusView;
        public final ImageView imageView;
        public final Button acceptButton, rejectButton;

        public RequestViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.requestName);
            statusView = itemView.findViewById(R.id.requestStatus);
            imageView = itemView.findViewById(R.id.requestImage);
            acceptButton = itemView.findViewById(R.id.acceptButton);
            rejectButton = itemView.findViewById(R.id.rejectButton);
        }
    }
}
