/*
 * Static helpers for an Android chat app that resolve storage folders and file names, check camera
 * and storage-read permissions, build an image-picker chooser, show tinted toasts and snackbars,
 * and drive Firebase Realtime Database, Firebase Storage and FCM calls. Each database or storage
 * method performs one write, delete or upload and hands the next step to a completion listener, so
 * multi-step flows such as friend requests and chat messages continue asynchronously outside this
 * class. Shared state is limited to the static preferences field, set by initSession, and the
 * lazily built RetrofitHolder.retrofit reused by every sendNotification call.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.dorvovex.AcceptRequestListener;
import app.dorvovex.DorvovexWriteListener;
import app.dorvovex.FirebaseRefs;
import app.dorvovex.MateStatusListener;
import app.dorvovex.RequestReceivedListener;
import app.dorvovex.RequestStatusListener;
import app.dorvovex.DataWriteListener;
import app.dorvovex.AvatarUploadListener;
import app.notify.NotificationApi;
import app.notify.NotificationCallback;
import app.notify.RetrofitHolder;
import app.listener.ProfileDataListener;
import app.picker.UriRequest;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.hgnis.dorvovex.R;
import com.hgnis.dorvovex.activity.ProfilePage;
import com.hgnis.dorvovex.activity.SendRequestPage;
import com.hgnis.dorvovex.modelClass.AppSharePreference;
import com.hgnis.dorvovex.modelClass.Data;
import com.hgnis.dorvovex.modelClass.MyResponse;
import com.hgnis.dorvovex.modelClass.NotificationSender;

import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Every member is static, so the class is used without instances.
 */
public final class AppUtils {

    /**
     * Request code passed to startActivityForResult by openImagePicker; the calling activity's
     * result handler must match 200 to pick up the chosen image.
     */
    private static final int REQUEST_CODE = 200;
    /**
     * Null until initSession assigns it; each initSession call replaces it with a new
     * AppSharePreference.
     */
    public static AppSharePreference preferences;

