/*
 * Pull-to-refresh handler bound to one ChatingPage, whose binding must hold the refreshLayout it
 * switches off. The reload itself goes through AppUtils.refresh with that activity.
 */
package app.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hgnis.dorvovex.activity.ChatingPage;

import app.util.AppUtils;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
public RefreshListener(ChatingPage activity) {
        this.activity = activity;
        }

public final ChatingPage activity;

    /**
     * Stops the spinner and reloads the page.
     */
    @Override
    public void onRefresh() {
        activity.binding.refreshLayout.setRefreshing(false);
        AppUtils.refresh(activity);
    }
}
