/*
 * Runs on the welcome page to choose the next screen: LoginPage when currentUser is null,
 * otherwise HomePage. The chosen Intent is stored in the activity's nextIntent and started with
 * FLAG_ACTIVITY_CLEAR_TOP plus two more flags. The welcome page then finishes, so it is not left
 * behind.
 */
package app.listener;

import android.content.Intent;

import com.hgnis.dorvovex.activity.HomePage;
import com.hgnis.dorvovex.activity.LoginPage;
import com.hgnis.dorvovex.activity.WelcomePage;

public final class SplashRunnable implements Runnable {

    @Override
    public final void run() {
        if (activity.currentUser == null) {
            activity.nextIntent = new Intent(activity, LoginPage.class);
        } else {
            activity.nextIntent = new Intent(activity, HomePage.class);
        }
        // setFlags replaces any existing flags; the two addFlags calls then OR more bits onto that
        // value.
        activity.nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.nextIntent.addFlags(32768);
        activity.nextIntent.addFlags(268435456);
        activity.startActivity(activity.nextIntent);
        activity.finish();
    }

    public SplashRunnable(WelcomePage activity) {
        this.activity = activity;
    }

    public final WelcomePage activity;
}
