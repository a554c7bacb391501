// Stand-in for the Firebase Realtime Database transaction data: the value a transaction reads and
// sets.
package com.google.firebase.database;

public class MutableData {

	Object value;

	MutableData(Object value) {
		this.value = value;
	}

	public <T> T getValue(Class<T> type) {
		return DataSnapshot.fromTree(value, type);
	}

	public void setValue(Object value) {
		this.value = DataSnapshot.toTree(value);
	}
}
