package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Firebase Authentication, a sign-in service that is not rebuilt here: accounts by
 * email and password, kept in memory. Accounts may be loaded from the JSON file named by the
 * system property {@code firebase.auth.seed} ({ email: { "password": .., "uid": .. } }).
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;
    private final Map<String, String[]> accounts = new HashMap<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
            String seed = System.getProperty("firebase.auth.seed");
            if (seed != null) {
                try {
                    JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8));
                    for (Iterator<String> emails = json.keys(); emails.hasNext(); ) {
                        String email = emails.next();
                        JSONObject account = json.getJSONObject(email);
                        instance.accounts.put(email, new String[]{account.getString("password"), account.getString("uid")});
                    }
                } catch (IOException | JSONException e) {
                    throw new IllegalStateException("Cannot load " + seed, e);
                }
            }
        }
        return instance;
    }

    /** Forgets every account and the signed-in user; the next getInstance() starts again. */
    public static synchronized void reset() {
        instance = null;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        String[] account = accounts.get(email);
        if (account == null) {
            // Firebase fails these two cases with FirebaseAuthInvalidUserException and
            // FirebaseAuthInvalidCredentialsException, but this stub gives a plain
            // FirebaseAuthException for both.
            return fail("There is no user record corresponding to this identifier.");
        }
        if (!account[0].equals(password)) {
            return fail("The password is invalid or the user does not have a password.");
        }
        return signIn(account[1]);
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // Firebase uses FirebaseAuthUserCollisionException here and
        // FirebaseAuthWeakPasswordException for a short password, but this stub gives a plain
        // FirebaseAuthException.
        if (accounts.containsKey(email)) {
            return fail("The email address is already in use by another account.");
        }
        if (password.length() < 6) {
            return fail("The given password is invalid. [ Password should be at least 6 characters ]");
        }
        String uid = UUID.randomUUID().toString().replace("-", "");
        accounts.put(email, new String[]{password, uid});
        return signIn(uid);
    }

    private Task<AuthResult> signIn(String uid) {
        currentUser = new FirebaseUser(uid);
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        // The task is already complete when it is returned, while Firebase completes it after a
        // network round trip.
        source.setResult(new AuthResult());
        return source.getTask();
    }

    private static Task<AuthResult> fail(String message) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        source.setException(new FirebaseAuthException(message));
        return source.getTask();
    }
}
