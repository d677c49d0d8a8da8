/*
 * Drives the start screen, phone sign-in and the home screen's logout, clear-chats and
 * delete-account actions through Robolectric-built activities, then checks the resulting toasts,
 * snackbars, started activities and database paths. Sign-in tests go through loginWithCodeSent,
 * which submits a number and lets the main looper run so that the code dialog exists before it is
 * used. Home actions go through confirm, which opens the button's dialog and answers yes. Database
 * content is seeded and read back by path through the base class helpers set, value and user.
 */
package com.hgnis.dorvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.hgnis.dorvovex.activity.HomePage;
import com.hgnis.dorvovex.activity.LoginPage;
import com.hgnis.dorvovex.activity.WelcomePage;
import com.hgnis.dorvovex.modelClass.AppSharePreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** Start, phone sign-in and the home screen's actions. */
public class HomeTest extends AppTest {

    /**
     * Builds a fresh login page, submits the number and idles the main looper so that the
     * verification request and its callbacks have run before the caller reads codeDialog or the
     * snackbar; for an invalid number codeDialog stays null, as the short-number test expects.
     */
    private static LoginPage loginWithCodeSent(String number) {
        LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
        login.binding.phoneInput.setText(number);
        login.findViewById(R.id.submitButton).performClick();
        idle();
        return login;
    }

    /** Clicks yes in the ConfirmationDialog that the home button opened. */
    private static void confirm(HomePage home, int button) {
        // The dialog is looked up by its "confirm" tag only after idling, because a fragment
        // transaction committed by the click is applied only when the looper runs; without that
        // idle the lookup would return null and requireDialog would throw.
        home.findViewById(button).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("confirm");
        dialog.requireDialog().findViewById(R.id.yes).performClick();
        idle();
    }

    @Test
    public void signedInStartOpensHome() {
        signIn("+15550000001");
        WelcomePage welcome = Robolectric.buildActivity(WelcomePage.class).setup().get();
        // Advancing the main looper by two seconds of simulated time also runs work that
        // WelcomePage posted with a delay, not just what is due now; next then checks that a
        // signed-in user is routed to HomePage.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        next(welcome, HomePage.class);
    }

    @Test
    public void wrongCodeFailsWithItsMessageAndResendSendsANewCode() {
        LoginPage login = loginWithCodeSent("5550000002");
        // smsCode gives the code that was sent for this number, and the typed code is picked to
        // differ from it: a sent 111111 makes the test type 222222, and any other code makes it
        // type 111111.
        String code = smsCode(login.phone);
        login.inputField.setText(code.equals("111111") ? "222222" : "111111");
        login.codeDialog.findViewById(R.id.submitCode).performClick();
        idle();
        // A wrong code must also leave no signed-in user and start no activity, not only show its
        // message.
        assertEquals("The verification code entered was invalid", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(login).getNextStartedActivity());

        // The number of PhoneAuthProvider log lines before the resend is the baseline; the resend
        // must add exactly one line, which shows that one new verification request went out.
        int sent = ShadowLog.getLogsForTag("PhoneAuthProvider").size();
        login.codeDialog.findViewById(R.id.resendCode).performClick();
        idle();
        assertEquals("Sent", ShadowToast.getTextOfLatestToast());
        assertEquals(sent + 1, ShadowLog.getLogsForTag("PhoneAuthProvider").size());
    }

    @Test
    public void shortNumberAndShortCodeAreRefused() {
        // A five-digit number is refused before any code is sent, so the snackbar appears and
        // codeDialog is never created.
        LoginPage login = loginWithCodeSent("12345");
        assertEquals("Enter a valid phone number", snackbar(login));
        assertNull(login.codeDialog);

        login = loginWithCodeSent("5550000003");
        // A code of three digits with surrounding spaces is refused with a snackbar, and no user
        // is signed in.
        login.inputField.setText(" 123 ");
        login.codeDialog.findViewById(R.id.submitCode).performClick();
        idle();
        assertEquals("Invalid Input", snackbar(login));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void logoutSignsOutClearsPreferencesAndOpensLogin() {
        signIn("+15550000004");
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // A name is stored first, so the empty name read after logout shows that the preferences
        // were cleared and not merely never set.
        new AppSharePreference(home).setMyName("Ann");
        home.findViewById(R.id.logoutButton).performClick();
        next(home, LoginPage.class);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("", new AppSharePreference(home).getMyName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void clearAllChatsRemovesOnlyTheUsersChats() {
        String uid = signIn("+15550000005");
        // The same message is written under the user's own chat node and under the mate's node
        // that points back at the user; after clearing, the user's node must be gone while the
        // mate's node must still exist.
        Map<String, Object> message = Map.of("message", "hi", "filetype", "text", "type", "send", "time", "10:00");
        set("CHATs/" + uid + "/mate/1", message);
        set("CHATs/mate/" + uid + "/1", message);
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        confirm(home, R.id.clearChatsButton);
        assertNull(value("CHATs/" + uid));
        assertNotNull(value("CHATs/mate"));
    }

    @Test
    public void deleteAccountRemovesTheUserAndOpensWelcome() {
        String uid = signIn("+15550000006");
        // A user record and a friend entry are seeded so the test can check that deleting the
        // account removes both paths, signs the user out and routes to WelcomePage.
        user(uid, "Ann", "+15550000006", "t1");
        set("Friends/" + uid + "/mate/status", "MATE");
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        confirm(home, R.id.deleteAccountButton);
        assertNull(value("USERs/" + uid));
        assertNull(value("Friends/" + uid));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        next(home, WelcomePage.class);
    }
}
