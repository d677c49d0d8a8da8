package com.hgnis.dorvovex.activity;

import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.hgnis.dorvovex.R;
import com.squareup.picasso.Picasso;

import app.listener.ImageTouchListener;
import app.ui.bindings.ImageRowBinding;

/**
 * Shows the image of extra "link"; ImageTouchListener drags, pinch-zooms and rotates it.
 */
public class imageViewer extends AppCompatActivity {
    public boolean released;
    public int mode;
    public float offsetX, offsetY, oldDistance, newRotation, startRotation;
    public float[] lastEvent;
    public final PointF midPoint = new PointF(), startPoint = new PointF();
    public ImageRowBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_viewer);
        binding = new ImageRowBinding(findViewById(R.id.container), findViewById(R.id.avatar));
        Picasso.get().load(Uri.parse(getIntent().getStringExtra("link"))).into(binding.avatar);
        binding.avatar.setOnTouchListener(new ImageTouchListener(this));
    }

    /** The distance between the first two pointers. */
    public float spacing(MotionEvent event) {
        // This needs at least two pointers, since getX(1) throws with one. For example, pointers
        // at (0,0) and (3,4) give 5.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /** The angle, in degrees, of the line from the second pointer to the first. */
    public float rotation(MotionEvent event) {
        // The result is within -180 to 180 degrees. For example, a first pointer at (10,10) and a
        // second at (0,0) give 45.
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }
}
