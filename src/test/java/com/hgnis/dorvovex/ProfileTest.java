/*
 * Drives ProfilePage for a signed-in user seeded with a name and the status derived from it. Each
 * card opens a popup whose set button checks the field's length and writes the value under the
 * user's USERs path, and the picture card offers gallery and camera intents whose results are
 * stored. open clicks a card and returns the newest dialog after idling, and results of started
 * activities are fed back with receiveResult. Failure handling is tested by calling the save
 * listeners directly with a failed task.
 */
package com.hgnis.dorvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.tasks.Tasks;
import com.hgnis.dorvovex.activity.ProfilePage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.listener.ProfileSaveDialogListener;
import app.listener.ProfileSaveToastListener;

/** The profile page: name, status and picture, each edited through its popup. */
public class ProfileTest extends AppTest {
    /**
     * Uid of the signed-in user, used to read back its USERs fields.
     */
    private String uid;
    private ProfilePage page;

    @Before
    public void openProfile() {
        // Each test starts from a new user record and a page idled so that its first database
        // reads have filled the text views.
        uid = signIn("+15550000001");
        user(uid, "Alice", "+15550000001", "t1");
        page = Robolectric.buildActivity(ProfilePage.class).setup().get();
        idle();
    }

    /**
     * Returns ShadowDialog's latest dialog, which is the card's popup only if the click opened
     * one.
     */
    private Dialog open(int card) {
        page.findViewById(card).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String shown(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void showsTheSeededNameAndStatus() {
        assertEquals("Alice", shown(page.findViewById(R.id.nameText)));
        assertEquals("Hi, I am Alice", shown(page.findViewById(R.id.statusText)));
    }

    @Test
    public void namePopupRefusesShortOrLongNamesAndSavesAValidOne() {
        Dialog popup = open(R.id.nameCard);
        EditText field = popup.findViewById(R.id.DisplayNameUpdateEditTextDisplayPage);
        // Empty, two-character and 31-character names all fall outside 3 to 30, so each sets the
        // field error and leaves both the stored name and the open popup unchanged.
        for (String bad : new String[]{"", "Al", "x".repeat(31)}) {
            field.setText(bad);
            popup.findViewById(R.id.SetButtonDisplayPage).performClick();
            idle();
            assertEquals("Length must be between 3 to 30 in length", field.getError().toString());
        }
        assertEquals("Alice", value("USERs/" + uid + "/name"));
        assertTrue(popup.isShowing());

        // A valid name is stored and shown, the popup is dismissed and the loader is hidden.
        field.setText("Bob");
        popup.findViewById(R.id.SetButtonDisplayPage).performClick();
        idle();
        assertEquals("Bob", value("USERs/" + uid + "/name"));
        assertEquals("Bob", shown(page.findViewById(R.id.nameText)));
        assertFalse(popup.isShowing());
        assertFalse(page.loader.isShowing());
    }

    @Test
    public void statusPopupTakes160CharactersAndRefuses161() {
        Dialog popup = open(R.id.statusCard);
        EditText field = popup.findViewById(R.id.StatusUpdateEditTextStatusPage);
        // 161 characters is one past the status limit and is refused, while 160 is accepted.
        field.setText("s".repeat(161));
        popup.findViewById(R.id.SetButtonStatusUpdate).performClick();
        idle();
        assertEquals("Length must be between 3 to 160 in length", field.getError().toString());
        assertEquals("Hi, I am Alice", value("USERs/" + uid + "/status"));

        field.setText("s".repeat(160));
        popup.findViewById(R.id.SetButtonStatusUpdate).performClick();
        idle();
        assertEquals("s".repeat(160), value("USERs/" + uid + "/status"));
        assertEquals("s".repeat(160), shown(page.findViewById(R.id.statusText)));
        assertFalse(popup.isShowing());
    }

    @Test
    public void galleryPictureIsStoredAsDpAndThePageRestarts() throws Exception {
        File picked = new File(page.getCacheDir(), "me.png");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        open(R.id.profileImage).findViewById(R.id.GalleryIntent).performClick();
        IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        // Request code 1 marks the gallery pick that the page waits for.
        assertEquals(1, pick.requestCode);

        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
        // The picked file's three bytes must land at firebase-storage/Dp/<uid> under the files
        // dir, the dp field must hold that file's URI, and the page must finish and start itself
        // again.
        File stored = new File(page.getFilesDir(), "firebase-storage/Dp/" + uid);
        assertEquals(Uri.fromFile(stored).toString(), value("USERs/" + uid + "/dp"));
        assertEquals(3, stored.length());
        assertTrue(page.isFinishing());
        assertEquals(ProfilePage.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        idleUntil(b.h.a.b_2.c::isEmpty); // the page's download of the new picture
    }

    @Test
    public void cameraStartsACaptureIntoTheFileProviderAndACancelWritesNothing() {
        Dialog popup = open(R.id.profileImage);
        popup.findViewById(R.id.CameraIntent).performClick();
        IntentForResult capture = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera writes to a content URI of the app's fileprovider authority, and the popup
        // closes as soon as the camera starts.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals("com.hgnis.dorvovex.fileprovider", output.getAuthority());
        assertFalse(popup.isShowing());

        // A cancelled capture stores no dp, and the page stays open.
        shadowOf(page).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertNull(value("USERs/" + uid + "/dp"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void aPhotoFileThatCannotBeMadeShowsTheErrorAndStartsNoCamera() throws Exception {
        // Putting a file where the external files dir should be makes creating the photo file
        // fail, so the error message is shown in a snackbar and no capture is started.
        fileInPlaceOf(page.getExternalFilesDir(null));
        open(R.id.profileImage).findViewById(R.id.CameraIntent).performClick();
        idle();
        assertNull(shadowOf(page).getNextStartedActivityForResult());
        assertEquals("Not a directory", snackbar(page));
    }

    @Test
    public void aFailedSaveHidesTheLoaderClosesThePopupAndToastsTheError() {
        Dialog popup = open(R.id.statusCard);
        page.loader.show();
        // On a failed task, ProfileSaveToastListener and ProfileSaveDialogListener both hide the
        // loader, dismiss the open popup and toast the exception's message.
        new ProfileSaveToastListener(page).onComplete(Tasks.forException(new Exception("boom")));
        assertFalse(page.loader.isShowing());
        assertFalse(popup.isShowing());
        assertEquals("boom", ShadowToast.getTextOfLatestToast());

        popup = open(R.id.nameCard);
        page.loader.show();
        new ProfileSaveDialogListener(page).onComplete(Tasks.forException(new Exception("bang")));
        assertFalse(page.loader.isShowing());
        assertFalse(popup.isShowing());
        assertEquals("bang", ShadowToast.getTextOfLatestToast());
    }
}
