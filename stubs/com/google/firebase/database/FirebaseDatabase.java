package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Stand-in for Firebase Realtime Database (not served here): one in-process tree of maps, lists
 * and leaves. It starts empty, or from the JSON file named by the system property
 * {@code firebase.database.seed} (stubs/sample-data.json holds the sample shop).
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final TreeMap<String, Object> root = new TreeMap<>();
    private long lastPushId;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            String seed = System.getProperty("firebase.database.seed");
            if (seed != null) {
                try {
                    instance.root.putAll((TreeMap<String, Object>) fromJson(new JSONObject(
                            new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8))));
                } catch (IOException | org.json.JSONException e) {
                    throw new IllegalStateException("Cannot load " + seed, e);
                }
            }
        }
        return instance;
    }

    /** Drops the tree; the next getInstance() starts again (from the seed file, if one is set). */
    public static synchronized void reset() {
        instance = null;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    /** Keys that are unique and sort in the order they were made. */
    synchronized String nextPushKey() {
        lastPushId = Math.max(System.currentTimeMillis() * 1000, lastPushId + 1);
        return String.format("-P%018d", lastPushId);
    }

    private static Object fromJson(Object json) throws org.json.JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            TreeMap<String, Object> map = new TreeMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        return Tree.toTree(json);
    }
}
