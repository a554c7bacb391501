/*
 * Shows the signed-in user's private rooms in a RecyclerView and swaps it with a "no rooms"
 * TextView. onCreateView builds the views, the adapter and a PrivateRoomsListener. onStart
 * registers that listener with the repository, and its callbacks call showEmptyState, showRooms
 * and loadRooms. Item clicks go through PrivateRoomClickListener to openChat.
 */
package com.galvirex.groups.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvirex.groups.R;
import com.galvirex.groups.adapter.PrivateRoomSelectListener;
import com.galvirex.groups.adapter.PrivateRoomsAdapter;
import com.galvirex.groups.auth.AuthHelper;
import com.galvirex.groups.database.PrivateRoom;
import com.galvirex.groups.permissions.PermissionUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the signed-in user's private rooms. The listener is added in onStart() and removed in onStop() for the
 * user it was added for, so the two calls pair up even if that user signs out in between.
 */
public class PrivateRoomsFragment extends BaseFragment {

	private ValueEventListener roomsListener;
	/**
	 * User id the listener was last registered under; it stays null until onStart first registers,
	 * which makes onStop skip removal until then.
	 */
	private String roomsUserId;
	private RecyclerView roomsView;
	private PrivateRoomsAdapter adapter;
	private TextView emptyView;

	/**
	 * Rebuilds the whole list from the snapshot on every change. Each child's key is set as the
	 * room's user id, since it is not read from the stored value.
	 */
	void loadRooms(DataSnapshot dataSnapshot) {

		List<PrivateRoom> rooms = new ArrayList<PrivateRoom>();
		for (DataSnapshot child : dataSnapshot.getChildren()) {
			PrivateRoom room = child.getValue(PrivateRoom.class);
			room.setUserId(child.getKey());
			rooms.add(room);
		}

		adapter.setRooms(rooms);

	}

	private void createRoomsListener() {
		roomsListener = new PrivateRoomsListener(this);
	}

	private void initRoomsRecycler(View view) {
		roomsView = (RecyclerView) view.findViewById(R.id.roomsRecycler);
		LinearLayoutManager llm = new LinearLayoutManager(getActivity());
		roomsView.setLayoutManager(llm);
		PrivateRoomSelectListener itemClickListener = new PrivateRoomClickListener(this);
		adapter = new PrivateRoomsAdapter(getActivity(), itemClickListener);
		roomsView.setAdapter(adapter);
	}

	private void bindEmptyView(View view) {
		emptyView = (TextView) view.findViewById(R.id.noPrivateRooms);
		// Hidden at first; the listener or onStart decides which of the two views shows.
		emptyView.setVisibility(View.GONE);
	}

	/**
	 * Uses both views, so it is only valid after onCreateView has run.
	 */
	final void showEmptyState() {
		emptyView.setVisibility(View.VISIBLE);
		roomsView.setVisibility(View.GONE);
	}

	final void showRooms() {
		roomsView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_private_rooms, container, false);
		bindEmptyView(view);
		initRoomsRecycler(view);
		// The listener must exist before onStart() registers it with the repository.
		createRoomsListener();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (AuthHelper.isLoggedIn() && PermissionUtils.hasPermissions(getActivity())) {
			roomsUserId = AuthHelper.getCurrentUserId();
			getRepository().addPrivateRoomAddedListener(roomsUserId, roomsListener);
		} else {
			// When the user is signed out or permissions are missing, nothing is registered and
			// the empty view shows.
			showEmptyState();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (roomsUserId != null) {
			getRepository().removePrivateRoomAddedListener(roomsUserId, roomsListener);
		}
	}

}
