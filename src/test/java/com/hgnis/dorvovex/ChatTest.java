/*
 * Drives the chat page through Robolectric. Each test signs in as Ann, writes Bob's user node and
 * opens ChatingPage on Bob's uid. It then acts through the page's views or listeners and checks
 * the database, the sent notifications, started activities, snackbars and dialogs. message()
 * checks both CHATs sides at once, and rows are read only after the list is laid out. The last
 * tests cover the image viewer's touch gestures and the DorvoVex request dialog.
 */
package com.hgnis.dorvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonParser;
import com.hgnis.dorvovex.activity.ChatingPage;
import com.hgnis.dorvovex.activity.imageViewer;
import com.hgnis.dorvovex.modelClass.AppSharePreference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

import app.listener.RefreshListener;
import app.util.AppUtils;

/** The chat page, its messages and header, and the image viewer. */
public class ChatTest extends AppTest {
    /**
     * mate is a fixed uid that never signs in; only me is the current user.
     */
    private String me, mate = "mateUid";

    @Before
    public void twoUsers() throws Exception {
        me = signIn("+15550001001");
        user(me, "Ann", "+15550001001", "annToken");
        user(mate, "Bob", "+15550001002", "bobToken");
    }

    /**
     * GotUID carries the mate's uid into the page, and setup() takes the activity through create,
     * start and resume.
     */
    private ChatingPage chat() {
        return Robolectric.buildActivity(ChatingPage.class, new Intent().putExtra("GotUID", mate)).setup().get();
    }

    /** Count, and message, filetype and type of the first, of CHATs/from/to; both sides share the keys. */
    private List<?> message(String from, String to) {
        // A missing node returns null, and the cast then makes the next line throw.
        Map<?, ?> chat = (Map<?, ?>) value("CHATs/" + from + "/" + to);
        // Equal key sets show the page wrote each message under the same key on both sides.
        assertEquals(chat.keySet(), ((Map<?, ?>) value("CHATs/" + to + "/" + from)).keySet());
        // Only the first entry is read; the callers' expected count of 1 makes that entry the only
        // one.
        Map<?, ?> m = (Map<?, ?>) chat.values().iterator().next();
        return List.of(chat.size(), m.get("message"), m.get("filetype"), m.get("type"));
    }

    /**
     * Writes a message straight to my side under key 1, without the page and without a mate side,
     * so rendering can be tested on its own.
     */
    private void seed(String filetype, String message) {
        set("CHATs/" + me + "/" + mate + "/1", Map.of("message", message, "filetype", filetype, "type", "send", "time", "10:00"));
    }

    /**
     * Child 0 exists only after measure and layout, and only if the list holds a row; otherwise
     * this throws.
     */
    private static View row(ChatingPage page, int id) {
        return laidOut(page.findViewById(R.id.messageList)).getChildAt(0).findViewById(id);
    }

    /**
     * Overwrites the same pic.png in the app cache on each call, so tests may call it more than
     * once.
     */
    private static File png() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        Files.write(file.toPath(), Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==", 0));
        return file;
    }

    @Test
    public void sentTextIsInBothChatsOnScreenAndNotifiesTheMate() {
        ChatingPage page = chat();
        // The surrounding spaces check trimming: the stored text must be "hello".
        page.binding.messageInput.setText(" hello ");
        page.findViewById(R.id.sendButton).performClick();
        idle();
        // The sender's copy is typed send and the mate's copy received, both with filetype text.
        assertEquals(List.of(1, "hello", "text", "send"), message(me, mate));
        assertEquals(List.of(1, "hello", "text", "received"), message(mate, me));
        assertEquals("hello", ((TextView) row(page, R.id.messageText)).getText().toString());
        // The notification is posted off the main thread, so the test waits for the server to
        // receive it; its JSON "to" must be Bob's token from his user node.
        idleUntil(() -> !server.received().isEmpty());
        assertEquals("bobToken", JsonParser.parseString(server.received().get(0)).getAsJsonObject().get("to").getAsString());
    }

    @Test
    public void blankTextIsRefused() {
        ChatingPage page = chat();
        page.binding.messageInput.setText("   ");
        page.findViewById(R.id.sendButton).performClick();
        idle();
        // Spaces alone count as empty, the snackbar text must match exactly, and nothing at all is
        // written under CHATs.
        assertEquals("Message can't be empty", snackbar(page));
        assertNull(value("CHATs"));
    }

