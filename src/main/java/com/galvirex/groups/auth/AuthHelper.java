/*
 * Static shortcuts over the Firebase Auth signed-in user; each call asks FirebaseAuth afresh, so
 * results follow sign-in and sign-out immediately.
 */
package com.galvirex.groups.auth;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class AuthHelper {
	
	public static FirebaseUser getCurrentUser() {
		return FirebaseAuth.getInstance().getCurrentUser();
	}
	
	public static String getCurrentUserId() {
		FirebaseUser user = getCurrentUser();
		return user == null ? null : user.getUid();
	}
	
	public static String getCurrentUserPhotoUrl() {
		FirebaseUser user = getCurrentUser();
		// Returns null both when no user is signed in and when the signed-in user has no photo.
		return user != null && user.getPhotoUrl() != null ? user.getPhotoUrl().toString() : null;
	}

	public static boolean isLoggedIn() {
		return FirebaseAuth.getInstance().getCurrentUser() != null;
	}
	
	public static void signOut() {
		FirebaseAuth.getInstance().signOut();
	}
}
