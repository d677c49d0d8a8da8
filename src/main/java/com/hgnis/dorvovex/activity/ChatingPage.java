/*
 * Runs one chat. The mate's uid comes from the GotUID extra, ChatUserDataListener follows that
 * user's record, and a ChatingPage$4 adapter shows the children of chatsRef/<signed-in uid>/<mate
 * uid>. Every button gets a listener constructed with this page, so the public fields act as state
 * shared with those listeners. Picked or captured files come back through onActivityResult. They
 * are handed to AppUtils.uploadImage with the sender's uid and name, the mate's uid and
 * receiverToken.
 */
package com.hgnis.dorvovex.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.auth.FirebaseAuth;
import com.hgnis.dorvovex.R;
import com.hgnis.dorvovex.modelClass.AppSharePreference;
import com.hgnis.dorvovex.modelClass.CHATs;

import java.io.File;

import app.dialog.ConfirmationDialog;
import app.dorvovex.FirebaseRefs;
import app.listener.AttachmentMenuListener;
import app.listener.BackClickListener;
import app.listener.CameraCaptureClickListener;
import app.listener.ChatUserDataListener;
import app.listener.RefreshListener;
import app.listener.SendMessageListener;
import app.util.AppUtils;

/**
 * The chat with one mate (extra "GotUID"): header, messages, and text, image, audio and video
 * sending.
 */
public class ChatingPage extends AppCompatActivity {
    /**
     * Static, so one path is shared by every instance of the page.
     */
    public static String currentPhotoPath;
    public final Binding binding = new Binding();
    /**
     * onActivityResult maps these codes to a type: 2 gives audio, 3 video, and 1, 4 or any other
     * code image. Only 4 reads photoFile instead of the result intent.
     */
    public final int imageRequestCode = 1, audioRequestCode = 2, videoRequestCode = 3, cameraRequestCode = 4;
    /**
     * receiverUid and receiverId both get the same extra value in onCreate.
     */
    public String receiverUid, receiverId, receiverToken, phone;
    /**
     * Both names refer to the one preference object created in onCreate.
     */
    public AppSharePreference prefs, currentUser;
    public ImageView profileImage;
    public TextView nameText, lastSeenText;
    public MediaPlayer sendSound;
    public Intent intent, imageIntent;
    public File photoFile;
    public Uri photoUri;
    /**
     * Player settings created in onCreate; player and mediaSource start null.
     */
    public DefaultTrackSelector trackSelector;
    public LoadControl loadControl;
    public SimpleExoPlayer player;
    public MediaSource mediaSource;

    public static class Binding {
        public LinearLayoutCompat rootLayout;
        public ProgressBar progressBar;
        public EditText messageInput;
        public View dorvovexBadge;
        public SwipeRefreshLayout refreshLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_page);
        binding.rootLayout = findViewById(R.id.rootLayout);
        binding.progressBar = findViewById(R.id.progressBar);
        binding.messageInput = findViewById(R.id.messageInput);
        binding.dorvovexBadge = findViewById(R.id.dorvovexBadge);
        binding.refreshLayout = findViewById(R.id.refreshLayout);
        profileImage = findViewById(R.id.profileImage);
        nameText = findViewById(R.id.nameText);
        lastSeenText = findViewById(R.id.lastSeenText);
        // A missing GotUID extra gives null here, and the child() calls below need a non-null
        // path.
        receiverUid = receiverId = getIntent().getStringExtra("GotUID");
        prefs = currentUser = new AppSharePreference(this);
        sendSound = MediaPlayer.create(this, R.raw.send_sound);
        trackSelector = new DefaultTrackSelector(this);
        loadControl = new DefaultLoadControl();
        // Needs a signed-in user.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseRefs.usersRef.child(receiverUid).addValueEventListener(new ChatUserDataListener(this));
        ChatingPage$4 adapter = new ChatingPage$4(this, new FirebaseRecyclerOptions.Builder<CHATs>()
                .setQuery(FirebaseRefs.chatsRef.child(uid).child(receiverUid), CHATs.class).setLifecycleOwner(this).build());
        RecyclerView messages = findViewById(R.id.messageList);
        messages.setLayoutManager(new LinearLayoutManager(this));
        messages.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(new RefreshListener(this));
        findViewById(R.id.backButton).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.sendButton).setOnClickListener(new SendMessageListener(this));
        findViewById(R.id.attachButton).setOnClickListener(new AttachmentMenuListener(this));
        findViewById(R.id.cameraButton).setOnClickListener(new CameraCaptureClickListener(this));
        findViewById(R.id.clearButton).setOnClickListener(new ChatingPage$ClearClickListener(this));
        // The dialog gets the action name and this chat's mate uid; HomePage uses the same tag
        // with a null uid for account-wide actions.
        findViewById(R.id.deleteButton).setOnClickListener(v -> new ConfirmationDialog("Delete this chat ?", "delete chat", this, receiverUid)
                .show(getSupportFragmentManager(), "confirm"));
    }

    /** A picked image, audio or video, or a taken photo, is uploaded and sent as a file message. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture ends here with nothing uploaded.
        if (resultCode != RESULT_OK) return;
        // Example: requestCode 4 builds the Uri from photoFile, which must be set before the
        // camera starts. requestCode 1 with a null intent gives null and returns at the file
        // check.
        Uri file = requestCode == cameraRequestCode ? Uri.fromFile(photoFile) : data == null ? null : data.getData();
        String type = requestCode == audioRequestCode ? "audio" : requestCode == videoRequestCode ? "video" : "image";
        if (file == null) return;
        AppUtils.uploadImage(this, file, type, FirebaseAuth.getInstance().getCurrentUser().getUid(), receiverUid,
                currentUser.getMyName(), receiverToken);
    }

    /** A message row: text, image, or a player for audio and video. */
    public static class MessageHolder extends RecyclerView.ViewHolder {
        /**
         * Any id missing from the inflated row leaves its field null.
         */
        public final TextView messageText, loadingText, timeText;
        public final ImageView messageImage;
        public final PlayerView playerView;

        public MessageHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.messageText);
            loadingText = itemView.findViewById(R.id.loadingText);
            timeText = itemView.findViewById(R.id.timeText);
            messageImage = itemView.findViewById(R.id.messageImage);
            playerView = itemView.findViewById(R.id.playerView);
        }
    }
}
