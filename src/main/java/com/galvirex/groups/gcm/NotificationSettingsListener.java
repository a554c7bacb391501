package com.galvirex.groups.gcm;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class NotificationSettingsListener implements ValueEventListener {

	final NotificationTopicManager manager;

	NotificationSettingsListener(NotificationTopicManager manager) {
		this.manager = manager;
	}

	@Override
	public void onCancelled(DatabaseError error) {

	}

	@Override
	public void onDataChange(DataSnapshot dataSnapshot) {
		// Each child key is a language holding a Boolean. True subscribes to that room's topic;
		// false unsubscribes.
		for (DataSnapshot child : dataSnapshot.getChildren()) {
			if (child.getValue(Boolean.class)) {
				manager.subscribe(child.getKey());
			} else {
				manager.unsubscribe(child.getKey());
			}
		}
	}

}
