/*
 * Holds a profile card's views as final references set in the constructor: a circular avatar,
 * title and subtitle text, two cards and the layouts around them.
 */
package app.ui.bindings;

import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileCardBinding {

    public final LinearLayoutCompat root;

    public final CircleImageView avatar;

    public final LinearLayoutCompat infoLayout;

    public final TextView titleText;

    public final CardView firstCard;

    public final TextView subtitleText;

    public final CardView secondCard;

    /**
     * Three type pairs appear here (two layouts, two TextViews, two CardViews); within each pair,
     * argument position alone decides which field receives which view.
     */
    public ProfileCardBinding(
            LinearLayoutCompat root,
            CircleImageView avatar,
            LinearLayoutCompat infoLayout,
            TextView titleText,
            CardView firstCard,
            TextView subtitleText,
            CardView secondCard) {
        this.root = root;
        this.avatar = avatar;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.firstCard = firstCard;
        this.subtitleText = subtitleText;
        this.secondCard = secondCard;
    }

}
