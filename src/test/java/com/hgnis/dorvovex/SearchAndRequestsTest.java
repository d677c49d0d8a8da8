/*
 * Covers finding users by a phone number prefix, the SendRequestPage action button through its
 * send, cancel, accept and open-mates states, and the requests tab's accept and reject. Two users
 * are seeded before each test, and request state is a pair of Friends entries, one per direction,
 * such as SENT on the sender's side with RECEIVED on the other. search builds the search page with
 * country code 91, submits the digits and idles. requestPage taps the first result and returns the
 * SendRequestPage it started.
 */
package com.hgnis.dorvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hgnis.dorvovex.activity.HomePage;
import com.hgnis.dorvovex.activity.SendRequestPage;
import com.hgnis.dorvovex.activity.search;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;


/** Search by number, the request page's action button, and the requests tab. */
public class SearchAndRequestsTest extends AppTest {
    /**
     * User id of the one other seeded user, the only match for the prefix the tests search with.
     */
    private static final String OTHER = "otherUid";
    private String me;

    @Before
    public void twoUsers() throws Exception {
        me = signIn("+919876500001");
        user(me, "Me", "+919876500001", "tokenMe");
        user(OTHER, "Other", "+919812300002", "tokenOther");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static search search(String number) {
        search page = Robolectric.buildActivity(search.class).setup().get();
        // The country code is fixed to 91, the one the seeded numbers carry.
        page.binding.countryPicker.setCountryForPhoneCode(91);
        page.binding.phoneInput.setText(number);
        page.findViewById(R.id.searchButton).performClick();
        idle();
        return page;
    }

    private static SendRequestPage requestPage() {
        search page = search("98123");
        // Only the first laid-out row is tapped, which is OTHER as long as no other seeded user
        // matches the prefix.
        laidOut(page.binding.resultList).getChildAt(0).performClick();
        return next(page, SendRequestPage.class);
    }

    @Test
    public void searchListsUsersByNumberPrefixAndRowOpensTheirRequestPage() {
        search page = search("98123");
        RecyclerView list = laidOut(page.binding.resultList);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Other", text(list.getChildAt(0), R.id.userName));
        assertEquals("Hi, I am Other", text(list.getChildAt(0), R.id.userStatus));

        list.getChildAt(0).performClick();
        SendRequestPage other = next(page, SendRequestPage.class);
        assertEquals(OTHER, other.getIntent().getStringExtra("Uid"));
        assertEquals("Other", other.binding.nameText.getText().toString());
        assertEquals("Hi, I am Other", other.binding.statusText.getText().toString());
    }

    @Test
    public void searchRejectsAnEmptyNumberShowsAtMostTwentyAndIgnoresOffline() {
        // An empty number shows Invalid Input, and no adapter is ever set.
        search page = search("");
        assertEquals("Invalid Input", snackbar(page));
        assertNull(page.binding.resultList.getAdapter());

        // Users u10 through u30 add 21 matches to OTHER's one, 22 in all, and the result list
        // stops at 20.
        for (int i = 10; i < 31; i++) user("u" + i, "User " + i, "+9198123000" + i, "token" + i);
        assertEquals(20, search("98123").binding.resultList.getAdapter().getItemCount());

        page = Robolectric.buildActivity(search.class).setup().get();
        // With no active network the click sets no adapter.
        shadowOf((ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        page.binding.phoneInput.setText("98123");
        page.findViewById(R.id.searchButton).performClick();
        assertNull(page.binding.resultList.getAdapter());
    }

    @Test
    public void sendRequestThenCancelIt() {
        SendRequestPage page = requestPage();
        // The label follows the stored pair: Send Request with no entries, Cancel Request after
        // SENT and RECEIVED are written, and Send Request again once cancelling deletes both.
        assertEquals("Send Request", page.binding.actionButton.getText().toString());
        page.binding.actionButton.performClick();
        idle();
        assertEquals("SENT", value("Friends/" + me + "/" + OTHER + "/status"));
        assertEquals("RECEIVED", value("Friends/" + OTHER + "/" + me + "/status"));

        assertEquals("Cancel Request", page.binding.actionButton.getText().toString());
        page.binding.actionButton.performClick();
        idle();
        assertNull(value("Friends/" + me + "/" + OTHER));
        assertNull(value("Friends/" + OTHER + "/" + me));
        assertEquals("Send Request", page.binding.actionButton.getText().toString());
    }

    @Test
    public void acceptReceivedRequestThenButtonOpensMates() {
        set("Friends/" + me + "/" + OTHER + "/status", "RECEIVED");
        set("Friends/" + OTHER + "/" + me + "/status", "SENT");
        SendRequestPage page = requestPage();
        // A RECEIVED entry on the user's side shows Accept Request, and accepting sets both sides
        // to MATE.
        assertEquals("Accept Request", page.binding.actionButton.getText().toString());
        page.binding.actionButton.performClick();
        idle();
        assertEquals("MATE", value("Friends/" + me + "/" + OTHER + "/status"));
        assertEquals("MATE", value("Friends/" + OTHER + "/" + me + "/status"));

        // Once both sides are MATE, the same button opens HomePage with positionOfFrag 1, and the
        // pager shows page 1.
        page.binding.actionButton.performClick();
        HomePage home = next(page, HomePage.class);
        assertEquals(1, home.getIntent().getIntExtra("positionOfFrag", -1));
        assertEquals(1, home.binding.viewPager.getCurrentItem());
    }

    /**
     * Seeds one received request and one existing mate, then opens HomePage on page 0, the
     * requests list; only the RECEIVED entry is expected as a row.
     */
    private RecyclerView requestsTab() {
        set("Friends/" + me + "/" + OTHER + "/status", "RECEIVED");
        set("Friends/" + OTHER + "/" + me + "/status", "SENT");
        user("mateUid", "Mate", "+919800000003", "tokenMate");
        set("Friends/" + me + "/mateUid/status", "MATE");
        HomePage home = Robolectric.buildActivity(HomePage.class,
                new android.content.Intent().putExtra("positionOfFrag", 0)).setup().get();
        return laidOut(home.findViewById(R.id.requestList));
    }

    @Test
    public void requestsTabListsReceivedRequestAndAcceptMakesBothMates() {
        RecyclerView list = requestsTab();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Other", text(list.getChildAt(0), R.id.requestName));

        list.getChildAt(0).findViewById(R.id.acceptButton).performClick();
        idle();
        assertEquals("MATE", value("Friends/" + me + "/" + OTHER + "/status"));
        assertEquals("MATE", value("Friends/" + OTHER + "/" + me + "/status"));
        // After accepting, the request is no longer listed, which leaves the adapter empty.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void requestsTabRejectRemovesBothSides() {
        RecyclerView list = requestsTab();
        list.getChildAt(0).findViewById(R.id.rejectButton).performClick();
        idle();
        assertNull(value("Friends/" + me + "/" + OTHER));
        assertNull(value("Friends/" + OTHER + "/" + me));
        // Rejecting deletes both directions of that request and leaves the unrelated MATE entry.
        assertEquals("MATE", value("Friends/" + me + "/mateUid/status"));
    }
}
