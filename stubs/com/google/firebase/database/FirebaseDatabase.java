// Stand-in for the Firebase Realtime Database client: one in-memory tree of values, kept in this
// process, with listeners that are called at once on the calling thread.
package com.google.firebase.database;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class FirebaseDatabase {

	private static final FirebaseDatabase instance = new FirebaseDatabase();

	private Map<String, Object> root = new TreeMap<String, Object>();
	private final List<Map.Entry<Query, ValueEventListener>> listeners = new ArrayList<Map.Entry<Query, ValueEventListener>>();
	private final Set<String> denied = new HashSet<String>();
	private long lastPushTime;

	public static FirebaseDatabase getInstance() {
		return instance;
	}

	/**
	 * Ignored here; Firebase throws if this is called after the database is first used.
	 */
	public void setPersistenceEnabled(boolean enabled) {
	}

	public DatabaseReference getReference(String path) {
		return new DatabaseReference(this, path);
	}

	/** Empties the tree, the listeners and the denied paths. */
	public void reset() {
		root = new TreeMap<String, Object>();
		listeners.clear();
		denied.clear();
	}

	/** Stands for a server rule: reading or listening at or under path is cancelled. */
	public void deny(String path) {
		denied.add(path);
	}

	synchronized String pushKey() {
		// Keys are a dash and a strictly rising millisecond count in base 36, not Firebase's
		// 20-character push IDs.
		lastPushTime = Math.max(System.currentTimeMillis(), lastPushTime + 1);
		return "-" + Long.toString(lastPushTime, 36);
	}

	Object get(String path) {
		Object node = root;
		for (String key : path.split("/")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	void set(String path, Object value) {
		String[] keys = path.split("/");
		List<Map<String, Object>> parents = new ArrayList<Map<String, Object>>();
		Map<String, Object> node = root;
		for (int i = 0; i < keys.length - 1; i++) {
			parents.add(node);
			Object child = node.get(keys[i]);
			if (!(child instanceof Map)) {
				child = new TreeMap<String, Object>();
				node.put(keys[i], child);
			}
			node = (Map<String, Object>) child;
		}
		if (value == null) {
			node.remove(keys[keys.length - 1]);
			// Empty parents are removed too, as the server keeps no empty nodes.
			for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
				node = parents.get(i);
				node.remove(keys[i]);
			}
		} else {
			node.put(keys[keys.length - 1], value);
		}
		for (Map.Entry<Query, ValueEventListener> entry : new ArrayList<Map.Entry<Query, ValueEventListener>>(listeners)) {
			String at = entry.getKey().path;
			// Every write here fires matching listeners even when the value is unchanged, unlike
			// Firebase, which raises events only on change.
			if (at.equals(path) || at.startsWith(path + "/") || path.startsWith(at + "/")) {
				fire(entry.getKey(), entry.getValue());
			}
		}
	}

	void fire(Query query, ValueEventListener listener) {
		for (String path : denied) {
			if (query.path.equals(path) || query.path.startsWith(path + "/")) {
				listener.onCancelled(new DatabaseError("Permission denied: " + query.path));
				return;
			}
		}
		listener.onDataChange(query.snapshot());
	}

	void listen(Query query, ValueEventListener listener) {
		listeners.add(new AbstractMap.SimpleEntry<Query, ValueEventListener>(query, listener));
		fire(query, listener);
	}

	void remove(String path, ValueEventListener listener) {
		for (Map.Entry<Query, ValueEventListener> entry : new ArrayList<Map.Entry<Query, ValueEventListener>>(listeners)) {
			if (entry.getKey().path.equals(path) && entry.getValue() == listener) {
				listeners.remove(entry);
			}
		}
	}
}
