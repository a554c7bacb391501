// Stand-in for Firebase Analytics: does nothing.
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {

	/**
	 * A new instance on each call, unlike Firebase's singleton.
	 */
	public static FirebaseAnalytics getInstance(Context context) {
		return new FirebaseAnalytics();
	}
}
