/*
 * Holds a card layout's views: an avatar, text fields, a RecyclerView and a card container. Each
 * reference is final and assigned only in the constructor.
 */
package app.ui.bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardListBinding {

    public final LinearLayout root;

    public final CircleImageView avatar;

    public final TextView nameText;

    public final TextView statusText;

    public final RecyclerView postList;

    public final CardView cardView;

    public final TextView countText;

    /**
     * Three arguments share the TextView type, so passing them out of order still compiles but
     * binds nameText, statusText and countText to the wrong views.
     */
    public CardListBinding(
            LinearLayout root,
            CircleImageView avatar,
            TextView nameText,
            TextView statusText,
            RecyclerView postList,
            CardView cardView,
            TextView countText) {
        this.root = root;
        this.avatar = avatar;
        this.nameText = nameText;
        this.statusText = statusText;
        this.postList = postList;
        this.cardView = cardView;
        this.countText = countText;
    }
}
