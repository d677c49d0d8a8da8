package app.listener;

import android.content.Intent;
import android.view.View;

import com.hgnis.dorvovex.activity.HomePage;
import com.hgnis.dorvovex.activity.LoginPage;

/**
 * Signs out, wipes the stored preferences, and replaces the home screen with the login screen.
 */
public final class LogoutClickListener implements View.OnClickListener {
    public final HomePage page;

    public LogoutClickListener(final HomePage page) {
        this.page = page;
    }

    @Override
    public final void onClick(final View v) {
        final HomePage context = page;
        context.auth.e();
        // Preferences are cleared so the next account does not see the previous user's name, uid
        // or dorvovex id.
        context.prefs.clearAllPreferences();
        context.intent = new Intent(context, LoginPage.class);
        context.startActivity(context.intent);
        context.finish();
    }
}
