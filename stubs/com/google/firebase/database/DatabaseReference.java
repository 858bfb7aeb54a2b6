package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Firebase's DatabaseReference: a path in the in-process tree. Writes apply at once;
 * completion listeners are posted to the main looper.
 */
public class DatabaseReference extends Query {

    public interface CompletionListener {
        void onComplete(DatabaseError databaseError, DatabaseReference databaseReference);
    }

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, null);
    }

    /** A child path; slashes in {@code pathString} go down several levels. */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        // Firebase throws DatabaseException for a path holding '.', '#', '$', '[' or ']', but this
        // stub accepts any characters and only drops empty segments.
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                childPath.add(segment);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    public DatabaseReference push() {
        return child(database.nextPushKey());
    }

    public String getKey() {
        return key();
    }

    public Task<Void> setValue(Object value) {
        write(Tree.toTree(value));
        // The task is complete at once, while in Firebase it completes only when the server
        // confirms the write.
        return Tasks.forResult(null);
    }

    public void setValue(Object value, final CompletionListener listener) {
        setValue(value);
        post(() -> listener.onComplete(null, this));
    }

    public Task<Void> removeValue() {
        write(null);
        return Tasks.forResult(null);
    }

    @SuppressWarnings("unchecked")
    private void write(Object tree) {
        synchronized (database) {
            if (path.isEmpty()) {
                database.root.clear();
                if (tree instanceof Map) {
                    database.root.putAll((Map<String, Object>) tree);
                }
                return;
            }
            List<Map<String, Object>> parents = new ArrayList<>();
            Map<String, Object> node = database.root;
            for (String segment : path.subList(0, path.size() - 1)) {
                parents.add(node);
                Object next = node.get(segment);
                if (!(next instanceof Map)) {
                    if (tree == null) {
                        return;
                    }
                    next = new TreeMap<>(Tree.children(next));
                    node.put(segment, next);
                }
                node = (Map<String, Object>) next;
            }
            if (tree == null) {
                node.remove(key());
                // a node left empty is gone, as in the real database
                for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                    parents.get(i).remove(path.get(i));
                    node = parents.get(i);
                }
            } else {
                node.put(key(), tree);
            }
        }
    }
}
