// Stand-in for Firebase Auth's credential base class: see the README.
package com.google.firebase.auth;

public abstract class AuthCredential {
}
