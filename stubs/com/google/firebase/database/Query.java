/*
 * Keeps query results in memory and delivers them later on the main looper.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Stand-in for Firebase's Query: a path, optionally filtered to the children whose child
 * {@code orderBy} equals a value. Results are posted to the main looper, never delivered inside
 * the call.
 */
public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final String orderBy;
    private final String equalTo;

    Query(FirebaseDatabase database, List<String> path, String orderBy, String equalTo) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public Query orderByChild(String key) {
        return new Query(database, path, key, null);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderBy, value);
    }

    public void keepSynced(boolean keepSynced) {
        // everything is kept in memory already
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        post(() -> listener.onDataChange(new DataSnapshot(key(), read())));
    }

    String key() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    Object read() {
        Object node;
        synchronized (database) {
            node = database.root;
            for (String segment : path) {
                node = Tree.children(node).get(segment);
            }
        }
        if (orderBy == null || node == null) {
            return node;
        }
        TreeMap<String, Object> matches = new TreeMap<>();
        for (Map.Entry<String, Object> child : Tree.children(node).entrySet()) {
            Object value = Tree.children(child.getValue()).get(orderBy);
            // Compares as text, so equalTo("5") also matches a stored number 5, unlike Firebase,
            // where a string never equals a number.
            if (value != null && Objects.equals(String.valueOf(value), equalTo)) {
                matches.put(child.getKey(), child.getValue());
            }
        }
        return matches.isEmpty() ? null : matches;
    }
}
