package com.galvirex.groups.fragment;

import com.galvirex.groups.adapter.PrivateRoomSelectListener;
import com.galvirex.groups.database.PrivateRoom;

/**
 * Forwards the selected room's user id and user name to openChat, which passes them to the
 * activity's openChat.
 */
class PrivateRoomClickListener implements PrivateRoomSelectListener {

	final PrivateRoomsFragment fragment;

	PrivateRoomClickListener(PrivateRoomsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRoomSelected(PrivateRoom privateRoom) {
		fragment.openChat(privateRoom.getUserId(), privateRoom.getUserName());
	}

}
