/*
 * Stand-in for the Firebase Realtime Database client: an in-memory tree in the app's process, with
 * the listeners, queries and tasks the app and FirebaseUI use. See the README.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class Query {
    final String path;
    private final String orderBy;
    private final String start;
    private final String end;
    private final int limit;

    Query(String path, String orderBy, String start, String end, int limit) {
        this.path = path;
        this.orderBy = orderBy;
        this.start = start;
        this.end = end;
        this.limit = limit;
    }

    /**
     * Any earlier ordering is silently replaced, whereas the Firebase client throws an
     * IllegalArgumentException when one query combines two orderBy calls.
     */
    public Query orderByChild(String key) {
        return new Query(this.path, key, this.start, this.end, this.limit);
    }

    public Query startAt(String value) {
        return new Query(this.path, this.orderBy, value, this.end, this.limit);
    }

    public Query endAt(String value) {
        return new Query(this.path, this.orderBy, this.start, value, this.limit);
    }

    /**
     * n is not checked and replaces any earlier limit, whereas the Firebase client throws for a
     * non-positive limit or a limit set twice.
     */
    public Query limitToFirst(int n) {
        return new Query(this.path, this.orderBy, this.start, this.end, n);
    }

    /**
     * Unlike the Firebase client, which fires listeners from its own synced data, this stub
     * resolves the query against the in-memory tree through FirebaseDatabase.addListener; the
     * single-value form passes true to that call.
     */
    public ValueEventListener addValueEventListener(ValueEventListener l) {
        FirebaseDatabase.addListener(this, l, null, false);
        return l;
    }

    public void addListenerForSingleValueEvent(ValueEventListener l) {
        FirebaseDatabase.addListener(this, l, null, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener l) {
        FirebaseDatabase.addListener(this, null, l, false);
        return l;
    }

    public void removeEventListener(ValueEventListener l) {
        FirebaseDatabase.removeListener(this.path, l, null);
    }

    public void removeEventListener(ChildEventListener l) {
        FirebaseDatabase.removeListener(this.path, null, l);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(this.path);
    }

    /** What this query returns from the tree: the node, or its selected children in order. */
    Object view(Object root) {
        Object node = FirebaseDatabase.get(root, this.path);
        if (node instanceof Map && (this.orderBy != null || this.start != null || this.end != null || this.limit != Integer.MAX_VALUE)) {
            List<Entry<String, Object>> children = new ArrayList<>(FirebaseDatabase.children(node).entrySet());
            children.sort((a, b) -> {
                int c = this.compare(this.sortValue(a), this.sortValue(b));
                return c != 0 ? c : FirebaseDatabase.KEY_ORDER.compare(a.getKey(), b.getKey());
            });
            Map<String, Object> result = new LinkedHashMap<>();

            for (Entry<String, Object> child : children) {
                Object v = this.sortValue(child);
                if (result.size() < this.limit && (this.start == null || this.compare(v, this.start) >= 0) && (this.end == null || this.compare(v, this.end) <= 0)) {
                    result.put(child.getKey(), child.getValue());
                }
            }

            return result.isEmpty() ? null : result;
        } else {
            return node;
        }
    }

    private Object sortValue(Entry<String, Object> child) {
        return this.orderBy == null ? child.getKey() : FirebaseDatabase.get(child.getValue(), this.orderBy);
    }

    @SuppressWarnings("unchecked")
    private int compare(Object a, Object b) {
        if (this.orderBy == null) {
            return FirebaseDatabase.KEY_ORDER.compare((String)a, (String)b);
        } else {
            int c = Integer.compare(rank(a), rank(b));
            if (c != 0 || a == null || a instanceof Map) {
                return c;
            } else {
                return a instanceof Number ? Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue()) : ((Comparable<Object>) a).compareTo(b);
            }
        }
    }

    private static int rank(Object v) {
        return v == null ? 0 : (v instanceof Boolean ? 1 : (v instanceof Number ? 2 : (v instanceof String ? 3 : 4)));
    }
}
