/*
 * Holds final references to a settings screen inside a root and an inner settings layout: a title,
 * a subtitle, two cards each followed by a switch, and a progress bar.
 */
package app.ui.bindings;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

public final class SettingsBinding {

    public final LinearLayoutCompat root;

    public final TextView titleText;

    public final TextView subtitleText;

    public final LinearLayoutCompat settingsLayout;

    public final CardView cardOne;

    public final SwitchCompat switchOne;

    public final ProgressBar progressBar;

    public final CardView cardTwo;

    public final SwitchCompat switchTwo;

    /**
     * Arguments alternate card then switch, with progressBar between the first switch and the
     * second card; the fields follow the same order, so a caller must supply each pair in that
     * position.
     */
    public SettingsBinding(
            LinearLayoutCompat root,
            TextView titleText,
            TextView subtitleText,
            LinearLayoutCompat settingsLayout,
            CardView cardOne,
            SwitchCompat switchOne,
            ProgressBar progressBar,
            CardView cardTwo,
            SwitchCompat switchTwo) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.settingsLayout = settingsLayout;
        this.cardOne = cardOne;
        this.switchOne = switchOne;
        this.progressBar = progressBar;
        this.cardTwo = cardTwo;
        this.switchTwo = switchTwo;
    }
}
