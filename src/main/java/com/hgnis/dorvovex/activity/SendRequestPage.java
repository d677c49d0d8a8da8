/*
 * Shows another user's profile, whose uid comes from the Uid extra. It attaches three listeners
 * constructed with this page: one on the viewed user's record, one on the signed-in user's record,
 * and SendRequestPage$StatusListener on the status between them, which sets the action button.
 */
package com.hgnis.dorvovex.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.hgnis.dorvovex.R;
import com.hgnis.dorvovex.modelClass.AppSharePreference;

import app.dorvovex.FirebaseRefs;
import app.listener.SendRequestDataListener;
import app.listener.SendRequestProfileListener;

/**
 * Another user's profile (extra "Uid") with the one friend-request action their status allows.
 */
public class SendRequestPage extends AppCompatActivity {
    public final Binding binding = new Binding();
    /**
     * Only receiverUid is set in onCreate; the others start null.
     */
    public String receiverUid, receiverToken, dorvovexId, dpUrl;
    /**
     * Both names hold the one preference object.
     */
    public AppSharePreference prefs, currentUser;

    public static class Binding {
        public TextView nameText, statusText;
        public ImageView profileImage;
        public Button actionButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_request_page);
        binding.nameText = findViewById(R.id.nameText);
        binding.statusText = findViewById(R.id.statusText);
        binding.profileImage = findViewById(R.id.profileImage);
        binding.actionButton = findViewById(R.id.actionButton);
        prefs = currentUser = new AppSharePreference(this);
        // Must be non-null, since every reference below is built from it.
        receiverUid = getIntent().getStringExtra("Uid");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseRefs.usersRef.child(receiverUid).addValueEventListener(new SendRequestProfileListener(this));
        FirebaseRefs.usersRef.child(uid).addValueEventListener(new SendRequestDataListener(this));
        // The path starts with the signed-in uid, so the status read is the relation as stored on
        // this user's side.
        FirebaseRefs.friendsRef.child(uid).child(receiverUid).child("status").addValueEventListener(new SendRequestPage$StatusListener(this));
    }
}
