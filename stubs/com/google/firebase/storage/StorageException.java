// Stand-in for Firebase Storage's error: see the README.
package com.google.firebase.storage;

public class StorageException extends Exception {
    public StorageException(String message) {
        super(message);
    }
}
