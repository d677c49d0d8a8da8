package app.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hgnis.dorvovex.activity.ChatingPage;

public final class RefreshListener implements SwipeRefreshLayout.h_2 {
/**
 * Only holds the activity; no refresh behaviour is defined here.
 */
public RefreshListener(ChatingPage activity) {
        this.activity = activity;
        }

public final ChatingPage activity;
}
