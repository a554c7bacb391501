package com.galvirex.groups.fragment;

import com.galvirex.groups.adapter.PrivateRoomSelectListener;
import com.galvirex.groups.database.PrivateRoom;

/**
 * Forwards the selected room's user id and user name to logMessage, which passes them to the
 * activity's openChat.
 */
class PrivateRoomClickListener implements PrivateRoomSelectListener {

	final PrivateRoomsFragment fragment;

	PrivateRoomClickListener(PrivateRoomsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRoomSelected(PrivateRoom privateRoom) {
		fragment.logMessage(privateRoom.getUserId(), privateRoom.getUserName());
	}

}
