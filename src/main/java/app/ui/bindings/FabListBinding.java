/*
 * Bundles a frame, a floating action button, an overlay frame and a RecyclerView as final fields
 * set once.
 */
package app.ui.bindings;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabListBinding {

    public final FrameLayout frame;

    public final FloatingActionButton fab;

    public final FrameLayout overlay;

    public final RecyclerView recycler;

    /**
     * frame and overlay are both FrameLayout, so the first and third arguments must not be
     * exchanged.
     */
    public FabListBinding(
            FrameLayout frame,
            FloatingActionButton fab,
            FrameLayout overlay,
            RecyclerView recycler) {
        this.frame = frame;
        this.fab = fab;
        this.overlay = overlay;
        this.recycler = recycler;
    }
}
