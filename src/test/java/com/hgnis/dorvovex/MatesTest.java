/*
 * Exercises the mates tab of HomePage: which friend entries become rows, the DorvoVex card,
 * opening a chat, the long-press options and removing a mate. Before each test the signed-in user
 * and the ANN user are seeded as mutual MATE friends through mates, which writes both directions
 * of the Friends paths. Helpers find the MatesFragment among the home page's fragments, lay out
 * its RecyclerView and look rows up by their shown name. Actions that write to the database are
 * followed by idle so that their completion listeners run before the paths are read back.
 */
package com.hgnis.dorvovex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hgnis.dorvovex.activity.ChatingPage;
import com.hgnis.dorvovex.activity.HomePage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.dorvovex.RequestStatusListener;
import app.mate.listeners.MatesFragment;

/** The mates tab: the list, chat, DorvoVex, and removing a mate. */
public class MatesTest extends AppTest {
    /**
     * User id of the mate seeded in meAndMateAnn; it exists only as database records and is never
     * signed in.
     */
    private static final String ANN = "annUid";
    private String me;

    @Before
    public void meAndMateAnn() throws Exception {
        me = signIn("+919876500001");
        user(me, "Me", "+919876500001", "tokenMe");
        user(ANN, "Ann", "+919812300002", "tokenAnn");
        mates(me, ANN, "MATE");
    }

    /**
     * Writes the friendship in both directions: a's entry for b gets the given status, while b's
     * entry for a is always MATE. For example mates(me, x, "DORVOVEX") marks x as the user's
     * DorvoVex but leaves x seeing the user as a plain mate.
     */
    private static void mates(String a, String b, String status) {
        set("Friends/" + a + "/" + b + "/status", status);
        set("Friends/" + b + "/" + a + "/status", "MATE");
    }

