/*
 * Keeps final references to an outer root layout and an inner content layout, both
 * LinearLayoutCompat, assigned once in the constructor.
 */
package app.ui.bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class TwoRowBinding {

    public final LinearLayoutCompat root;

    public final LinearLayoutCompat contentLayout;

    public TwoRowBinding(
            LinearLayoutCompat root,
            ImageView imeIcon,
            LinearLayoutCompat contentLayout,
            TextView imeSubtypeLabel) {
        this.root = root;
        this.contentLayout = contentLayout;
    }
}
