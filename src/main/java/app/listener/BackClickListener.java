/*
 * Click handler that forwards any click to the ChatingPage's onBackPressed, so the view acts like
 * the system back action.
 */
package app.listener;

import android.view.View;

import com.hgnis.dorvovex.activity.ChatingPage;

public final class BackClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public BackClickListener(ChatingPage activity) {
        this.activity = activity;
    }

    public final ChatingPage activity;
}
