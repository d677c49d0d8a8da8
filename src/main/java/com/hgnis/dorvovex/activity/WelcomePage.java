/*
 * Opens the app: it reads the current Firebase user once, then posts SplashRunnable on the main
 * looper to run one second later.
 */
package com.hgnis.dorvovex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.listener.SplashRunnable;

/**
 * The launcher: after a short splash, SplashRunnable opens LoginPage or HomePage.
 */
public class WelcomePage extends AppCompatActivity {
    public FirebaseUser currentUser;
    public Intent nextIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the delay and held in the field; it is null when nobody is signed in.
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
        new Handler(Looper.getMainLooper()).postDelayed(new SplashRunnable(this), 1000);
    }
}
