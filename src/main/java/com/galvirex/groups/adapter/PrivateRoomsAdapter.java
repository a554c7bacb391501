/*
 * Backs the private rooms RecyclerView. setRooms swaps in a whole list and redraws, each bound
 * holder remembers its room, and a click hands that room to the PrivateRoomSelectListener. In the
 * tests, a click on Cid's row starts ChatActivity with "cid" and "Cid".
 */
package com.galvirex.groups.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvirex.groups.R;
import com.galvirex.groups.database.PrivateRoom;

import java.util.ArrayList;
import java.util.List;

/**
 * A row per room with the other user's name; a click selects the room.
 */
public class PrivateRoomsAdapter extends RecyclerView.Adapter<PrivateRoomsAdapter.RoomHolder> {

	private final Context context;
	private final PrivateRoomSelectListener listener;
	/**
	 * The list starts empty, so there are no rows before the first setRooms.
	 */
	private List<PrivateRoom> rooms = new ArrayList<PrivateRoom>();

	public PrivateRoomsAdapter(Context context, PrivateRoomSelectListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void setRooms(List<PrivateRoom> rooms) {
		// The list is kept as given, not copied, so later changes to it show only after another
		// notify.
		this.rooms = rooms;
		notifyDataSetChanged();
	}

	@Override
	public RoomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new RoomHolder(LayoutInflater.from(context).inflate(R.layout.item_private_room, parent, false));
	}

	@Override
	public void onBindViewHolder(RoomHolder holder, int position) {
		// The holder keeps the room rather than the position, so a click reports the room that was
		// bound to that row.
		holder.room = rooms.get(position);
		holder.name.setText(holder.room.getUserName());
	}

	@Override
	public int getItemCount() {
		return rooms.size();
	}

	class RoomHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		final TextView name;
		PrivateRoom room;

		RoomHolder(View itemView) {
			super(itemView);
			name = (TextView) itemView.findViewById(R.id.name);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			listener.onRoomSelected(room);
		}
	}
}
