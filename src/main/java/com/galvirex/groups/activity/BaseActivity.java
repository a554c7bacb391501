/*
 * Gives the app's activities a shared base: the repository and preferences come from
 * GroupsApplication, openChat starts ChatActivity for a private chat, and showError logs the
 * failure and shows an AlertDialogFragment that reports its clicks to the activity itself.
 * ChatActivity and RoomsActivity extend it, and the listeners that ChatActivity creates report
 * failures through showError.
 */
package com.galvirex.groups.activity;

import android.app.Activity;
import android.content.Intent;

import com.galvirex.groups.R;
import com.galvirex.groups.application.GroupsApplication;
import com.galvirex.groups.database.FirebaseRepository;
import com.galvirex.groups.dialog.AlertDialogFragment;
import com.galvirex.groups.dialog.AlertDialogListener;
import com.galvirex.groups.logging.AppLogger;
import com.galvirex.groups.preferences.AppPreferences;

/**
 * What the fragments ask of their activity: the repository, opening a private chat and showing an
 * error. The error dialog's OK button closes it.
 */
public class BaseActivity extends Activity implements AlertDialogListener {

	public FirebaseRepository getRepository() {
		return ((GroupsApplication) getApplication()).getChatRepository();
	}

	AppPreferences getPreferences() {
		return ((GroupsApplication) getApplication()).getPreferences();
	}

	public void openChat(String userId, String userName) {
		Intent intent = new Intent(this, ChatActivity.class);
		// The same extra keys as the private message notifications.
		intent.putExtra("fromUserId", userId);
		intent.putExtra("fromUserName", userName);
		startActivity(intent);
	}

	public void showError(String message, Throwable throwable) {
		AppLogger.log(message + ": " + throwable);
		// A null negative label leaves only the OK button, which the RoomsActivity test sees
		// hidden; the tag "error" is how that test finds the dialog.
		AlertDialogFragment.newInstance(message, getString(R.string.ok), null, this).show(getFragmentManager(), "error");
	}

	@Override
	public void onPositiveClick(AlertDialogFragment dialog) {
		dialog.dismiss();
	}

	@Override
	public void onNegativeClick(AlertDialogFragment dialog) {
	}
}