    /**
     * Maps rootLocation to a base folder: 3 is the app-specific external files dir (internal files
     * dir if that is null), 4 is the shared external storage root, 2 is the cache dir, and any
     * other value is the internal files dir. Codes 3 and 4 throw when external storage is not
     * mounted; the folder is created when absent.
     */
    public static File getStorageDir(@NonNull Context context, @NonNull String name, int rootLocation) throws Exception {
        final File dir;
        switch (rootLocation) {
            case 3:
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    final File extDir = context.getExternalFilesDir(null);
                    dir = new File(extDir == null ? context.getFilesDir().getAbsolutePath() : extDir.getAbsolutePath(), name);
                } else {
                    throw new Exception("External storage is not available for write operation");
                }
                break;
            case 4:
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    final File extDir = Environment.getExternalStorageDirectory();
                    dir = extDir == null ? new File(Environment.getExternalStorageDirectory().getAbsolutePath(), name)
                            : new File(extDir, name);
                } else {
                    throw new Exception("External storage is not available for write operation");
                }
                break;
            case 2:
                dir = new File(context.getCacheDir(), name);
                break;
            default:
                dir = new File(context.getFilesDir(), name);
        }
        // check and create directory if it is not exists.
        if (!dir.exists())
            dir.mkdirs();
        return dir;
    }

    public static String getFileNameFromUrl(@NonNull String url) throws Exception {
        String fileName = null;
        try {
            final String path = new URL(url).getPath();
            if (path != null) {
                // String.split drops trailing empty strings, so a path of "/dir/" yields ["",
                // "dir"], and an empty path yields [""], whose only entry fails the dot check.
                final String[] split = path.split("/");
                if (split.length > 0) {
                    fileName = split[split.length - 1];
                    // A valid file name has an extension
                    final Matcher matcher = Pattern.compile(".*\\..*").matcher(fileName);
                    if (!matcher.matches())
                        fileName = null;
                }
            }
            // Use the url's hash when no valid file name was found
            if (fileName == null)
                fileName = String.valueOf(url.hashCode());
        } catch (MalformedURLException e) {
            // A string that is not a URL, such as "photo.jpg", becomes the file name itself;
            // "a/photo.jpg" without a scheme throws instead.
            fileName = url;
            if (fileName.contains("/"))
                throw new Exception("File name should not contain path separator \"/\"");
        }
        return fileName;
    }

    /**
     * True only on API 23+ when the manifest lists CAMERA and it is not yet granted. An app that
     * does not declare CAMERA reports false, because it may launch the capture intent without
     * asking.
     */
    public static boolean needsCameraPermission(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean cameraPermissionDeclared = false;
            String packageName = context.getPackageName();
            try {
                String[] permissions = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
                if (permissions != null && permissions.length > 0)
                    for (String permission : permissions) {
                        if (permission.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                            cameraPermissionDeclared = true;
                            break;
                        }
                    }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            // Before API 23, permissions are granted at install time, so the method falls through
            // and returns false.
            return cameraPermissionDeclared && context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
        }
        return false;
    }

    /**
     * Probes access by opening the Uri: if READ_EXTERNAL_STORAGE is not granted and opening
     * throws, the permission is needed. A Uri readable through a content provider grant therefore
     * reports false even without the permission.
     */
    public static boolean needsReadPermission(@NonNull Context context, @NonNull Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                boolean needsReadPermission = false;
                try {
                    InputStream inputStream = context.getContentResolver().openInputStream(uri);
                    // The stream is only opened to test access, so it is closed straight away.
                    if (inputStream != null)
                        inputStream.close();
                } catch (Exception e) {
                    needsReadPermission = true;
                }
                return needsReadPermission;
            }
        }
        return false;
    }

    public static void showMessage(Context context, String message) {
        Toast toast = Toast.makeText(context, message,
                Toast.LENGTH_LONG);
        View view = toast.getView();
        // From API 30, a text toast of an app that targets 30 or later has no view: it is shown
        // uncoloured.
        if (view == null) {
            toast.show();
            return;
        }
        Drawable drawable = view.getBackground();
        // SRC_IN replaces the background's colour with colorPrimaryLight while keeping its shape;
        // the message text is then set to white.
        drawable.setColorFilter(context.getResources().getColor(R.color.colorPrimaryLight),
                PorterDuff.Mode.SRC_IN);
        TextView text = (TextView) view.findViewById(android.R.id.message);
        text.getTextSize();
        text.setTextColor(context.getResources().getColor(R.color.colorWhite));
        toast.show();
    }

    public static void updateStatus(String status, String mateId, Context context) {

        // Deletes the "status" child under friendsRef/<status>/<mateId>; RequestStatusListener
        // runs once the delete completes, whether or not it succeeded.
        DatabaseReference requestRef = FirebaseRefs.friendsRef.child(status).child(mateId).child("status");

        requestRef.removeValue().addOnCompleteListener(new RequestStatusListener(mateId, status, context));
    }

    public static void removeDorvovex(String from, String to, String mId, Context context, String path) {

        DatabaseReference userMate = FirebaseRefs.usersRef.child(from);

        // Clears the sender's "dorvovex" value, then MateStatusListener continues with the same
        // ids, path and context.
        userMate.child("dorvovex").removeValue().addOnCompleteListener(new MateStatusListener(from, to, path, mId, context));
    }

    public static void sendChatRequest(String from, String to, Context context, String fromName, String path) {

        DatabaseReference userMate = FirebaseRefs.usersRef.child(from);

        // Overwrites the sender's "dorvovex" value with the receiver id before
        // DorvovexWriteListener runs.
        userMate.child("dorvovex").setValue(to).addOnCompleteListener(new DorvovexWriteListener(from, to, path, fromName, context));
    }

    public static List<Intent> queryPickerIntents(PackageManager packageManager, String action, boolean isDocumentPicker) {
        ArrayList<Intent> intents = new ArrayList<>();
        Intent intent = null;
        if (action == Intent.ACTION_GET_CONTENT) {
            intent = new Intent(action);
        }
        else {
            // For any action other than ACTION_GET_CONTENT, the intent targets the external images
            // collection, which ACTION_PICK needs as its data.
            intent = new Intent(action, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        intent.setType("image/*");
        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resInfo) {
            Intent i = new Intent(intent);
            i.setComponent(
                    new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            i.setPackage(resolveInfo.activityInfo.packageName);
            intents.add(i);
        }
        if (!isDocumentPicker) {
            for (Intent currentIntent : intents) {
                if (currentIntent.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                    // Breaking right after the removal keeps the for-each loop from advancing its
                    // iterator over the changed list.
                    intents.remove(currentIntent);
                    break;
                }
            }
        }
        return intents;
    }

    /**
     * Opens a chooser to pick an image from the camera or the gallery
     *
     * @param activity Current activity which init the method
     */
    public static void openImagePicker(final Activity activity) {

        String title = activity.getString(R.string.pick_image_intent_chooser_title);
        final PackageManager packageManager = activity.getPackageManager();
        ArrayList<Intent> allIntents = new ArrayList<>();

        // collect all camera intents if Camera permission is available
        if (!needsCameraPermission(activity)) {
            List<Intent> allCameraIntents = new ArrayList<>();
            // Every camera app gets the same output Uri, so each capture overwrites the previous
            // pickImageResult.jpeg; when there is no external cache dir, the extra is left out.
            Uri captureImageOutputUri = getCacheImageUri(activity);
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            for (ResolveInfo res : listCam) {
                Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(res.activityInfo.packageName);


                if (captureImageOutputUri != null) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, captureImageOutputUri);
                }
                allCameraIntents.add(intent);
            }
            allIntents.addAll(allCameraIntents);
        }

        List<Intent> documentIntents = queryPickerIntents(packageManager, Intent.ACTION_GET_CONTENT, false);

        if (documentIntents.size()==0){
            // Falls back to ACTION_PICK handlers only when no activity answers ACTION_GET_CONTENT
            // for images.
            documentIntents = queryPickerIntents(packageManager, Intent.ACTION_PICK, false);
        }

        allIntents.addAll(documentIntents);

        Intent target;
        if (allIntents.isEmpty()) {
            // With no handlers at all, an empty Intent still lets the chooser open.
            target = new Intent();
        } else {
            // The last collected intent becomes the chooser's main target, and the rest go in
            // EXTRA_INITIAL_INTENTS. For example, with two camera apps and one gallery, the
            // gallery is the target and both cameras are listed as extra entries.
            target = allIntents.get(allIntents.size() - 1);
            allIntents.remove(allIntents.size() - 1);
        }

        // Create chooser of remaining intents
        Intent chooserIntent = Intent.createChooser(target, title);

        // Add all other intents
        Parcelable[] intentArr = allIntents.toArray(new Parcelable[allIntents.size()]);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArr);

        activity.startActivityForResult(chooserIntent, REQUEST_CODE);
    }


    /**
     * Get the URI where the camera writes the captured image,
     * a fixed file in the external cache directory.
     *
     * @return uri of the image file for camera to write to, or null if there is
     * no external cache directory.
     * @param context
     */
    @Nullable
    public static Uri getCacheImageUri(Context context) {
        File cacheImagesDirectory = context.getExternalCacheDir();
        if (cacheImagesDirectory != null)
            return Uri.fromFile(new File(cacheImagesDirectory.getPath(), "pickImageResult.jpeg"));
        return null;
    }

    /**
     * Create UriRequest with the given Uri
     *
     * @param uri the target Uri to direct result to
     * @return the created UriRequest
     */
    public static UriRequest createUriRequest(@Nullable Uri uri) {
        // The second UriRequest argument is always null here; only the Uri is supplied.
        return new UriRequest(uri, null);
    }

    /** Checks if there is any connectivity to a Network.
     * @param context The context to use to obtain access to the Connectivity Manager.
     * @return True if there is any connectivity to a Network.
     */
    public static boolean isNetworkAvailable(@NonNull Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, for example in airplane
        // mode, which gives false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void showViewMessage(LinearLayoutCompat view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * This method is used for send message to receiver's inbox
     * @param from The sender Id
     * @param to Receiver Id
     */
    public static void sendFileMessage(String path,String chatType,String from, String to, String fromName,String fromToken) {

        // The chat key is the formatted current date-time digits with a random number from 0 to
        // 399 appended, so messages sent in the same second get different keys unless the random
        // suffixes match.
        Random random = new Random();
        String date = new SimpleDateFormat("yyyyMMddHHmmssmsms").format(new Date())+random.nextInt(400);

        String time = new SimpleDateFormat("HH:mm").format(new Date());
        DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference().child("CHATs");

        /*inbox Map*/
        Map<String,Object> userMap = new HashMap<>();
        // The sender's copy has type "send" and the receiver's copy, mateMap, has type "received";
        // both share the same path, file type and HH:mm time.
        userMap.put("message", path);
        userMap.put("filetype", chatType);
        userMap.put("type", "send");
        userMap.put("time", time);

        HashMap<String,Object> mateMap = new HashMap<>();
        mateMap.put("message", path);
        mateMap.put("filetype", chatType);
        mateMap.put("type", "received");
        mateMap.put("time", time);

        Map<String,Object> msgMap = new HashMap<>();
        msgMap.put("from",from);
        msgMap.put("message", path);

        DatabaseReference refDb = rootRef.child(from).child(to);

        // Only the sender's copy under CHATs/<from>/<to>/<key> is written here; DataWriteListener
        // receives the root reference, the same key, mateMap and the notification details once
        // that write completes.
        refDb.child(date).setValue(userMap).addOnCompleteListener(new DataWriteListener(rootRef, to, from,date,mateMap,chatType,fromName,path,fromToken));
    }

    public static void sendNotification( String token, String title, String body,String chatType,String chatId){

        // retrofit step1
        if (RetrofitHolder.retrofit == null) {

            // Built only on the first call and stored in RetrofitHolder, so later calls reuse the
            // same instance and converter.
            RetrofitHolder.retrofit = new Retrofit.Builder()
                    .baseUrl("https://fcm.googleapis.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        // retrofit step2
        NotificationApi modal = RetrofitHolder.retrofit.create(NotificationApi.class);

        // retrofit step3
        Data data = new Data(token,title,chatType,chatId);

        // The recipient token, title, chat type and chat id travel inside Data, and the body is
        // passed separately.
        NotificationSender emailAddressObj = new NotificationSender(data,body);

        // retrofit step4
        Call<MyResponse> call = modal.sendNotification(emailAddressObj);

        // retrofit step5
        call.enqueue(new NotificationCallback("Send Notification"));
    }

    /** Get the current time
     *
     * @return Current time as a String
     */
    public static String getCurrentTime() {
        // 24-hour HH:mm in the device's default time zone, for example "09:05".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        return simpleDateFormat.format(new Date());
    }

    public static void initSession(Context context){
        // Must run before any code reads AppUtils.preferences.
        AppUtils.preferences = new AppSharePreference(context);
        String uid = FirebaseAuth.getInstance().f.W0();
        DatabaseReference databaseReference = FirebaseRefs.usersRef.child(uid);
        // The context must be a ProfilePage, or the cast throws ClassCastException.
        // addValueEventListener keeps calling ProfileDataListener on every change to users/<uid>,
        // and each call to this method adds another listener.
        databaseReference.addValueEventListener(new ProfileDataListener((ProfilePage) context));
    }

    /** Get the time one minute prior to the current time
     *
     * @return Current time minus one minute as a String
     */
    public static String getTimeMinusOneMinute() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("mm");
        String hour = simpleDateFormat.format(new Date());
        // The minute is parsed to an int and decremented, so at 14:30 the result is "14:29"; it is
        // printed as a plain integer, not through the HH:mm format.
        int min = Integer.parseInt(simpleDateFormat2.format(new Date()));
        min -= 1;
        return hour + ":" + min;
    }
    public static void uploadImage(final Context context, final Uri uri, final String toName, final String toToken, final String toKey, final String fromName, final String fromToken){

        Random random = new Random();
        // Same timestamp-style key as sendFileMessage, with a random suffix from 0 to 999; the key
        // is both the Storage object name under chatDataStore and the first argument to
        // AvatarUploadListener.
        String date = new SimpleDateFormat("yyyyMMddHHmmssmsms").format(new Date())+random.nextInt(1000);
        StorageReference storageRef = FirebaseRefs.chatDataStore.child(date);
        // putFile starts the upload at once; the listener is attached to the returned task and
        // gets the recipient and sender names and tokens to continue after the upload.
        UploadTask uploadTask = storageRef.putFile(uri);
        uploadTask.t(new AvatarUploadListener(date,toName,toToken,toKey,fromName,fromToken,context));
    }

    public static void showErrorToast(Context context,String message) {
        Toast toast = Toast.makeText(context, message,
                Toast.LENGTH_LONG);
        View view = toast.getView();
        // From API 30, a text toast of an app that targets 30 or later has no view: it is shown
        // uncoloured.
        if (view == null) {
            toast.show();
            return;
        }
        Drawable drawable = view.getBackground();
        // Same tinting as showMessage, but red, for error messages.
        drawable.setColorFilter(context.getResources().getColor(R.color.colorRed),
                PorterDuff.Mode.SRC_IN);
        TextView text = (TextView) view.findViewById(android.R.id.message);
        text.getTextSize();
        text.setTextColor(context.getResources().getColor(R.color.colorWhite));
        toast.show();
    }

    /**
     * Same behaviour as showViewMessage: a long Snackbar anchored to the given layout.
     */
    public static void showSnackbarMessage(LinearLayoutCompat layoutCompat, String message){
        Snackbar.make(layoutCompat, message, Snackbar.LENGTH_LONG).show();
    }

    public static void showDoneToast(Context context) {
        Toast toast = Toast.makeText(context, "Done",
                Toast.LENGTH_LONG);
        View view = toast.getView();
        // From API 30, a text toast of an app that targets 30 or later has no view: it is shown
        // uncoloured.
        if (view == null) {
            toast.show();
            return;
        }
        Drawable drawable = view.getBackground();
        // Light green background marks a success toast with the fixed text "Done".
        drawable.setColorFilter(context.getResources().getColor(R.color.colorLightGreen),
                PorterDuff.Mode.SRC_IN);
        TextView text = (TextView) view.findViewById(android.R.id.message);
        text.getTextSize();
        text.setTextColor(context.getResources().getColor(R.color.colorWhite));
        toast.show();
    }

    /**
     * Joins all lines with no separator, so a file holding "a" and "b" on two lines returns "ab".
     * A missing file returns "", and an IOException prints the stack trace and returns whatever
     * was read before the failure.
     */
    public static String readFile(File yourFile) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            if (yourFile.exists()) {
                FileInputStream stream = new FileInputStream(yourFile);
                InputStreamReader inputStreamReader = new InputStreamReader(stream);
                BufferedReader reader = new BufferedReader(inputStreamReader);
                String line = reader.readLine();
                while (line != null) {
                    stringBuilder.append(line);
                    line = reader.readLine();
                }
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Reloads the screen: the activity behind context is finished and started again with the same
     * intent.
     */
    public static void refresh(Context context) {
        // The context must be an Activity, or the cast throws ClassCastException.
        Activity activity = (Activity) context;
        activity.finish();
        // Starting the same intent after finish() recreates the screen with its original extras.
        activity.startActivity(activity.getIntent());
    }

    /**
     * Sends a friend request: "SENT" on the sender's side, then "RECEIVED" on the receiver's side
     * and a notification through RequestReceivedListener.
     */
    public static void sendRequest(String uid, String receiverUid, Context context) {
        // The context must be a SendRequestPage, whose currentUser name and receiverToken are
        // passed to RequestReceivedListener for the follow-up step.
        SendRequestPage page = (SendRequestPage) context;
        FirebaseRefs.friendsRef.child(uid).child(receiverUid).child("status").setValue("SENT")
                .addOnCompleteListener(new RequestReceivedListener(receiverUid, uid, page.currentUser.getMyName(), page.receiverToken));
    }

    /**
     * Accepts the request of receiverUid: "MATE" on the receiver's side, then on the accepting
     * side and a notification through AcceptRequestListener.
     */
    public static void acceptRequest(String uid, String receiverUid, String receiverToken, Context context, String myName) {
        // The receiver's side is written first, under friends/<receiverUid>/<uid>;
        // AcceptRequestListener gets both ids, the caller's name and the receiver's token for the
        // next step.
        FirebaseRefs.friendsRef.child(receiverUid).child(uid).child("status").setValue("MATE")
                .addOnCompleteListener(new AcceptRequestListener(uid, receiverUid, myName, receiverToken, context));
    }


}
