/*
 * Touch handler for an imageViewer's image that keeps all gesture state in the viewer's fields. A
 * first finger down records the offset from the raw touch point and enters drag (mode 1). A second
 * finger down records spacing and angle and enters zoom (mode 2). Moves then drag, or scale and
 * rotate, the view. Finger up, pointer up and outside events reset mode to 0. Every event is
 * consumed by returning true, so the view keeps receiving the gesture.
 */
package app.listener;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.hgnis.dorvovex.activity.imageViewer;

/**
 * Drag, pinch-zoom and rotate for the image viewer.
 * mode: 0 = none, 1 = drag, 2 = zoom/rotate.
 */
public final class ImageTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        imageViewer viewer = this.viewer;
        ImageView imageView = (ImageView) view;
        // Raised on every event so the image draws above its siblings while handled.
        imageView.bringToFront();
        int action = motionEvent.getAction();
        // Masking drops the pointer-index bits, leaving MotionEvent's action code: 0 down, 1 up, 2
        // move, 4 outside, 5 pointer down, 6 pointer up. Any other code, such as 3 cancel, returns
        // true with no state change.
        int i = action & 0xff;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    // After an up or outside event, moves are ignored until the next first-finger
                    // down clears released.
                    if (viewer.released) {
                        return true;
                    }
                    if (viewer.mode == 1) {
                        // Duration 0 moves the view at once. Example: view at x 100 and finger at
                        // raw 150 give offsetX -50; the finger at 180 puts the view at 130,
                        // keeping the grab point under the finger.
                        imageView.animate().x(motionEvent.getRawX() + viewer.offsetX).y(motionEvent.getRawY() + viewer.offsetY).setDuration(0).start();
                    }
                    if (viewer.mode == 2 && motionEvent.getPointerCount() == 2) {
                        float distance = viewer.spacing(motionEvent);
                        // Spacings of 10 or less are skipped so a near-zero spacing never drives
                        // the scale ratio.
                        if (distance > 10.0f) {
                            // Example: oldDistance 200, distance 220 and scale 1.0 give 1.1. The
                            // same value goes to both axes, keeping the aspect ratio.
                            float scaleX = (distance / viewer.oldDistance) * imageView.getScaleX();
                            imageView.setScaleX(scaleX);
                            imageView.setScaleY(scaleX);
                            // The next move scales from this spacing, so a steady spread keeps the size.
                            viewer.oldDistance = distance;
                        }
                        // lastEvent is non-null only between a pointer down and the next reset, so
                        // rotation needs a second finger.
                        if (viewer.lastEvent != null) {
                            float rotation = viewer.rotation(motionEvent);
                            viewer.newRotation = rotation;
                            // Adds the angle change since the last move or the second finger's down to the
                            // current rotation.
                            imageView.setRotation(viewer.newRotation - viewer.startRotation + imageView.getRotation());
                            // Storing this angle makes the next move add only the change after it.
                            viewer.startRotation = rotation;
                        }
                    }
                    return true;
                } else if (i != 4) {
                    if (i == 5) {
                        // If the spacing is 10 or less, mode stays as it was, so a drag continues
                        // and no scaling happens.
                        float startDistance = viewer.spacing(motionEvent);
                        viewer.oldDistance = startDistance;
                        if (startDistance > 10.0f) {
                            viewer.midPoint.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
                            viewer.mode = 2;
                        }
                        viewer.lastEvent = new float[]{motionEvent.getX(0), motionEvent.getX(1), motionEvent.getY(0), motionEvent.getY(1)};
                        viewer.startRotation = viewer.rotation(motionEvent);
                        // Returns before the reset at the end so lastEvent stays set for rotation.
                        return true;
                    } else if (i != 6) {
                        return true;
                    }
                } else {
                    // Outside events end the gesture like an up event.
                    viewer.released = true;
                    viewer.mode = 0;
                }
            } else {
                if (viewer.mode == 1) {
                    motionEvent.getX();
                    motionEvent.getY();
                }
                viewer.released = true;
                viewer.mode = 0;
            }
            // Pointer up also lands here: mode drops to 0 without setting released, so later moves
            // change nothing until a new down.
            viewer.mode = 0;
        } else {
            // The offset is view position minus raw touch point; adding it to later raw points
            // keeps the finger on the same spot of the image.
            viewer.offsetX = imageView.getX() - motionEvent.getRawX();
            viewer.offsetY = imageView.getY() - motionEvent.getRawY();
            viewer.startPoint.set(motionEvent.getX(), motionEvent.getY());
            viewer.released = false;
            viewer.mode = 1;
        }
        // Down, up, outside and pointer up all clear lastEvent, disabling rotation until the next
        // pointer down.
        viewer.lastEvent = null;
        return true;
    }

    public ImageTouchListener(imageViewer imageviewer) {
        this.viewer = imageviewer;
    }

    public final imageViewer viewer;
}
