// Stand-in for Firebase Auth: holds the signed-in user. There is no sign-in screen; a test or the
// start command signs a user in with signIn.
package com.google.firebase.auth;

public class FirebaseAuth {

	private static final FirebaseAuth instance = new FirebaseAuth();

	private FirebaseUser currentUser;

	public static FirebaseAuth getInstance() {
		return instance;
	}

	public FirebaseUser getCurrentUser() {
		return currentUser;
	}

	public void signIn(FirebaseUser user) {
		currentUser = user;
	}

	public void signOut() {
		currentUser = null;
	}
}
