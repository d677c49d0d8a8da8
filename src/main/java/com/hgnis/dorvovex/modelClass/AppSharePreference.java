/*
 * Wraps one private SharedPreferences file named DorvoVex. Each getter reads a string key and
 * returns an empty string when the key is unset. Each setter writes one key with apply, which
 * updates memory at once and writes to disk in the background. After clearAllPreferences removes
 * every key, the getters return empty strings again.
 */
package com.hgnis.dorvovex.modelClass;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's name, uid and DorvoVex id, kept in the app's shared preferences.
 */
public class AppSharePreference {

    private final SharedPreferences preferences;

    public AppSharePreference(Context context) {
        preferences = context.getSharedPreferences("DorvoVex", Context.MODE_PRIVATE);
    }

    public String getMyName() {
        return preferences.getString("myName", "");
    }

    public void setMyName(String name) {
        preferences.edit().putString("myName", name).apply();
    }

    public void setMyUid(String uid) {
        preferences.edit().putString("myUid", uid).apply();
    }

    /**
     * Empty when no DorvoVex is set.
     */
    public String getMyDorvoVexID() {
        return preferences.getString("myDorvoVexID", "");
    }

    public void setMyDorvoVexID(String id) {
        preferences.edit().putString("myDorvoVexID", id).apply();
    }

    public void clearAllPreferences() {
        preferences.edit().clear().apply();
    }
}
