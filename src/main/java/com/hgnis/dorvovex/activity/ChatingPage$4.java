/*
 * Adapts the CHATs children of one chat branch to MessageHolder rows for ChatingPage. Each bind
 * first resets the row's alignment, visibilities and image click. It then either sets the text, or
 * hands the message to a loader built for the page, with a callback that fills the image or player
 * view.
 */
package com.hgnis.dorvovex.activity;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.hgnis.dorvovex.R;
import com.hgnis.dorvovex.modelClass.CHATs;

import app.listener.ChatImageLoadCallback;
import app.listener.ChatVideoLoadCallback;
import app.listener.OpenImageListener;

/**
 * The messages of a chat in key (time) order: sent ones on the right, text, image or a player.
 */
public class ChatingPage$4 extends FirebaseRecyclerAdapter<CHATs, ChatingPage.MessageHolder> {
    public final ChatingPage this$0, page;
    /** The log tag of the file loads. */
    public final String val$k = "ChatingPage";

    public ChatingPage$4(ChatingPage page, FirebaseRecyclerOptions<CHATs> options) {
        super(options);
        // Both fields hold the same page.
        this.this$0 = this.page = page;
    }

    @Override
    protected void onBindViewHolder(ChatingPage.MessageHolder holder, int position, CHATs chat) {
        ((LinearLayout) holder.itemView).setGravity("send".equals(chat.getType()) ? Gravity.END : Gravity.START);
        holder.timeText.setText(chat.getTime());
        String filetype = chat.getFiletype();
        holder.messageText.setVisibility("text".equals(filetype) ? View.VISIBLE : View.GONE);
        holder.messageImage.setVisibility("image".equals(filetype) ? View.VISIBLE : View.GONE);
        holder.playerView.setVisibility("audio".equals(filetype) || "video".equals(filetype) ? View.VISIBLE : View.GONE);
        // The loading text follows the player: shown for audio and video, hidden otherwise.
        holder.loadingText.setVisibility(holder.playerView.getVisibility());
        // Holders are recycled, so a click left by an earlier image message is cleared before this
        // one is bound.
        holder.messageImage.setOnClickListener(null);
        if ("text".equals(filetype)) {
            holder.messageText.setText(chat.getMessage());
            return;
        }
        // Reached for any filetype other than text. Example: filetype video makes the player
        // visible, so the video callback is attached. An unknown filetype hides every content view
        // and attaches no callback.
        b.h.a.c.a builder = new b.h.a.c.a(page);
        builder.b_4 = chat.getMessage();
        builder.c = "Chat";
        builder.d = 1;
        if ("image".equals(filetype)) {
            builder.a(new ChatImageLoadCallback(this, holder));
            holder.messageImage.setOnClickListener(new OpenImageListener(this, chat));
        } else if (holder.playerView.getVisibility() == View.VISIBLE) {
            builder.a(new ChatVideoLoadCallback(this, holder));
        }
    }

    @Override
    public ChatingPage.MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatingPage.MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_row, parent, false));
    }
}
