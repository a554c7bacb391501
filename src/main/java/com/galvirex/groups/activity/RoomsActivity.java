/*
 * Sets up the rooms screen. For a signed-in user, it also stores the profile picture and the saved
 * messaging token under the user's record each time the activity is created.
 */
package com.galvirex.groups.activity;

import android.os.Bundle;

import com.galvirex.groups.R;
import com.galvirex.groups.auth.AuthHelper;
import com.galvirex.groups.permissions.PermissionUtils;

/**
 * The launcher: the public rooms above, the signed-in user's private rooms below.
 */
public class RoomsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rooms);
		if (AuthHelper.isLoggedIn()) {
			String userId = AuthHelper.getCurrentUserId();
			// The test reads this back at users/<id>/avatarUrl, the same path from which a private
			// chat reads the other user's avatar.
			getRepository().saveProfileImage(userId, AuthHelper.getCurrentUserPhotoUrl());
			getRepository().saveGcmId(userId, getPreferences().getGcmToken());
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The fragments read nothing without the permission, so both load again once it is granted.
		if (PermissionUtils.hasPermissions(this)) {
			recreate();
		}
	}
}
