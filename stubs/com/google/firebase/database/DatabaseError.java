/*
 * Stand-in for the Firebase Realtime Database client: an in-memory tree in the app's process, with
 * the listeners, queries and tasks the app and FirebaseUI use. See the README.
 */
package com.google.firebase.database;

public class DatabaseError {
    public final String b_4;

    public DatabaseError(String message) {
        this.b_4 = message;
    }

    public String getMessage() {
        return this.b_4;
    }

    public DatabaseException toException() {
        return new DatabaseException(this.b_4);
    }
}
