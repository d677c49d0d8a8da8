/*
 * Checks push sending through sendNotification against the test server, which records the request
 * bodies, and the rules of the other AppUtils helpers: storage directories by root, the cache
 * image URI, file names from URLs, permission checks, the image picker chooser, network
 * availability, toasts, snackbars and file reading. Results of asynchronous sends are observed
 * through the "Send Notification" log tag with idleUntil. The other helpers are called directly on
 * the Robolectric application or on a bare AppCompatActivity.
 */
package com.hgnis.dorvovex;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static app.util.AppUtils.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Set;
import java.util.function.BiConsumer;

import app.util.AppUtils;

/** Push notifications through the FCM stand-in, and the rules of AppUtils' other helpers. */
public class NotificationAndUtilsTest extends AppTest {
    /**
     * The Robolectric application, used as the Context for the helpers that need no activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * True once any line under the tag equals message exactly, so the trailing space in the
     * expected messages must match too.
     */
    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("Send Notification").stream().anyMatch(l -> l.msg.equals(message));
    }

    @Test
    public void notificationToThisInstallIsSentAndToAnUnknownTokenFails() throws Exception {
        var id = FirebaseInstanceId.getInstance().getInstanceId();
        // Idling completes the instance id task before getResult, which throws on a task that has
        // not finished.
        idle();
        var token = id.getResult().getToken();

        sendNotification("Ann", "Hi", token, "uid1", "chat");
        idleUntil(() -> logged("onResponse: SEND "));
        // The first received body is the send to this install: its to field is the token, and data
        // carries title, body, id and type.
        var sent = JsonParser.parseString(server.received().get(0)).getAsJsonObject();
        assertEquals(token, sent.get("to").getAsString());
        // Gson's lenient parse accepts the unquoted keys and values, and JsonElement equality
        // compares the two data objects field by field.
        assertEquals(JsonParser.parseString("{title:Ann,body:Hi,id:uid1,type:chat}"), sent.get("data"));

        // A token the server does not know must produce the FAILED response log.
        sendNotification("Ann", "Hi", "unknown:token", "uid1", "chat");
        idleUntil(() -> logged("onResponse: FAILED "));
    }

    @Test
    public void storageDirByRootAndTheCacheImageUri() throws Exception {
        // Roots 3 and 4 need writable external storage, so both throw while it is removed; once it
        // is mounted, root 2 maps to the cache dir, 3 to the external files dir, 4 to external
        // storage and 1 to the internal files dir, and the directory is also created.
        for (int root : new int[]{3, 4}) // external storage starts out removed
            assertEquals("External storage is not available for write operation",
                    assertThrows(Exception.class, () -> getStorageDir(app, "d", root)).getMessage());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(new File(app.getCacheDir(), "d"), getStorageDir(app, "d", 2));
        assertEquals(new File(app.getExternalFilesDir(null), "d"), getStorageDir(app, "d", 3));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "d"), getStorageDir(app, "d", 4));
        assertEquals(new File(app.getFilesDir(), "d"), getStorageDir(app, "d", 1));
        assertTrue(new File(app.getFilesDir(), "d").isDirectory());

        // The picker's image goes to pickImageResult.jpeg in the external cache dir, and
        // createUriRequest keeps that same URI.
        Uri uri = getCacheImageUri(app);
        assertEquals(Uri.fromFile(new File(app.getExternalCacheDir(), "pickImageResult.jpeg")), uri);
        assertEquals(uri, createUriRequest(uri).uri);
    }

    @Test
    public void fileNameFromUrlNeedsAnExtensionOrNoSlash() throws Exception {
        // A last segment with an extension is used as it is; a URL whose last segment has none
        // gives the decimal hashCode of the whole URL; a bare name with no slash is returned
        // unchanged, while a relative path that contains a slash throws.
        assertEquals("a.png", getFileNameFromUrl("http://x/a.png"));
        assertEquals(String.valueOf("http://x/a".hashCode()), getFileNameFromUrl("http://x/a"));
        assertEquals("a.png", getFileNameFromUrl("a.png"));
        assertEquals("File name should not contain path separator \"/\"",
                assertThrows(Exception.class, () -> getFileNameFromUrl("p/a.png")).getMessage());
    }

    @Test
    public void cameraAndReadPermissionChecks() throws Exception {
        // With both permissions granted neither check asks for one, even for a missing file.
        shadowOf(app).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE);
        assertFalse(needsCameraPermission(app));
        Uri missing = Uri.fromFile(new File(app.getFilesDir(), "missing"));
        assertFalse(needsReadPermission(app, missing));

        // With both denied, the camera check asks, and the read check asks only for a file it
        // cannot already read: an existing file in app storage needs no permission, a missing one
        // does.
        shadowOf(app).denyPermissions(CAMERA, READ_EXTERNAL_STORAGE);
        assertTrue(needsCameraPermission(app));
        File readable = new File(app.getFilesDir(), "r");
        Files.write(readable.toPath(), new byte[]{1});
        assertFalse(needsReadPermission(app, Uri.fromFile(readable)));
        assertTrue(needsReadPermission(app, missing));
    }

    private static void register(PackageManager pm, String cls, String action) throws Exception {
        // The package is everything before the last dot of the class name, e.g. org.gallery.Pick
        // gives the package org.gallery.
        var component = new ComponentName(cls.substring(0, cls.lastIndexOf('.')), cls);
        IntentFilter filter = new IntentFilter(action);
        if (action.equals(Intent.ACTION_GET_CONTENT)) filter.addDataType("image/*");
        shadowOf(pm).addActivityIfNotPresent(component);
        shadowOf(pm).addIntentFilterForActivity(component, filter);
    }

    private static String classOf(Parcelable intent) {
        return ((Intent) intent).getComponent().getClassName();
    }

    @Test
    public void imagePickerChoosesAmongGalleriesWithoutDocumentsUiOrADeniedCamera() throws Exception {
        var activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        var pm = activity.getPackageManager();
        for (String cls : new String[]{"com.android.documentsui.DocumentsActivity", "org.gallery.Pick", "org.photos.Pick"})
            register(pm, cls, Intent.ACTION_GET_CONTENT);
        register(pm, "org.camera.Shoot", MediaStore.ACTION_IMAGE_CAPTURE);
        // Three galleries are found when documents UI is included, and two when it is left out.
        assertEquals(3, queryPickerIntents(pm, Intent.ACTION_GET_CONTENT, true).size());
        assertEquals(2, queryPickerIntents(pm, Intent.ACTION_GET_CONTENT, false).size());

        // With the camera denied, no capture intent is offered: the two remaining galleries are
        // split into EXTRA_INTENT and a single initial intent, in either order, and the request
        // code is 200.
        shadowOf(app).denyPermissions(CAMERA);
        openImagePicker(activity);
        var chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(200, chooser.requestCode);
        assertEquals(activity.getString(R.string.pick_image_intent_chooser_title),
                chooser.intent.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        var others = chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, others.length);
        assertEquals(Set.of("org.gallery.Pick", "org.photos.Pick"),
                Set.of(classOf(chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)), classOf(others[0])));
    }

    @Test
    public void networkIsAvailableOnlyWithAnActiveNetwork() {
        assertTrue(isNetworkAvailable(app));
        // Clearing the active network info must turn the check false.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(isNetworkAvailable(app));
    }

    /** The text of the snackbar helper shows in a new activity, once any earlier one is gone. */
    private static String snackbar(BiConsumer<LinearLayoutCompat, String> helper, String text) {
        // Polls up to 50 times, advancing the looper 100 ms each time (five seconds of simulated
        // time), for the snackbar text under the layout's root view, and returns null if it never
        // appears.
        var activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        var layout = new LinearLayoutCompat(activity);
        activity.setContentView(layout);
        helper.accept(layout, text);
        for (int i = 0; i < 50; i++) {
            TextView shown = layout.getRootView().findViewById(com.google.android.material.R.id.snackbar_text);
            if (shown != null) return shown.getText().toString();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    @Test
    public void toastAndSnackbarHelpersShowTheirText() {
        for (int target : new int[]{29, 30}) { // from target 30 a text toast has no view to colour
            // Setting targetSdkVersion on the application's live ApplicationInfo changes which
            // toast path the helpers take for every later call.
            app.getApplicationInfo().targetSdkVersion = target;
            showMessage(app, "saved" + target);
            assertEquals("saved" + target, ShadowToast.getTextOfLatestToast());
            showErrorToast(app, "failed" + target);
            assertEquals("failed" + target, ShadowToast.getTextOfLatestToast());
            showDoneToast(app);
            assertEquals("Done", ShadowToast.getTextOfLatestToast());
        }
        assertEquals("one", snackbar(AppUtils::showViewMessage, "one"));
        assertEquals("two", snackbar(AppUtils::showSnackbarMessage, "two"));
    }

    @Test
    public void readFileDropsLineBreaksAndMissingFilesReadEmpty() throws Exception {
        File file = new File(app.getFilesDir(), "f.txt");
        // Both \n and \r\n breaks are dropped, so three lines read as abc, and a missing file
        // reads as an empty string instead of throwing.
        Files.write(file.toPath(), "a\nb\r\nc".getBytes());
        assertEquals("abc", readFile(file));
        assertEquals("", readFile(new File(app.getFilesDir(), "none")));
    }
}
