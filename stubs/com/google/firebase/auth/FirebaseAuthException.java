package com.google.firebase.auth;

/** Stand-in for Firebase's sign-in failure. */
public class FirebaseAuthException extends Exception {
    public FirebaseAuthException(String message) {
        super(message);
    }
}
