/*
 * Shows and edits the signed-in user's profile. onCreate fills the binding, builds one progress
 * dialog, and hands the name card, status card and picture to popup listeners constructed with
 * this page. It then calls AppUtils.initSession. A picture chosen from the gallery or taken with
 * the camera returns to onActivityResult and is uploaded to Firebase Storage.
 */
package com.hgnis.dorvovex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.auth.FirebaseAuth;
import com.hgnis.dorvovex.R;
import com.hgnis.dorvovex.modelClass.AppSharePreference;

import java.io.File;

import app.dorvovex.DpUploadListener;
import app.dorvovex.FirebaseRefs;
import app.listener.DisplayNamePopupListener;
import app.listener.PhotoPickerPopupListener;
import app.listener.StatusPopupListener;
import app.util.AppUtils;

/**
 * The signed-in user's profile: name, status and picture, each with its edit popup.
 */
public class ProfilePage extends AppCompatActivity {
    /**
     * Static, so one path is shared by every instance of this page.
     */
    public static String currentPhotoPath;
    public final Binding binding = new Binding();
    public AppSharePreference prefs;
    public MaterialAlertDialogBuilder dialogBuilder;
    public View popupView;
    public AlertDialog popupDialog, editDialog;
    public Dialog loadingDialog, loader;
    public Intent imageIntent;
    public File photoFile;
    public Uri photoUri;

    public static class Binding {
        public LinearLayoutCompat rootLayout;
        public TextView nameText, statusText;
        public ImageView profileImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_page);
        binding.rootLayout = findViewById(R.id.rootLayout);
        binding.nameText = findViewById(R.id.nameText);
        binding.statusText = findViewById(R.id.statusText);
        binding.profileImage = findViewById(R.id.profileImage);
        prefs = new AppSharePreference(this);
        // One non-cancelable dialog is reachable under both names.
        loadingDialog = loader = new MaterialAlertDialogBuilder(this).setView(new ProgressBar(this)).setCancelable(false).create();
        findViewById(R.id.nameCard).setOnClickListener(new DisplayNamePopupListener(this));
        findViewById(R.id.statusCard).setOnClickListener(new StatusPopupListener(this));
        binding.profileImage.setOnClickListener(new PhotoPickerPopupListener(this));
        // Called last, once the binding, prefs and dialogs are set.
        AppUtils.initSession(this);
    }

    /** A picked (request 1) or taken (request 100) picture is uploaded as the user's picture. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        // Example: request 1 with a null intent falls through to the 100 check, fails it and gives
        // null, as does any other code; the next line then returns. Request 100 needs photoFile
        // set before the camera starts.
        Uri picture = requestCode == 1 && data != null ? data.getData() : requestCode == 100 ? Uri.fromFile(photoFile) : null;
        if (picture == null) return;
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The file is stored at dpStore/<uid>, so each upload replaces the previous picture at
        // that path; DpUploadListener gets the uid and this page to handle the result.
        FirebaseRefs.dpStore.child(uid).putFile(picture).addOnCompleteListener(new DpUploadListener(uid, this));
    }
}
