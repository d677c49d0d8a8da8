/*
 * Binds each USERs result to a SearchResultHolder row showing the name and status, and loads the
 * picture through search.SearchResultCallback when there is one. A tap on the row goes to
 * OpenRequestListener with the key of that row's database child.
 */
package com.hgnis.dorvovex.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.hgnis.dorvovex.R;
import com.hgnis.dorvovex.modelClass.USERs;

import app.listener.OpenRequestListener;

/**
 * The search results; a row opens SendRequestPage for that user.
 */
public class search$1 extends FirebaseRecyclerAdapter<USERs, search.SearchResultHolder> {
    public final search activity;

    public search$1(search activity, FirebaseRecyclerOptions<USERs> options) {
        super(options);
        this.activity = activity;
    }

    @Override
    protected void onBindViewHolder(search.SearchResultHolder holder, int position, USERs model) {
        holder.nameText.setText(model.getName());
        holder.statusText.setText(model.getStatus());
        // A null picture link skips the load.
        if (model.getDp() != null)
            new search.SearchResultCallback(activity).load(model.getDp(), holder);
        // getRef is read at bind time, so the key matches the child currently shown in this row.
        holder.itemView.setOnClickListener(new OpenRequestListener(this, getRef(position).getKey()));
    }

    @Override
    public search.SearchResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new search.SearchResultHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_row, parent, false));
    }
}
