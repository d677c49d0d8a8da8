// Stand-in for Firebase Auth's sign-in result: see the README.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
