/*
 * Lists public rooms, one per language, and opens ChatActivity for the chosen one. onAttach makes
 * sure the room for the device language exists. onCreateView builds the list and a
 * PublicRoomsListener, and onStart and onStop register and remove that listener with the
 * repository. Without permissions, onAttach and onStart ask for them instead.
 */
package com.galvirex.groups.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvirex.groups.R;
import com.galvirex.groups.activity.ChatActivity;
import com.galvirex.groups.adapter.PublicRoomSelectListener;
import com.galvirex.groups.adapter.PublicRoomsAdapter;
import com.galvirex.groups.permissions.PermissionUtils;
import com.google.firebase.database.ValueEventListener;

public class PublicRoomsFragment extends BaseFragment {

	private ValueEventListener roomsListener;
	/**
	 * Package-private so PublicRoomsListener can hand it each new room list.
	 */
	PublicRoomsAdapter adapter;
	private RecyclerView roomsView;

	private void initRoomsRecycler(View view) {
		roomsView = (RecyclerView) view.findViewById(R.id.roomsRecycler);
		LinearLayoutManager llm = new LinearLayoutManager(getActivity());
		roomsView.setLayoutManager(llm);
		PublicRoomSelectListener itemClickListener = new PublicRoomClickListener(this);
		adapter = new PublicRoomsAdapter(getActivity(), itemClickListener);
		roomsView.setAdapter(adapter);
	}

	private void createListener() {
		roomsListener = new PublicRoomsListener(this);
	}

	/**
	 * Puts the language in the "lang" extra and starts ChatActivity directly, unlike the
	 * two-argument openChat inherited from BaseFragment.
	 */
	void openChat(String lang) {
		Intent chatIntent = new Intent(getActivity(), ChatActivity.class);
		chatIntent.putExtra("lang", lang);
		startActivity(chatIntent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_public_rooms, container, false);
		initRoomsRecycler(view);
		// The listener must exist before onStart() registers it.
		createListener();
		return view;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// getRepository needs the host activity, which super.onAttach has set by this point.
		if (PermissionUtils.hasPermissions(getActivity())) {
			// The device locale's language code, e.g. "en" for an English locale, is used as the
			// room key.
			getRepository().makeSurePublicRoomExists(getResources().getConfiguration().locale.getLanguage());
		} else {
			PermissionUtils.requestPermissions(getActivity());
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Uses the same check as onStop(), so the listener is removed only in the cases where it was
		// added.
		if (PermissionUtils.hasPermissions(getActivity())) {
			getRepository().addPublicRoomAddedListener(roomsListener);
		} else {
			PermissionUtils.requestPermissions(getActivity());
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (PermissionUtils.hasPermissions(getActivity())) {
			getRepository().removePublicRoomAddedListener(roomsListener);
		}
	}

}
