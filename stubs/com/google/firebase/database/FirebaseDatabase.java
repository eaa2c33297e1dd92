// Stand-in for the Firebase Realtime Database: one JSON tree in this process, shared by the whole
// app. Writes apply at once; every listener is called later on the main looper, never inside the
// call that registered it or that wrote.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private Map<String, Object> root = new TreeMap<>();
    private final List<ChildListener> childListeners = new ArrayList<>();
    private long pushCount;

    private static class ChildListener {
        final List<String> path;
        final ChildEventListener listener;

        ChildListener(List<String> path, ChildEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    /** Keys are the time of creation and a running count, so they sort in creation order. */
    String newKey() {
        // Firebase push keys are 20 characters from its own alphabet; these are a dash, 13 digits
        // of milliseconds and a 5-digit count.
        return String.format(Locale.US, "-%013d%05d", System.currentTimeMillis(), ++pushCount % 100000);
    }

    Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    void write(List<String> path, Object value) {
        List<Set<String>> before = new ArrayList<>();
        for (ChildListener child : childListeners) {
            before.add(childKeys(child.path));
        }
        Object copy = copy(value);
        if (path.isEmpty()) {
            root = copy instanceof Map ? (Map<String, Object>) copy : new TreeMap<>();
        } else {
            Map<String, Object> parent = root;
            for (String key : path.subList(0, path.size() - 1)) {
                Object next = parent.get(key);
                if (!(next instanceof Map)) {
                    next = new TreeMap<String, Object>();
                    parent.put(key, next);
                }
                parent = (Map<String, Object>) next;
            }
            String last = path.get(path.size() - 1);
            if (copy == null) {
                // A removal can leave an empty parent map in the tree, which Firebase would prune.
                parent.remove(last);
            } else {
                parent.put(last, copy);
            }
        }
        for (int i = 0; i < before.size(); i++) {
            ChildListener child = childListeners.get(i);
            for (String key : childKeys(child.path)) {
                if (!before.get(i).contains(key)) {
                    List<String> childPath = new ArrayList<>(child.path);
                    childPath.add(key);
                    DataSnapshot snapshot = new DataSnapshot(copy(read(childPath)));
                    // Only onChildAdded is ever sent; Firebase also reports changed, removed and
                    // moved children through the other callbacks.
                    post(() -> child.listener.onChildAdded(snapshot, null));
                }
            }
        }
    }

    void addValueListener(List<String> path, ValueEventListener listener) {
        post(() -> listener.onDataChange(new DataSnapshot(copy(read(path)))));
    }

    void addChildListener(List<String> path, ChildEventListener listener) {
        childListeners.add(new ChildListener(path, listener));
    }

    void removeChildListener(List<String> path, ChildEventListener listener) {
        childListeners.removeIf(child -> child.listener == listener && child.path.equals(path));
    }

    private Set<String> childKeys(List<String> path) {
        Object node = read(path);
        return node instanceof Map ? new HashSet<>(((Map<String, ?>) node).keySet()) : new HashSet<>();
    }

    /** A deep copy in which maps are sorted by key and null values are left out. */
    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> map = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            if (entry.getValue() != null) {
                map.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
            }
        }
        return map;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
