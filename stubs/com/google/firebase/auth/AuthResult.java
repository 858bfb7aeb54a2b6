package com.google.firebase.auth;

/** Stand-in for the result of a Firebase sign-in; the app reads only whether it succeeded. */
public class AuthResult {
    AuthResult() {
    }
}
