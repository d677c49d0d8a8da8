package com.hgnis.dorvovex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.notify.RetrofitHolder;
import fcm.FcmServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Resets the stand-ins' process-wide state and gives the tests their data and looper helpers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.LegacyTextToast.class)
public abstract class AppTest {

    /**
     * Text toasts as the platform makes them for the app's target SDK 29: with the framework's
     * transient_notification view, which AppUtils' toast helpers colour. From target 30 they have
     * no view, as Robolectric's own toast.
     */
    @Implements(Toast.class)
    public static class LegacyTextToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            Toast toast = ShadowToast.makeText(context, text, duration);
            // From target 30 the platform's text toast has no view, so Robolectric's own toast
            // stands as it is.
            if (context.getApplicationInfo().targetSdkVersion >= 30) return toast;
            Resources system = Resources.getSystem();
            // The framework layout is found by name at run time; parent is null because the toast
            // holds the view itself.
            View view = LayoutInflater.from(context).inflate(system.getIdentifier("transient_notification", "layout", "android"), null);
            ((TextView) view.findViewById(android.R.id.message)).setText(text);
            toast.setView(view);
            return toast;
        }
    }

    /** The FCM stand-in, where RetrofitHolder.retrofit points the app's notifications. */
    protected FcmServer server;

    @Before
    public void resetStandIns() throws Exception {
        // Registers Picasso's provider, which gives Picasso its context; without it the app's
        // image loads fail.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // FileProvider keeps each authority's roots for the process; every test has new folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Material's SnackbarManager keeps the last snackbar for the process; every test starts with none.
        Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
        FirebaseDatabase.reset();
        FirebaseAuth.getInstance().signOut();
        // ShadowMediaPlayer refuses a data source it has no media info for; an empty MediaInfo
        // lets any source load.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // A new server per test, so received() holds only this test's sends.
        server = FcmServer.start();
        RetrofitHolder.retrofit = new Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build();
    }

    @After
    public void stopServer() {
        // Cleared first, so no later test finds a client pointed at a stopped server.
        RetrofitHolder.retrofit = null;
        server.stop();
    }

    /** The list, measured and laid out at phone size so that its rows are bound. */
    protected static RecyclerView laidOut(RecyclerView list) {
        // Runs pending database callbacks first, so the adapter has its items before layout.
        idle();
        // Exactly 480 by 800: only rows that fit in this height are bound, so tests read the first
        // rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Runs what binding posted, such as listeners that fill the rows.
        idle();
        return list;
    }

    /** The text of the snackbar shown in the activity, or null. */
    protected static String snackbar(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // Null when no snackbar has been shown in this window.
        return text == null ? null : text.getText().toString();
    }

    /** Puts a plain file where the folder was, so that no file can be made in it. */
    protected static void fileInPlaceOf(File folder) throws Exception {
        // The folder must exist, since listFiles is null otherwise; only files directly inside are
        // removed.
        for (File file : folder.listFiles()) file.delete();
        folder.delete();
        // From here, making a file under this path fails.
        folder.createNewFile();
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds; file loads post back from a worker thread. */
    protected static void idleUntil(BooleanSupplier condition) {
        // Ten seconds of wall-clock time, since the worker thread runs in real time, not looper
        // time.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                // Lets the worker thread make progress between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    protected static DatabaseReference ref(String path) {
        return FirebaseDatabase.getInstance().getReference().child(path);
    }

    protected static void set(String path, Object value) {
        ref(path).setValue(value);
        idle();
    }

    /** The value at path, read through a single-value listener. */
    protected static Object value(String path) {
        // result[1] marks that the callback ran, so a missing path (null) is told apart from no
        // answer yet.
        Object[] result = {null, false};
        ref(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                result[0] = snapshot.getValue();
                result[1] = true;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // onCancelled never sets result[1], so a cancelled read ends in the timeout.
        idleUntil(() -> (Boolean) result[1]);
        return result[0];
    }

    /** The code the phone-auth stand-in last sent to phone (its log stands for the SMS). */
    protected static String smsCode(String phone) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PhoneAuthProvider");
        String prefix = "SMS code for " + phone + ": ";
        // Searched newest first, so after a resend the latest code is returned.
        for (int i = logs.size() - 1; i >= 0; i--)
            if (logs.get(i).msg.startsWith(prefix)) return logs.get(i).msg.substring(prefix.length());
        throw new AssertionError("no code sent to " + phone);
    }

    /** Signs in with phone through the auth stand-in and returns the uid. */
    protected static String signIn(String phone) {
        String[] id = new String[1];
        // No activity is given; callbacks come on the main looper during the idle below.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phone, 60, TimeUnit.SECONDS, null,
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                        id[0] = verificationId;
                    }

                    @Override
                    public void onVerificationCompleted(com.google.firebase.auth.PhoneAuthCredential credential) {
                    }

                    @Override
                    public void onVerificationFailed(com.google.firebase.FirebaseException e) {
                        throw new AssertionError(e);
                    }
                });
        // Lets onCodeSent run, so id[0] is set before the credential is made.
        idle();
        FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential(id[0], smsCode(phone)));
        idle();
        // getCurrentUser is null if the sign-in did not complete during the idle, and this then
        // throws.
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** A user node with a name, status, phone and token. */
    protected static void user(String uid, String name, String phone, String token) {
        set("USERs/" + uid, Map.of("name", name, "status", "Hi, I am " + name, "phone", phone, "token", token));
    }

    /** The activity that {@code from} started, created and resumed. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The started class must match type exactly; a subclass or no start at all fails.
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        // setup takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