    @Test
    public void pickedImageIsStoredSentShownAndOpensTheViewer() throws Exception {
        ChatingPage page = chat();
        page.findViewById(R.id.attachButton).performClick();
        // The attach button opens a dialog, and its gallery choice starts the picker for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.Gallery_Bt_attachment).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        // The result is delivered under this request code, so it must be the page's
        // imageRequestCode.
        assertEquals(page.imageRequestCode, picker.requestCode);
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        idle();
        // The link is unknown beforehand, so it is read from the stored message and then compared
        // on both sides.
        String link = (String) message(me, mate).get(1);
        assertEquals(List.of(1, link, "image", "send"), message(me, mate));
        assertEquals(List.of(1, link, "image", "received"), message(mate, me));
        // The link must be a file Uri under a chatData folder naming an existing file, a different
        // path from the picked pic.png; the link itself is the failure text.
        assertTrue(link, link.startsWith("file:") && link.contains("/chatData/") && new File(Uri.parse(link).getPath()).isFile());

        View image = row(page, R.id.messageImage);
        assertEquals(View.VISIBLE, image.getVisibility());
        // The row's picture loads on a worker thread; the first log line under the ChatingPage tag
        // is taken as the sign that loading has finished before the click.
        idleUntil(() -> !ShadowLog.getLogsForTag("ChatingPage").isEmpty());
        image.performClick();
        // Clicking the picture must open imageViewer with the same link in its link extra.
        assertEquals(link, next(page, imageViewer.class).getIntent().getStringExtra("link"));
    }

