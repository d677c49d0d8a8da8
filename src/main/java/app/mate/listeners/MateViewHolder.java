/*
 * Row holder for a mate list that looks up its name text, card and image once in the constructor,
 * so binding code can reuse the fields without searching the view again.
 */
package app.mate.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.hgnis.dorvovex.R;

public class MateViewHolder extends RecyclerView.ViewHolder {
    public TextView name;
    public CardView card;
    public ImageView image;

    public MateViewHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.name);
        card = itemView.findViewById(R.id.card);
        image = itemView.findViewById(R.id.image);
    }

}
