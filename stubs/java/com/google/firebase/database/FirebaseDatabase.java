// Stand-in for Firebase Realtime Database (no server here): a small working in-memory replacement.
// One tree per app. Every write replaces the nodes on its path with new ones, so the tree before a
// write can be compared with the tree after it: each child-event listener is told what was added,
// changed or removed among the children of its node.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import java.net.URI;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final Map<FirebaseApp, FirebaseDatabase> instances = new HashMap<>();

    /** Null, or a TreeMap whose values are String, Long, Double, Boolean or TreeMap. */
    private Object root;
    private final List<SimpleEntry<List<String>, ChildEventListener>> listeners = new ArrayList<>();
    private long pushCount;

    public static synchronized FirebaseDatabase getInstance(FirebaseApp app) {
        return instances.computeIfAbsent(app, a -> new FirebaseDatabase());
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    /** The reference at the URL's path, e.g. "https://host/games/1" gives games/1. */
    public DatabaseReference getReferenceFromUrl(String url) {
        return getReference().child(URI.create(url).getPath());
    }

    /** Keys are unique in this database, and a later key sorts after an earlier one. */
    synchronized String nextPushKey() {
        return String.format("-P%012d", ++pushCount);
    }

    synchronized void write(List<String> path, Object value) {
        Object before = root;
        root = replace(root, path, 0, normalize(value));
        for (SimpleEntry<List<String>, ChildEventListener> l : new ArrayList<>(listeners)) {
            tell(l.getValue(), children(before, l.getKey()), children(root, l.getKey()));
        }
    }

    /** Tells the listener of each child that is there now, then of each later change. */
    synchronized void listen(List<String> path, ChildEventListener listener) {
        tell(listener, Collections.<String, Object>emptyMap(), children(root, path));
        listeners.add(new SimpleEntry<>(path, listener));
    }

    synchronized void stopListening(List<String> path, ChildEventListener listener) {
        listeners.remove(new SimpleEntry<>(path, listener));
    }

    /** A copy of node with value at path; empty maps are dropped, as Firebase keeps no empty node. */
    @SuppressWarnings("unchecked")
    private static Object replace(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) return value;
        TreeMap<String, Object> copy = node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
        String key = path.get(depth);
        Object child = replace(copy.get(key), path, depth + 1, value);
        if (child == null) copy.remove(key);
        else copy.put(key, child);
        return copy.isEmpty() ? null : copy;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> children(Object node, List<String> path) {
        for (String key : path) {
            node = node instanceof Map ? ((Map<String, Object>) node).get(key) : null;
        }
        return node instanceof Map ? (Map<String, Object>) node : Collections.<String, Object>emptyMap();
    }

    private static Object normalize(Object value) {
        if (value instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(e.getValue());
                if (child != null) map.put(e.getKey().toString(), child);
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Float || value instanceof Double) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        return value;
    }

    /** Removed children first, then added and changed ones in key order, each with the key before it. */
    private static void tell(ChildEventListener listener, Map<String, Object> before, Map<String, Object> after) {
        for (Map.Entry<String, Object> e : before.entrySet()) {
            if (!after.containsKey(e.getKey())) listener.onChildRemoved(new DataSnapshot(e.getKey(), e.getValue()));
        }
        String previous = null;
        for (Map.Entry<String, Object> e : after.entrySet()) {
            Object was = before.get(e.getKey());
            if (was == null) listener.onChildAdded(new DataSnapshot(e.getKey(), e.getValue()), previous);
            else if (!was.equals(e.getValue())) listener.onChildChanged(new DataSnapshot(e.getKey(), e.getValue()), previous);
            previous = e.getKey();
        }
    }
}
