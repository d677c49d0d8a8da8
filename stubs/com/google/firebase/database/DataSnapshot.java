/*
 * Stand-in for the Firebase Realtime Database client: an in-memory tree in the app's process, with
 * the listeners, queries and tasks the app and FirebaseUI use. See the README.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;

/**
 * getValue(Class) converts through Gson's field-based mapping, whereas the Firebase client maps
 * through public fields and getters and setters, so a model class can convert differently here.
 */
public class DataSnapshot {
    public final DatabaseReference b_4;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.b_4 = ref;
        this.value = value;
    }

    public String getKey() {
        return this.b_4.getKey();
    }

    public DatabaseReference getRef() {
        return this.b_4;
    }

    public boolean exists() {
        return this.value != null;
    }

    public Object getValue() {
        return FirebaseDatabase.normalize(this.value);
    }

    public <T> T getValue(Class<T> c) {
        return this.value == null ? null : FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(this.value), c);
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(this.b_4.child(path), FirebaseDatabase.get(this.value, path));
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();

        for (Entry<String, Object> e : FirebaseDatabase.children(this.value).entrySet()) {
            children.add(new DataSnapshot(this.b_4.child(e.getKey()), e.getValue()));
        }

        return children;
    }

    public DataSnapshot a(String path) {
        return this.child(path);
    }

    public boolean b() {
        return this.exists();
    }

    public Object d() {
        return this.getValue();
    }
}
