/*
 * Sets up the user search screen. onCreate inflates search_page, stores four of its views in the
 * public Binding where any code handed the activity can reach them, and gives the result list a
 * vertical linear layout. Search button clicks go to a SearchClickListener built with this
 * activity. SearchResultHolder keeps one result row's views, and SearchResultCallback starts a
 * picture load for such a row.
 */
package com.hgnis.dorvovex.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hbb20.CountryCodePicker;
import com.hgnis.dorvovex.R;

import app.listener.ImageLoadCallback;
import app.listener.SearchClickListener;

/**
 * Finds users by the start of their phone number.
 */
public class search extends AppCompatActivity {
    /**
     * One Binding per activity; its view fields stay null until onCreate fills them.
     */
    public final Binding binding = new Binding();

    public static class Binding {
        public LinearLayoutCompat rootLayout;
        public CountryCodePicker countryPicker;
        public EditText phoneInput;
        public RecyclerView resultList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_page);
        // These lookups must come after setContentView, because before it findViewById finds
        // nothing and returns null.
        binding.rootLayout = findViewById(R.id.rootLayout);
        binding.countryPicker = findViewById(R.id.countryPicker);
        binding.phoneInput = findViewById(R.id.phoneInput);
        binding.resultList = findViewById(R.id.resultList);
        // Without a layout manager the RecyclerView lays out no rows, so any results set later
        // would stay invisible.
        binding.resultList.setLayoutManager(new LinearLayoutManager(this));
        // The search button is not kept in Binding; only its listener, which holds the activity,
        // refers to it.
        findViewById(R.id.searchButton).setOnClickListener(new SearchClickListener(this));
    }

    /** A result row: the user's picture, name and status. */
    public static class SearchResultHolder extends RecyclerView.ViewHolder {
        public final ImageView userImage;
        public final TextView nameText, statusText;

        /**
         * Each view is looked up once, when the row is created, so a recycled row is rebound
         * without further lookups.
         */
        public SearchResultHolder(View itemView) {
            super(itemView);
            userImage = itemView.findViewById(R.id.userImage);
            nameText = itemView.findViewById(R.id.userName);
            statusText = itemView.findViewById(R.id.userStatus);
        }
    }

    /** Downloads a row's picture and hands it to ImageLoadCallback. */
    public static class SearchResultCallback {
        public final Context context;

        public SearchResultCallback(Context context) {
            this.context = context;
        }

        /**
         * A new builder is made on every call, so loads for different rows never share settings;
         * the callback receives both this object and the row's holder.
         */
        public void load(String url, SearchResultHolder holder) {
            b.h.a.c.a builder = new b.h.a.c.a(context);
            builder.b_4 = url;
            builder.c = "Mate";
            builder.d = 1;
            builder.a(new ImageLoadCallback(this, holder));
        }
    }
}
