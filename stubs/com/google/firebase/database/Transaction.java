// Stand-in for the Firebase Realtime Database transaction types.
package com.google.firebase.database;

public class Transaction {

	public interface Handler {
		Result doTransaction(MutableData data);

		void onComplete(DatabaseError error, boolean committed, DataSnapshot data);
	}

	public static class Result {
		final MutableData data;

		Result(MutableData data) {
			this.data = data;
		}
	}

	public static Result success(MutableData data) {
		return new Result(data);
	}
}
