/*
 * Stand-in for the Firebase Realtime Database (not served here): an in-memory tree of nodes,
 * started with the sample content in stubs/recipes.json, with only the members the app calls.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final TreeMap<String, Object> root = new TreeMap<>();
    private final List<DatabaseReference> watched = new ArrayList<>();
    private final List<ValueEventListener> listeners = new ArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private long lastPushKey;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            // This stub fills its tree once from the recipes.json resource on the classpath and
            // never contacts a server, whereas the real getInstance connects to the project's
            // database and needs an initialized Firebase app.
            try (InputStream in = FirebaseDatabase.class.getResourceAsStream("/recipes.json")) {
                instance.root.putAll((Map<String, Object>) tree(new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())));
            } catch (Exception e) {
                throw new IllegalStateException("sample content unreadable", e);
            }
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    String pushKey() {
        // keys sort in the order they were made
        lastPushKey = Math.max(lastPushKey + 1, System.currentTimeMillis() * 1000);
        // Keys here are a dash and 19 zero-padded digits, e.g. a value of 5 gives
        // "-0000000000000000005"; real push IDs are 20 characters mixing a timestamp with random
        // characters, though both sort in creation order.
        return String.format("-%019d", lastPushKey);
    }

    Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map) node).get(key) : null;
        }
        return copy(node);
    }

    void write(List<String> path, Object value) {
        TreeMap<String, Object> parent = root;
        for (String key : path.subList(0, path.size() - 1)) {
            if (!(parent.get(key) instanceof TreeMap)) {
                parent.put(key, new TreeMap<String, Object>());
            }
            parent = (TreeMap<String, Object>) parent.get(key);
        }
        String last = path.get(path.size() - 1);
        if (value == null) {
            parent.remove(last);
        } else {
            parent.put(last, tree(value));
        }
        for (int i = 0; i < watched.size(); i++) {
            List<String> other = watched.get(i).path;
            int common = Math.min(other.size(), path.size());
            if (other.subList(0, common).equals(path.subList(0, common))) {
                tell(watched.get(i), listeners.get(i));
            }
        }
    }

    void listen(DatabaseReference reference, ValueEventListener listener) {
        watched.add(reference);
        listeners.add(listener);
        tell(reference, listener);
    }

    void unlisten(List<String> path, ValueEventListener listener) {
        for (int i = 0; i < watched.size(); i++) {
            if (listeners.get(i) == listener && watched.get(i).path.equals(path)) {
                watched.remove(i);
                listeners.remove(i);
                return;
            }
        }
    }

    private void tell(final DatabaseReference reference, final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(read(reference.path));
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    /** JSON objects and beans (their non-null getters) become nodes; other values stay leaves. */
    static Object tree(Object value) {
        try {
            if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                return value;
            }
            TreeMap<String, Object> node = new TreeMap<>();
            if (value instanceof JSONObject) {
                JSONObject json = (JSONObject) value;
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    node.put(key, tree(json.get(key)));
                }
            } else {
                for (Method getter : value.getClass().getMethods()) {
                    String name = getter.getName();
                    Object property = getter.getParameterTypes().length == 0 && name.startsWith("get")
                            && !name.equals("getClass") ? getter.invoke(value) : null;
                    if (property != null) {
                        node.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), tree(property));
                    }
                }
            }
            return node;
        } catch (ReflectiveOperationException | JSONException e) {
            throw new IllegalArgumentException("can't store " + value, e);
        }
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        TreeMap<String, Object> copy = new TreeMap<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet()) {
            copy.put(entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }
}
