/*
 * Keeps a row's root layout, its title text and the icons on either side as final fields.
 */
package app.ui.bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TextRowBinding {

    public final LinearLayout root;

    public final TextView titleText;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    /**
     * leftIcon comes before rightIcon; both are ImageView, so their order is the only thing
     * telling them apart.
     */
    public TextRowBinding(
            LinearLayout root,
            TextView titleText,
            ImageView leftIcon,
            ImageView rightIcon) {
        this.root = root;
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }
}