    /**
     * Idles first so that the pager's fragments are attached, then throws AssertionError if none
     * of them is a MatesFragment.
     */
    private static MatesFragment tab(HomePage home) {
        idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof MatesFragment) return (MatesFragment) f;
        throw new AssertionError("no mates tab");
    }

    private static RecyclerView list(HomePage home) {
        return laidOut(tab(home).getView().findViewById(R.id.matesList));
    }

    private static String name(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString();
    }

    /**
     * Scans only the laid-out child views, not every adapter item, so a name that has no laid-out
     * row is reported as missing.
     */
    private static View row(HomePage home, String name) {
        RecyclerView list = list(home);
        for (int i = 0; i < list.getChildCount(); i++)
            if (name(list, i).equals(name)) return list.getChildAt(i);
        throw new AssertionError("no row " + name);
    }

    private static HomePage home() {
        return Robolectric.buildActivity(HomePage.class).setup().get();
    }

    /** Long press, a card of the options dialog, then yes on the confirmation. */
    private static void longPressAndConfirm(View row, int option) {
        // The long click opens the options dialog and the option's click opens the confirmation,
        // so getLatestDialog is read again to reach that newer dialog's yes button.
        row.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idle();
    }

    @Test
    public void listShowsMatesAndDorvovexNotPendingRequests() {
        set("USERs/nameless/token", "tokenNameless");
        // This friend has a token but no name record, so its row is expected to read No Name;
        // marking it DORVOVEX shows that this status is listed as well as MATE.
        mates(me, "nameless", "DORVOVEX");
        user("sent", "Sent", "+919800000003", "tokenSent");
        user("received", "Received", "+919800000004", "tokenReceived");
        set("Friends/" + me + "/sent/status", "SENT");
        set("Friends/" + me + "/received/status", "RECEIVED");

        // The SENT and RECEIVED entries exist only on the user's side and must not become rows,
        // which leaves two items: the nameless DorvoVex first, then the plain mate.
        RecyclerView list = list(home());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("No Name", name(list, 0));
        assertEquals("Ann", name(list, 1));
    }

    @Test
    public void aDorvovexWithoutATokenStillShowsOnItsCardAndInTheList() {
        // Removing the mate's token checks that both the card and the row still get the name when
        // no token is stored.
        ref("USERs/" + ANN + "/token").removeValue();
        set("USERs/" + me + "/dorvovex", ANN);
        set("Friends/" + me + "/" + ANN + "/status", "DORVOVEX");
        HomePage home = home();
        assertEquals("Ann", name(list(home), 0));
        assertEquals("Ann", tab(home).binding.dorvovexName.getText().toString());
    }

    @Test
    public void rowTapOpensChatWithThatMateAndALongPressOnlyItsOptions() {
        HomePage home = home();
        row(home, "Ann").performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatingPage.class.getName(), chat.getComponent().getClassName());
        assertEquals(ANN, chat.getStringExtra("GotUID"));

        View row = row(home, "Ann");
        // Holding the press for one second of simulated time between ACTION_DOWN and ACTION_UP
        // takes the long-press path, so the options dialog must appear and the release must start
        // no chat.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dorvovex));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void makeDorvovexThenAnotherMateDemotesTheFirst() {
        user("bobUid", "Bob", "+919812300005", "tokenBob");
        mates(me, "bobUid", "MATE");
        HomePage home = home();
        // Choosing DorvoVex writes the user's dorvovex pointer and the friend status, and sends
        // one notification to the mate's token.
        longPressAndConfirm(row(home, "Ann"), R.id.dorvovex);
        assertEquals(ANN, value("USERs/" + me + "/dorvovex"));
        assertEquals("DORVOVEX", value("Friends/" + me + "/" + ANN + "/status"));
        assertEquals(List.of("tokenAnn"), nowDorvovexSentTo(1));

        // Home is started again after the change, and the new instance must show the card with the
        // mate's name.
        home = next(home, HomePage.class);
        MatesFragment tab = tab(home);
        assertEquals(View.VISIBLE, tab.binding.dorvovexCard.getVisibility());
        assertEquals("Ann", tab.binding.dorvovexName.getText().toString());

        // A second mate takes over the pointer and the DORVOVEX status, the first one is set back
        // to MATE, and the notifications list now holds both tokens in the order they were sent.
        longPressAndConfirm(row(home, "Bob"), R.id.dorvovex);
        assertEquals("bobUid", value("USERs/" + me + "/dorvovex"));
        assertEquals("DORVOVEX", value("Friends/" + me + "/bobUid/status"));
        assertEquals("MATE", value("Friends/" + me + "/" + ANN + "/status"));
        assertEquals(List.of("tokenAnn", "tokenBob"), nowDorvovexSentTo(2));
    }

    /** The tokens that the "You are now someone's DorvoVex" sends went to, once there are count. */
    private List<String> nowDorvovexSentTo(int count) {
        // On each poll the list is cleared and rebuilt from every body the server has received, so
        // repeated polls do not duplicate entries; bodies whose data object has no body field are
        // skipped, and polling stops once at least count matching sends are seen.
        List<String> to = new ArrayList<>();
        idleUntil(() -> {
            to.clear();
            for (String body : server.received()) {
                JsonObject send = JsonParser.parseString(body).getAsJsonObject();
                JsonElement text = send.getAsJsonObject("data").get("body");
                if (text != null && text.getAsString().equals("You are now someone's DorvoVex"))
                    to.add(send.get("to").getAsString());
            }
            return to.size() >= count;
        });
        return to;
    }

    @Test
    public void removeDorvovexFromItsCard() {
        set("USERs/" + me + "/dorvovex", ANN);
        set("Friends/" + me + "/" + ANN + "/status", "DORVOVEX");
        // The pointer and status are seeded directly, so the card is shown when the tab first
        // loads.
        MatesFragment tab = tab(home());
        // Removing from the card must clear the pointer, set the friend back to MATE and hide the
        // card in the same fragment.
        tab.getView().findViewById(R.id.removeDorvovex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idle();
        assertNull(value("USERs/" + me + "/dorvovex"));
        assertEquals("MATE", value("Friends/" + me + "/" + ANN + "/status"));
        assertEquals(View.GONE, tab.binding.dorvovexCard.getVisibility());
    }

    @Test
    public void removeMateDropsBothFriendEntriesAndBothChats() {
        // Chats are seeded in both directions so the removal can be checked to delete both
        // conversations together with both friend entries, before a new HomePage is started.
        Map<String, String> message = Map.of("message", "hi", "filetype", "text", "type", "send", "time", "10:00");
        set("CHATs/" + me + "/" + ANN + "/k1", message);
        set("CHATs/" + ANN + "/" + me + "/k1", message);
        HomePage home = home();
        longPressAndConfirm(row(home, "Ann"), R.id.removeFriend);
        assertNull(value("Friends/" + me + "/" + ANN));
        assertNull(value("Friends/" + ANN + "/" + me));
        assertNull(value("CHATs/" + me + "/" + ANN));
        assertNull(value("CHATs/" + ANN + "/" + me));
        next(home, HomePage.class);
    }

    @Test
    public void removeChainStopsWhenAStepFailed() {
        // The listener's onComplete is called directly with a failed task, and the ANN user's
        // entry for the user must still read MATE, so nothing further was written after the
        // failure.
        new RequestStatusListener(ANN, me, RuntimeEnvironment.getApplication())
                .onComplete(Tasks.forException(new Exception("offline")));
        idle();
        assertEquals("MATE", value("Friends/" + ANN + "/" + me + "/status"));
    }
}
