/*
 * Sets the Notifications menu item's check mark from the room's stored flag, which ChatActivity's
 * menu setup reads once.
 */
package com.galvirex.groups.activity;

import android.view.MenuItem;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Checks the Notifications item when the user has them enabled for the room.
 */
class NotificationsCheckListener implements ValueEventListener {

	final MenuItem item;

	NotificationsCheckListener(MenuItem item) {
		this.item = item;
	}

	@Override
	public void onCancelled(DatabaseError error) {
	}

	@Override
	public void onDataChange(DataSnapshot dataSnapshot) {
		// Only a stored true checks the item; a missing value or false unchecks it, and a failed
		// read leaves it as it was.
		item.setChecked(Boolean.TRUE.equals(dataSnapshot.getValue()));
	}
}
