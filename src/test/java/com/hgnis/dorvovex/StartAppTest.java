/*
 * Walks the app's start on Robolectric's main looper, where screen work and the stub auth and
 * database callbacks run only when the test advances it. It prints each screen reached and signs
 * in with the code issued for the entered number. It then checks that the user's phone and a token
 * were stored under their uid.
 */
package com.hgnis.dorvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.hgnis.dorvovex.activity.HomePage;
import com.hgnis.dorvovex.activity.LoginPage;
import com.hgnis.dorvovex.activity.WelcomePage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;

/** The start: WelcomePage, then the phone sign-in, to HomePage. Also the README's start command. */
public class StartAppTest extends AppTest {

    /**
     * Output traces each screen reached by its simple class name.
     */
    private static void show(Activity screen) {
        System.out.println("DorvoVex is on " + screen.getClass().getSimpleName());
    }

    @Test
    public void startSignsInWithThePhoneCodeAndLandsOnHome() {
        WelcomePage welcome = Robolectric.buildActivity(WelcomePage.class).setup().get();
        show(welcome);
        // Advances the paused main looper by two seconds of clock, so whatever the welcome screen
        // scheduled in that time runs and LoginPage has been started.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        LoginPage login = next(welcome, LoginPage.class);
        show(login);

        // The number is typed with no leading plus, which the stub provider requires, so later
        // steps use login.phone, the number as LoginPage holds it.
        login.binding.phoneInput.setText("9876543210");
        login.findViewById(R.id.submitButton).performClick();
        idle();
        assertTrue(login.codeDialog.isShowing());
        // Only the code issued for login.phone signs in; any other fails as an invalid
        // verification code.
        login.inputField.setText(smsCode(login.phone));
        login.codeDialog.findViewById(R.id.submitCode).performClick();
        // Sign-in and the steps after it take several posted rounds, so the looper is run until
        // some activity has been started.
        idleUntil(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        HomePage home = next(login, HomePage.class);
        show(home);

        // The stub derives the uid from the phone number, so the same number gives the same uid on
        // each run.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals(login.phone, value("USERs/" + uid + "/phone"));
        assertNotNull(value("USERs/" + uid + "/token"));
    }
}
