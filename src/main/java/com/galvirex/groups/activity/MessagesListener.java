/*
 * Passes the message listener's callbacks on to ChatActivity. Each data change redraws the message
 * list, and a cancelled read shows the receiving error through BaseActivity's dialog.
 */
package com.galvirex.groups.activity;

import com.galvirex.groups.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class MessagesListener implements ValueEventListener {

	final ChatActivity activity;

	MessagesListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancelled(DatabaseError error) {
		activity.showError(activity.getString(R.string.error_receiving_messages), error.toException());
	}

	@Override
	public void onDataChange(DataSnapshot dataSnapshot) {
		activity.showMessages(dataSnapshot);
	}
}
