/*
 * Receives the public room whose row was clicked in PublicRoomsAdapter.
 */
package com.galvirex.groups.adapter;

import com.galvirex.groups.database.PublicRoom;

public interface PublicRoomSelectListener {
	public void onRoomSelected(PublicRoom room);
}
