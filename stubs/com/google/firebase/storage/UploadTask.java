package com.google.firebase.storage;

/** Stand-in for Firebase's UploadTask: only its snapshot type is used here. */
public class UploadTask {
    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }
}
