/*
 * Stand-in for the Firebase Realtime Database's DatabaseReference (not served here): a path in
 * the in-memory tree of FirebaseDatabase.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String key) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(key);
        return new DatabaseReference(database, childPath);
    }

    /** A child under a new key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        return child(database.pushKey());
    }

    /** Stores value (null removes) and tells the listeners on this path, above and below it. */
    public void setValue(Object value) {
        database.write(path, value);
    }

    /** Tells the listener the current value at once and after every change, on the main thread. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener);
        return listener;
    }

    /** Stops telling the listener of this path. */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }
}
