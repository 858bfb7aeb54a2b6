package com.google.firebase.database;

/** Stand-in for Firebase's DatabaseException: a value that cannot be stored or read back. */
public class DatabaseException extends RuntimeException {
    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }

    public DatabaseException(String message) {
        super(message);
    }
}
