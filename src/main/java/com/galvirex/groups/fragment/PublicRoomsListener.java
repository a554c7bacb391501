/*
 * Converts each value event on the public-room list into PublicRoom objects and replaces the
 * fragment adapter's whole list with them. A cancelled read is shown as an error through the
 * fragment.
 */
package com.galvirex.groups.fragment;

import com.galvirex.groups.R;
import com.galvirex.groups.database.PublicRoom;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

class PublicRoomsListener implements ValueEventListener {

	final PublicRoomsFragment fragment;

	PublicRoomsListener(PublicRoomsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancelled(DatabaseError error) {
		fragment.showError(fragment.getString(R.string.error_receiving_public_rooms), error.toException());
	}

	@Override
	public void onDataChange(DataSnapshot dataSnapshot) {
		List<PublicRoom> rooms = new ArrayList<PublicRoom>();
		for (DataSnapshot child : dataSnapshot.getChildren()) {
			PublicRoom room = child.getValue(PublicRoom.class);
			// The child key is the room's language code, so it is copied onto the room object.
			room.setLang(child.getKey());
			rooms.add(room);
		}
		fragment.adapter.setRooms(rooms);
	}

}
