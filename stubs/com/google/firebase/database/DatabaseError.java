// Stand-in for the Firebase Realtime Database error, given to listeners of a denied path.
package com.google.firebase.database;

public class DatabaseError {

	private final String message;

	DatabaseError(String message) {
		this.message = message;
	}

	public RuntimeException toException() {
		// A plain RuntimeException, unlike Firebase's DatabaseException.
		return new RuntimeException(message);
	}
}
