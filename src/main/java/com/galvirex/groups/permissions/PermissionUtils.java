/*
 * Checks and requests GET_ACCOUNTS through the Activity's own runtime permission calls.
 */
package com.galvirex.groups.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * The app's one runtime permission, GET_ACCOUNTS, for the account that signs in.
 */
public class PermissionUtils {

	/**
	 * The result reaches RoomsActivity.onRequestPermissionsResult, which ignores this code and
	 * checks the permission again.
	 */
	private static final int REQUEST_CODE = 1;

	public static boolean hasPermissions(Activity activity) {
		return activity.checkSelfPermission(Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED;
	}

	public static void requestPermissions(Activity activity) {
		activity.requestPermissions(new String[] { Manifest.permission.GET_ACCOUNTS }, REQUEST_CODE);
	}
}
