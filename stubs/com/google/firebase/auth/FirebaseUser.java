// Stand-in for the Firebase Auth user: an id, a display name and a photo URL.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {

	private final String uid;
	private final String displayName;
	private final String photoUrl;

	public FirebaseUser(String uid, String displayName, String photoUrl) {
		this.uid = uid;
		this.displayName = displayName;
		this.photoUrl = photoUrl;
	}

	public String getUid() {
		return uid;
	}

	/** The photo URL, or null. */
	public Uri getPhotoUrl() {
		return photoUrl == null ? null : Uri.parse(photoUrl);
	}

	public String getDisplayName() {
		return displayName;
	}
}
