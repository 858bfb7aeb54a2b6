package com.google.firebase.storage;

import java.io.File;

/**
 * Stand-in for Firebase Storage (not served here): files are kept under the folder named by the
 * system property {@code firebase.storage.dir} (default: firebase-storage in the temp folder),
 * and a file's download URL is its file: URI.
 */
public class FirebaseStorage {
    private static FirebaseStorage instance;
    final File folder;

    private FirebaseStorage(File folder) {
        this.folder = folder;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage(new File(System.getProperty("firebase.storage.dir",
                    new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath())));
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /** The reference for a download URL of this storage, or a gs://bucket/path URL. */
    public StorageReference getReferenceFromUrl(String url) {
        android.net.Uri uri = android.net.Uri.parse(url);
        String path = uri.getPath();
        String base = folder.getAbsolutePath() + "/";
        if ("gs".equals(uri.getScheme()) && path != null) {
            return getReference().child(path);
        }
        if (!"file".equals(uri.getScheme()) || path == null || !path.startsWith(base)) {
            throw new IllegalArgumentException("Not a storage URL: " + url);
        }
        return getReference().child(path.substring(base.length()));
    }
}
