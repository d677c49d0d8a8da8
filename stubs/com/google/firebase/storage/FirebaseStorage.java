// Stand-in for Firebase Storage: objects are files under <filesDir>/firebase-storage; see the README.
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("/");
    }
}
