/*
 * Lets ChatActivity write the private room only after the other user's avatar has been read,
 * passing on whatever arrived.
 */
package com.galvirex.groups.activity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Reads the other user's avatar once, then mirrors the private room for both users; an avatar
 * that can't be read is left out.
 */
class OtherAvatarListener implements ValueEventListener {

	final ChatActivity activity;

	OtherAvatarListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancelled(DatabaseError error) {
		activity.createPrivateRoom(null);
	}

	@Override
	public void onDataChange(DataSnapshot dataSnapshot) {
		// A missing avatar value gives null, the same as a failed read.
		activity.createPrivateRoom(dataSnapshot.getValue(String.class));
	}
}
