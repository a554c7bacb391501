/*
 * Turns value events on the user's private-room list into fragment updates: an empty snapshot
 * shows the empty view, and anything else shows the list and loads it. A cancelled read is
 * reported as an error.
 */
package com.galvirex.groups.fragment;

import com.galvirex.groups.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class PrivateRoomsListener implements ValueEventListener {

	final PrivateRoomsFragment fragment;

	PrivateRoomsListener(PrivateRoomsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancelled(DatabaseError error) {
		// getString and showError need an attached fragment, so an error that arrives after detach
		// is dropped.
		if (fragment.getActivity() != null) {
			fragment.showError(fragment.getString(R.string.error_receiving_private_rooms), error.toException());
		}
	}

	@Override
	public void onDataChange(DataSnapshot dataSnapshot) {
		if (dataSnapshot.getChildrenCount() == 0) {
			fragment.showEmptyState();
		} else {
			fragment.showRooms();
			fragment.loadRooms(dataSnapshot);
		}
	}

}
