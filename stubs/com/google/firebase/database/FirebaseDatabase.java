/*
 * Stand-in for the Firebase Realtime Database client: an in-memory tree in the app's process, with
 * the listeners, queries and tasks the app and FirebaseUI use. See the README.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.Map.Entry;

/**
 * Unlike the Firebase client, this keeps one process-wide in-memory tree with no server,
 * persistence or security rules, and reset() empties it and drops every listener. A write changes
 * the tree at once and posts the events of every changed listener on the main looper. The write's
 * task completes after those events rather than on a server acknowledgement.
 */
public class FirebaseDatabase {
    /** Firebase's key order: 32-bit integer keys first, in numeric order, then the rest. */
    static final Comparator<String> KEY_ORDER = Comparator.comparing(FirebaseDatabase::asInt,
            Comparator.nullsLast(Comparator.<Integer>naturalOrder())).thenComparing(Comparator.naturalOrder());
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private static final Object LOCK = new Object();
    private static final List<Registration> REGISTRATIONS = new ArrayList<>();
    private static Object root;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public static void reset() {
        synchronized (LOCK) {
            root = null;
            REGISTRATIONS.clear();
        }
    }

    static void addListener(Query query, ValueEventListener value, ChildEventListener child, boolean once) {
        synchronized (LOCK) {
            Registration r = new Registration(query, value, child, once);
            REGISTRATIONS.add(r);
            r.last = query.view(root);
            postEvents(r, null, r.last);
        }
    }

    static void removeListener(String path, ValueEventListener value, ChildEventListener child) {
        synchronized (LOCK) {
            REGISTRATIONS.removeIf(r -> r.value == value && r.child == child && r.query.path.equals(path));
        }
    }

    /**
     * Applies the write at once, posts the events of every listener whose view changed, then
     * completes the task after them on the main looper.
     */
    static Task<Void> write(String path, Object value) {
        // Model objects are stored through Gson's view of their fields, not through the getters
        // and setters the Firebase client uses.
        Object node = normalize(value);
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        synchronized (LOCK) {
            root = set(root, segments(path), 0, node);

            for (Registration r : REGISTRATIONS) {
                Object now = r.query.view(root);
                if (!Objects.equals(now, r.last)) {
                    postEvents(r, r.last, now);
                    r.last = now;
                }
            }

            new Handler(Looper.getMainLooper()).post(() -> done.setResult(null));
        }

        return done.getTask();
    }

    /** A value event, or the child events that turn the old children into the new ones. */
    private static void postEvents(Registration r, Object old, Object now) {
        DatabaseReference ref = r.query.getRef();
        if (r.value != null) {
            DataSnapshot s = new DataSnapshot(ref, now);
            post(r, () -> r.value.onDataChange(s));
        } else {
            ChildEventListener l = r.child;
            Map<String, Object> before = children(old);
            Map<String, Object> after = children(now);

            for (Entry<String, Object> e : before.entrySet()) {
                if (!after.containsKey(e.getKey())) {
                    DataSnapshot s = new DataSnapshot(ref.child(e.getKey()), e.getValue());
                    post(r, () -> l.onChildRemoved(s));
                }
            }

            Set<String> staying = unmoved(before, after);
            String prev = null;

            for (Entry<String, Object> ex : after.entrySet()) {
                String previous = prev;
                DataSnapshot s = new DataSnapshot(ref.child(ex.getKey()), ex.getValue());
                if (!before.containsKey(ex.getKey())) {
                    post(r, () -> l.onChildAdded(s, previous));
                } else {
                    if (!staying.contains(ex.getKey())) {
                        post(r, () -> l.onChildMoved(s, previous));
                    }

                    if (!ex.getValue().equals(before.get(ex.getKey()))) {
                        post(r, () -> l.onChildChanged(s, previous));
                    }
                }

                prev = ex.getKey();
            }
        }
    }

    /** The kept children that need no move: a longest run of them in the same relative order. */
    private static Set<String> unmoved(Map<String, Object> before, Map<String, Object> after) {
        Map<String, Integer> oldIndex = new HashMap<>();

        for (String key : before.keySet()) {
            oldIndex.put(key, oldIndex.size());
        }

        List<String> kept = new ArrayList<>();

        for (String key : after.keySet()) {
            if (oldIndex.containsKey(key)) {
                kept.add(key);
            }
        }

        int[] tails = new int[kept.size()];
        int[] from = new int[kept.size()];
        int length = 0;

        for (int i = 0; i < kept.size(); i++) {
            int lo = 0;
            int hi = length;

            while (lo < hi) {
                int mid = lo + hi >>> 1;
                if (oldIndex.get(kept.get(tails[mid])) < oldIndex.get(kept.get(i))) {
                    lo = mid + 1;
                } else {
                    hi = mid;
                }
            }

            from[i] = lo > 0 ? tails[lo - 1] : -1;
            tails[lo] = i;
            length = Math.max(length, lo + 1);
        }

        Set<String> result = new HashSet<>();

        for (int i = length > 0 ? tails[length - 1] : -1; i >= 0; i = from[i]) {
            result.add(kept.get(i));
        }

        return result;
    }

    /** Runs the event on the main looper unless its listener was removed by then. */
    private static void post(Registration r, Runnable event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (LOCK) {
                if (!REGISTRATIONS.contains(r)) {
                    return;
                }

                if (r.once) {
                    REGISTRATIONS.remove(r);
                }
            }

            event.run();
        });
    }

    private static Object set(Object tree, List<String> keys, int i, Object node) {
        if (i == keys.size()) {
            return node;
        } else {
            Map<String, Object> map = new TreeMap<>(KEY_ORDER);
            if (tree instanceof Map) {
                map.putAll(children(tree));
            }

            Object child = set(map.get(keys.get(i)), keys, i + 1, node);
            if (child == null) {
                map.remove(keys.get(i));
            } else {
                map.put(keys.get(i), child);
            }

            return map.isEmpty() ? null : map;
        }
    }

    static Object get(Object tree, String path) {
        for (String key : segments(path)) {
            tree = tree instanceof Map ? ((Map<?, ?>) tree).get(key) : null;
        }

        return tree;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : Collections.emptyMap();
    }

    static List<String> segments(String path) {
        List<String> keys = new ArrayList<>();

        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }

        return keys;
    }

    /** The stored form of a value: String, Boolean, Long, Double or a key-ordered map; null if empty. */
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        } else if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        } else if (value instanceof Number) {
            return ((Number) value).longValue();
        } else if (value instanceof List) {
            Map<String, Object> map = new HashMap<>();
            for (Object item : (List<?>) value) {
                map.put(String.valueOf(map.size()), item);
            }
            // A list becomes a map keyed "0", "1" and so on, and is read back as that map, whereas
            // the Firebase client can return array-like data as a List.
            return normalize(map);
        } else if (value instanceof Map) {
            Map<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(e.getValue());
                if (child != null) {
                    map.put(String.valueOf(e.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        // a model object: its fields, as Gson writes them
        return normalize(GSON.fromJson(GSON.toJsonTree(value), Object.class));
    }

    private static Integer asInt(String key) {
        if (!key.matches("-?\\d{1,10}")) {
            return null;
        } else {
            long n = Long.parseLong(key);
            return n == (long)((int)n) ? (int)n : null;
        }
    }

    private static final class Registration {
        final Query query;
        final ValueEventListener value;
        final ChildEventListener child;
        final boolean once;
        Object last;

        Registration(Query query, ValueEventListener value, ChildEventListener child, boolean once) {
            this.query = query;
            this.value = value;
            this.child = child;
            this.once = once;
        }
    }
}
