/*
 * Holds a user row's views, all final and set by the constructor: a circular avatar, a name text,
 * a subtitle text, an action button, and the root and info layouts.
 */
package app.ui.bindings;

import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserRowBinding {

    public final LinearLayoutCompat root;

    public final CircleImageView avatar;

    public final LinearLayoutCompat infoLayout;

    public final TextView nameText;

    public final Button actionButton;

    public final TextView subtitleText;

    /**
     * nameText is the fourth argument and subtitleText the sixth, with the button between them;
     * both are TextView, so order alone keeps them apart.
     */
    public UserRowBinding(
            LinearLayoutCompat root,
            CircleImageView avatar,
            LinearLayoutCompat infoLayout,
            TextView nameText,
            Button actionButton,
            TextView subtitleText) {
        this.root = root;
        this.avatar = avatar;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
    }
}
