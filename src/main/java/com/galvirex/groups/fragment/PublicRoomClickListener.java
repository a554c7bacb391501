/*
 * Opens the clicked public room's chat by passing its language code to
 * PublicRoomsFragment.openChat(String), which starts ChatActivity.
 */
package com.galvirex.groups.fragment;

import com.galvirex.groups.adapter.PublicRoomSelectListener;
import com.galvirex.groups.database.PublicRoom;

class PublicRoomClickListener implements PublicRoomSelectListener {

	final PublicRoomsFragment fragment;

	PublicRoomClickListener(PublicRoomsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRoomSelected(PublicRoom publicRoom) {
		fragment.openChat(publicRoom.getLang());
	}

}
