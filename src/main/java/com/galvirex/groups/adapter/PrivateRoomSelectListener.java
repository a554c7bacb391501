/*
 * Receives the private room whose row was clicked in PrivateRoomsAdapter.
 */
package com.galvirex.groups.adapter;

import com.galvirex.groups.database.PrivateRoom;

public interface PrivateRoomSelectListener {
	public void onRoomSelected(PrivateRoom room);
}
