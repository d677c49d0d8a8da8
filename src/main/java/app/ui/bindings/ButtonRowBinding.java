/*
 * Holds fixed references to a row's root layout, its button and its text label; all are final and
 * set once in the constructor, so the binding cannot be repointed.
 */
package app.ui.bindings;

import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class ButtonRowBinding {

    public final LinearLayoutCompat root;

    public final Button actionButton;

    public final AppCompatTextView labelText;

    public ButtonRowBinding(
            LinearLayoutCompat root,
            Button actionButton,
            AppCompatTextView labelText) {
        this.root = root;
        this.actionButton = actionButton;
        this.labelText = labelText;
    }
}
