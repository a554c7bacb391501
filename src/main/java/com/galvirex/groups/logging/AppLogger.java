/*
 * Sends debug messages to the Android log under the tag "Groups".
 */
package com.galvirex.groups.logging;

import android.util.Log;

public class AppLogger {

	public static void log(String message) {
		Log.d("Groups", message);
	}
}
