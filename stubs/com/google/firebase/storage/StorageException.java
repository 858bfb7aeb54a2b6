package com.google.firebase.storage;

/** Stand-in for Firebase's StorageException. */
public class StorageException extends Exception {
    public StorageException(String message) {
        super(message);
    }
}
