/*
 * Backs the public rooms RecyclerView. setRooms replaces the whole list, onBindViewHolder shows
 * each room's language name and message count, and a row click passes the bound room to the
 * PublicRoomSelectListener. In the tests, a room with count 7 reads "French" and "7 messages", and
 * clicking it opens ChatActivity with lang "fr".
 */
package com.galvirex.groups.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvirex.groups.R;
import com.galvirex.groups.database.PublicRoom;
import com.galvirex.groups.language.LanguageNames;

import java.util.ArrayList;
import java.util.List;

/**
 * A row per room with its language name and message count; a click selects the room.
 */
public class PublicRoomsAdapter extends RecyclerView.Adapter<PublicRoomsAdapter.RoomHolder> {

	private final Context context;
	private final PublicRoomSelectListener listener;
	private final LanguageNames languageNames;
	private List<PublicRoom> rooms = new ArrayList<PublicRoom>();

	public PublicRoomsAdapter(Context context, PublicRoomSelectListener listener) {
		this.context = context;
		this.listener = listener;
		// Made once here and shared by every bind, rather than built per row.
		this.languageNames = new LanguageNames(context);
	}

	public void setRooms(List<PublicRoom> rooms) {
		this.rooms = rooms;
		notifyDataSetChanged();
	}

	@Override
	public RoomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new RoomHolder(LayoutInflater.from(context).inflate(R.layout.item_public_room, parent, false));
	}

	@Override
	public void onBindViewHolder(RoomHolder holder, int position) {
		// Keeping the room in the holder lets onClick report it without looking up the position
		// again.
		holder.room = rooms.get(position);
		holder.name.setText(languageNames.getLanguageName(holder.room.getLang()));
		// room_message_count takes the count as its argument, so a newly made room shows "0
		// messages".
		holder.count.setText(context.getString(R.string.room_message_count, holder.room.getCount()));
	}

	@Override
	public int getItemCount() {
		return rooms.size();
	}

	class RoomHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		final TextView name, count;
		PublicRoom room;

		RoomHolder(View itemView) {
			super(itemView);
			name = (TextView) itemView.findViewById(R.id.name);
			count = (TextView) itemView.findViewById(R.id.count);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			listener.onRoomSelected(room);
		}
	}
}
