// Stand-in for the Firebase Realtime Database: a copy of one node of the stand-in tree, read as it
// was when the snapshot was taken.
package com.google.firebase.database;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private static final Gson GSON = new Gson();

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The node as maps and values, or null when there is nothing there. */
    public Object getValue() {
        return value instanceof Map && ((Map<?, ?>) value).isEmpty() ? null : value;
    }

    public <T> T getValue(Class<T> valueType) {
        Object node = getValue();
        // Uses Gson's field mapping, unlike Firebase's mapper, which goes by public getters,
        // setters and fields.
        return node == null ? null : GSON.fromJson(GSON.toJsonTree(node), valueType);
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }
}
