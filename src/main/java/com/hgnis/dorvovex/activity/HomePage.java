/*
 * Hosts two tabs on a ViewPager: position 0 is a RequestFrag titled Requests, position 1 a
 * MatesFragment titled Mates. The toolbar buttons open search or ProfilePage, hand logout to
 * LogoutClickListener, or show a ConfirmationDialog for clearing all chats or deleting the
 * account.
 */
package com.hgnis.dorvovex.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.firebase.auth.FirebaseAuth;
import com.hgnis.dorvovex.R;
import com.hgnis.dorvovex.fragments.RequestFrag;
import com.hgnis.dorvovex.modelClass.AppSharePreference;

import app.dialog.ConfirmationDialog;
import app.listener.LogoutClickListener;
import app.mate.listeners.MatesFragment;
import app.ui.bindings.TabsBinding;

/**
 * Home: the requests and mates tabs; extra "positionOfFrag" picks the tab (1, the mates, by
 * default).
 */
public class HomePage extends AppCompatActivity {
    public FirebaseAuth auth;
    public AppSharePreference prefs;
    public Intent intent;
    public TabsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_page);
        auth = FirebaseAuth.getInstance();
        prefs = new AppSharePreference(this);
        binding = new TabsBinding(findViewById(R.id.root), findViewById(R.id.appBar), findViewById(R.id.contentLayout),
                findViewById(R.id.viewPager), findViewById(R.id.tabLayout), findViewById(R.id.toolbar));
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab is resumed.
        // FragmentPagerAdapter calls getItem only when the manager holds no fragment for that
        // position, so a swipe does not create a new instance each time.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new RequestFrag() : new MatesFragment();
            }

            @Override
            public int getCount() {
                // Must agree with the two positions handled by getItem and getPageTitle.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Requests" : "Mates";
            }
        });
        // Runs after setAdapter so the tabs take their titles from getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // ViewPager clamps the index to the page range: a missing extra gives 1, the mates tab,
        // and an extra of 5 also lands on 1.
        binding.viewPager.setCurrentItem(getIntent().getIntExtra("positionOfFrag", 1));
        findViewById(R.id.searchButton).setOnClickListener(v -> startActivity(new Intent(this, search.class)));
        findViewById(R.id.profileButton).setOnClickListener(v -> startActivity(new Intent(this, ProfilePage.class)));
        findViewById(R.id.logoutButton).setOnClickListener(new LogoutClickListener(this));
        // Account-wide actions pass a null uid; only the message and action name differ between
        // the two dialogs.
        findViewById(R.id.clearChatsButton).setOnClickListener(v -> new ConfirmationDialog("Clear all chats ?", "Clear All Chats", this, null)
                .show(getSupportFragmentManager(), "confirm"));
        findViewById(R.id.deleteAccountButton).setOnClickListener(v -> new ConfirmationDialog("Delete your account ?", "delete account", this, null)
                .show(getSupportFragmentManager(), "confirm"));
    }
}