    @Test
    public void takenPhotoIsSentAsAnImage() throws Exception {
        ChatingPage page = chat();
        page.findViewById(R.id.cameraButton).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(page.cameraRequestCode, camera.requestCode);
        // The camera must be given a content Uri from the app's FileProvider authority, not a file
        // Uri.
        assertEquals("com.hgnis.dorvovex.fileprovider", ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        // Puts the image where the camera app would write its capture; the null result data
        // matches a camera that only writes to EXTRA_OUTPUT.
        Files.copy(png().toPath(), page.photoFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
        // Index 2 of message() is the filetype.
        assertEquals("image", message(mate, me).get(2));
    }

    @Test
    public void aPhotoFileThatCannotBeMadeShowsTheErrorAndStartsNoCamera() throws Exception {
        ChatingPage page = chat();
        // With a plain file in place of the external files folder, the photo file cannot be
        // created; the page then shows "Not a directory" and starts no camera.
        fileInPlaceOf(page.getExternalFilesDir(null));
        page.findViewById(R.id.cameraButton).performClick();
        idle();
        assertNull(shadowOf(page).getNextStartedActivityForResult());
        assertEquals("Not a directory", snackbar(page));
    }

    @Test
    public void audioAndVideoPickersAskForTheirTypes() {
        ChatingPage page = chat();
        // Each pair is the dialog button id and the request code its picker must use.
        int[][] pickers = {{R.id.Audio_bt_Attachment, page.audioRequestCode}, {R.id.Video_Bt_Attachment, page.videoRequestCode}};
        for (int[] picker : pickers) {
            // The attach dialog is reopened for each pair, so each choice comes from a fresh
            // dialog.
            page.findViewById(R.id.attachButton).performClick();
            ShadowDialog.getLatestDialog().findViewById(picker[0]).performClick();
            ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
            assertEquals(picker[1], started.requestCode);
            // The started intent is a chooser, and the MIME type sits on the intent it wraps under
            // EXTRA_INTENT.
            Intent chooser = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(picker[1] == page.audioRequestCode ? "audio/*" : "video/*", chooser.getType());
        }
    }

    @Test
    public void backLeavesAndPullToRefreshReloadsThePage() {
        ChatingPage page = chat();
        page.findViewById(R.id.backButton).performClick();
        // Back finishes the page without starting another.
        assertTrue(page.isFinishing());

        page = chat();
        // Calling the refresh listener directly must finish the page and start a new ChatingPage
        // for the same mate.
        new RefreshListener(page).onRefresh();
        assertTrue(page.isFinishing());
        assertEquals(mate, next(page, ChatingPage.class).getIntent().getStringExtra("GotUID"));
    }

    @Test
    public void videoMessageGetsAPlayer() throws Exception {
        // A video message is seeded with the image file's Uri; the test checks only that a player
        // is attached, not playback.
        seed("video", Uri.fromFile(png()).toString());
        ChatingPage page = chat();
        PlayerView player = (PlayerView) row(page, R.id.playerView);
        // The player is attached asynchronously; it must be the page's own player field.
        idleUntil(() -> player.getPlayer() != null);
        assertEquals(page.player, player.getPlayer());
    }

    /**
     * Builds an event with one pointer per x value, with ids 0, 1 and so on, all at y 0.
     */
    private static MotionEvent touch(int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            (properties[i] = new MotionEvent.PointerProperties()).id = i;
            (coords[i] = new MotionEvent.PointerCoords()).x = xs[i];
        }
        return MotionEvent.obtain(0, 0, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void imageViewerDragsPinchZoomsAndTurns() throws Exception {
        String link = Uri.fromFile(png()).toString();
        imageViewer viewer = Robolectric.buildActivity(imageViewer.class, new Intent().putExtra("link", link)).setup().get();
        View image = viewer.findViewById(R.id.avatar);
        float x = image.getX();
        // One finger moving from x 10 to 60 must drag the view by 60 - 10 = 50.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60));
        idle();
        assertEquals(x + 50, image.getX(), 0.01);

        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        // The pointer index bits mark pointer 1 as going down; the fingers are now 150 - 100 = 50
        // apart.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 150));
        // Moving them to 50 and 200 spreads them to 150, three times the starting 50, so the scale
        // must become 3.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 200));
        assertEquals(3, image.getScaleX(), 0.01);
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 200)); // held at the same spread
        assertEquals(3, image.getScaleX(), 0.01);

        // Lifting the finger ends the pinch; the new pair starts with the second finger at 200,
        // right of the first at 100.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 50));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200, 100)); // the fingers swap sides: half a turn
        float turned = image.getRotation();
        // The line from finger 0 to finger 1 pointed right and now points left, which the viewer
        // must apply as -180 degrees.
        assertEquals(-180, turned, 0.01);
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200, 100)); // held at the same angle
        assertEquals(turned, image.getRotation(), 0.01);
    }

    @Test
    public void clearRemovesMyChatAndSaysCleared() {
        seed("text", "hi");
        ChatingPage page = chat();
        // Clear must delete only my side, CHATs/me/mate, and confirm with a CLEARED snackbar.
        page.findViewById(R.id.clearButton).performClick();
        idle();
        assertNull(value("CHATs/" + me + "/" + mate));
        assertEquals("CLEARED", snackbar(page));
    }

    @Test
    public void deleteChatEmptiesItAndRestartsThePage() {
        seed("text", "hi");
        ChatingPage page = chat();
        page.findViewById(R.id.deleteButton).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("confirm");
        // Delete shows a DialogFragment tagged confirm, and only its yes button performs the
        // deletion.
        dialog.requireDialog().findViewById(R.id.yes).performClick();
        idle();
        assertNull(value("CHATs/" + me + "/" + mate));
        assertTrue(page.isFinishing());
        // After deleting, the page finishes and restarts itself for the same receiver.
        assertEquals(mate, next(page, ChatingPage.class).receiverUid);
    }

    @Test
    public void headerShowsNameAndOnlineOrLastSeen() {
        set("USERs/" + mate + "/lastSeen", AppUtils.getCurrentTime());
        ChatingPage page = chat();
        assertEquals("Bob", page.nameText.getText().toString());
        // A lastSeen equal to AppUtils.getCurrentTime(), written before the page opens, shows
        // Online.
        assertEquals("Online", page.lastSeenText.getText().toString());
        set("USERs/" + mate + "/lastSeen", "Mon 10:00");
        // The page keeps listening, so a later lastSeen change replaces Online with "Last seen on"
        // plus the stored text.
        assertEquals("Last seen on Mon 10:00", page.lastSeenText.getText().toString());
    }

    @Test
    public void dorvovexRequestIsAcceptedOrTheBadgeShown() {
        set("USERs/" + mate + "/dorvovex", me);
        ChatingPage page = chat();
        Dialog request = ShadowDialog.getLatestDialog();
        // The mate's dorvovex field holding my uid makes the page open a request dialog naming
        // Bob.
        assertTrue(((TextView) request.findViewById(R.id.message)).getText().toString().startsWith("Received DorvoVex Request From Bob !"));
        request.findViewById(R.id.yes).performClick();
        idle();
        // Yes writes the mate into my dorvovex field and sets our friends status to DORVOVEX,
        // while the badge stays hidden.
        assertEquals(mate, value("USERs/" + me + "/dorvovex"));
        assertEquals("DORVOVEX", value("Friends/" + me + "/" + mate + "/status"));
        assertEquals(View.GONE, page.binding.dorvovexBadge.getVisibility());

        // Once my stored DorvoVex id is the mate, a newly opened page shows the badge. The dialogs
        // are reset so the final check sees only dialogs from that page, and there must be none.
        new AppSharePreference(page).setMyDorvoVexID(mate);
        ShadowDialog.reset();
        assertEquals(View.VISIBLE, chat().binding.dorvovexBadge.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
