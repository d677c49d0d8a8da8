/*
 * Stand-in for the Firebase Realtime Database client: an in-memory tree in the app's process, with
 * the listeners, queries and tasks the app and FirebaseUI use. See the README.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

public class DatabaseReference extends Query {
    DatabaseReference(String path) {
        super(path, null, null, null, Integer.MAX_VALUE);
    }

    /**
     * Unchecked here; Firebase throws on '.', '#', '$', '[' or ']' in a path.
     */
    public DatabaseReference child(String path) {
        return new DatabaseReference(String.join("/", FirebaseDatabase.segments(this.path + "/" + path)));
    }

    public Task<Void> setValue(Object value) {
        return FirebaseDatabase.write(this.path, value);
    }

    public Task<Void> removeValue() {
        return this.setValue(null);
    }

    public String getKey() {
        return this.path.isEmpty() ? null : this.path.substring(this.path.lastIndexOf('/') + 1);
    }

    public DatabaseReference k(String path) {
        return this.child(path);
    }

    public Task<Void> n(Object value) {
        return this.setValue(value);
    }

    public Task<Void> m() {
        return this.removeValue();
    }

    public String l() {
        return this.getKey();
    }

    @Override
    public String toString() {
        return "/" + this.path;
    }
}
