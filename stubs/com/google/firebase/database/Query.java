// Stand-in for the Firebase Realtime Database query: a path with an optional limit to its last
// children.
package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

public class Query {

	final FirebaseDatabase database;
	final String path;
	private final int limit;

	Query(FirebaseDatabase database, String path, int limit) {
		this.database = database;
		this.path = path;
		this.limit = limit;
	}

	/** The last n children in key order. */
	public Query limitToLast(int n) {
		// Accepts any n; zero or less gives no limit, where Firebase throws
		// IllegalArgumentException.
		return new Query(database, path, n);
	}

	/** Listens: fires now and after every change at, under or above this path. */
	public void addValueEventListener(ValueEventListener listener) {
		database.listen(this, listener);
	}

	/** Fires once, now. */
	public void addListenerForSingleValueEvent(ValueEventListener listener) {
		database.fire(this, listener);
	}

	/** Removes the listener from every query at this path. */
	public void removeEventListener(ValueEventListener listener) {
		database.remove(path, listener);
	}

	DataSnapshot snapshot() {
		Object value = database.get(path);
		if (limit > 0 && value instanceof Map) {
			TreeMap<String, Object> last = new TreeMap<String, Object>();
			for (Map.Entry<String, ?> child : ((TreeMap<String, ?>) value).descendingMap().entrySet()) {
				if (last.size() == limit) break;
				last.put(child.getKey(), child.getValue());
			}
			value = last;
		}
		return new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), value);
	}
}
