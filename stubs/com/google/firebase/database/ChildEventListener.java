/*
 * Stand-in for the Firebase Realtime Database client: an in-memory tree in the app's process, with
 * the listeners, queries and tasks the app and FirebaseUI use. See the README.
 */
package com.google.firebase.database;

public interface ChildEventListener {
    void onChildAdded(DataSnapshot var1, String var2);

    void onChildChanged(DataSnapshot var1, String var2);

    void onChildRemoved(DataSnapshot var1);

    void onChildMoved(DataSnapshot var1, String var2);

    void onCancelled(DatabaseError var1);
}
