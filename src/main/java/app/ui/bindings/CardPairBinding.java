/*
 * Keeps a root layout and two cards together as final references.
 */
package app.ui.bindings;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

public final class CardPairBinding {

    public final LinearLayoutCompat root;

    public final CardView firstCard;

    public final CardView secondCard;

    /**
     * Both cards are CardView, so the compiler cannot catch swapped first and second arguments.
     */
    public CardPairBinding(
            LinearLayoutCompat root,
            CardView firstCard,
            CardView secondCard) {
        this.root = root;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
    }
}
