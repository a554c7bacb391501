// Stand-in for the Firebase Realtime Database reference: reads and writes one path of the
// in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

public class DatabaseReference extends Query {

	DatabaseReference(FirebaseDatabase database, String path) {
		super(database, path, 0);
	}

	public DatabaseReference child(String key) {
		return new DatabaseReference(database, path + "/" + key);
	}

	/** A new child under a unique key that sorts after every earlier one. */
	public DatabaseReference push() {
		return child(database.pushKey());
	}

	/** Sets the value here; null removes it. */
	public void setValue(Object value) {
		database.set(path, DataSnapshot.toTree(value));
	}

	public void runTransaction(Transaction.Handler handler) {
		// Runs doTransaction once and always reports committed, unlike Firebase, which may rerun
		// it.
		MutableData data = new MutableData(database.get(path));
		Transaction.Result result = handler.doTransaction(data);
		database.set(path, result.data.value);
		handler.onComplete(null, true, snapshot());
	}
}
