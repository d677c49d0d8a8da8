// Stand-in for Firebase Auth's phone credential (verification id + SMS code): see the README.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    final String verificationId;
    final String code;

    PhoneAuthCredential(String verificationId, String code) {
        this.verificationId = verificationId;
        this.code = code;
    }
}
