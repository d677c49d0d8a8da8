/*
 * Pairs a container layout with the ImageView inside it; both references are final and set once.
 */
package app.ui.bindings;

import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class ImageRowBinding {

    public final LinearLayoutCompat container;

    public final ImageView avatar;

    public ImageRowBinding(
            LinearLayoutCompat container,
            ImageView avatar) {
        this.container = container;
        this.avatar = avatar;
    }
}
