/*
 * Starts RoomsActivity with data and the permission set up per test, and checks both room lists,
 * the permission request, the error dialog and AlertDialogFragment's buttons. The h900dp qualifier
 * gives a tall screen, so the lists can lay out every row the tests count with getChildCount.
 */
package com.galvirex.groups;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galvirex.groups.activity.ChatActivity;
import com.galvirex.groups.activity.RoomsActivity;
import com.galvirex.groups.dialog.AlertDialogFragment;
import com.galvirex.groups.dialog.AlertDialogListener;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@Config(qualifiers = "h900dp")
public class RoomsActivityTest extends GroupsTestBase {

	/**
	 * row is a laid-out child of the list, not an adapter position, and id picks a view inside it.
	 */
	private static String rowText(ListView list, int row, int id) {
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}

	@Test
	public void startMakesTheDeviceLanguageRoomAndListsIt() {
		grantAccounts();
		RoomsActivity activity = Robolectric.setupActivity(RoomsActivity.class);
		ListView rooms = (ListView) activity.findViewById(R.id.publicRooms);

		// With the permission granted and no rooms stored, start creates the room for the test's
		// English locale with count 0.
		assertEquals(0L, read("public/rooms/en/count"));
		assertEquals(1, rooms.getChildCount());
		assertEquals("English", rowText(rooms, 0, R.id.name));
		assertEquals("0 messages", rowText(rooms, 0, R.id.count));
	}

	@Test
	public void withoutThePermissionItIsAskedForAndNothingIsRead() {
		write("public/rooms/fr/count", 3);
		// Without grantAccounts, the activity asks for GET_ACCOUNTS and neither creates the en
		// room nor lists fr.
		ActivityController<RoomsActivity> controller = Robolectric.buildActivity(RoomsActivity.class).setup();

		assertArrayEquals(new String[] { Manifest.permission.GET_ACCOUNTS },
				shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions);
		assertNull(read("public/rooms/en"));
		assertEquals(0, ((ListView) controller.get().findViewById(R.id.publicRooms)).getChildCount());

		grantAccounts();
		// Granting and then reporting the result recreates the activity; after idling, the list
		// shows fr and the newly made en, two rows.
		controller.get().onRequestPermissionsResult(1, new String[] { Manifest.permission.GET_ACCOUNTS }, new int[] { 0 });
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ((ListView) controller.get().findViewById(R.id.publicRooms)).getChildCount());
	}

	@Test
	public void publicRoomsAreListedWithTheirCountsAndOpenTheirChat() {
		grantAccounts();
		write("public/rooms/de/count", 2);
		write("public/rooms/fr/count", 7);
		RoomsActivity activity = Robolectric.setupActivity(RoomsActivity.class);
		ListView rooms = (ListView) activity.findViewById(R.id.publicRooms);

		// There are three rows, in key order de, en, fr: the two written here plus the en room
		// made at start.
		assertEquals(3, rooms.getChildCount());
		assertEquals("German", rowText(rooms, 0, R.id.name));
		assertEquals("2 messages", rowText(rooms, 0, R.id.count));
		assertEquals("French", rowText(rooms, 2, R.id.name));
		assertEquals("7 messages", rowText(rooms, 2, R.id.count));

		// Clicking the French row starts ChatActivity with lang fr.
		rooms.getChildAt(2).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("fr", started.getStringExtra("lang"));
	}

	@Test
	public void privateRoomsOfTheSignedInUserAreListedAndOpenTheChat() {
		grantAccounts();
		signIn("amy", "Amy");
		// The write under bob must not show in amy's list, which has only Bob and Cid.
		write("private/rooms/amy/bob/userName", "Bob");
		write("private/rooms/amy/cid/userName", "Cid");
		write("private/rooms/bob/amy/userName", "Amy");
		RoomsActivity activity = Robolectric.setupActivity(RoomsActivity.class);
		ListView rooms = (ListView) activity.findViewById(R.id.privateRooms).findViewById(R.id.roomsRecycler);

		// Start saved Amy's auth photo as her avatar.
		assertEquals("http://photos.test/amy.png", read("users/amy/avatarUrl"));
		assertEquals(2, rooms.getChildCount());
		assertEquals("Bob", rowText(rooms, 0, R.id.name));
		assertEquals("Cid", rowText(rooms, 1, R.id.name));
		// With rooms present, the empty text is hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.noPrivateRooms).getVisibility());

		rooms.getChildAt(1).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("cid", started.getStringExtra("fromUserId"));
		assertEquals("Cid", started.getStringExtra("fromUserName"));
	}

	@Test
	public void signedOutOrWithoutRoomsTheEmptyTextShows() {
		grantAccounts();
		// A room stored for amy stays unlisted while signed out, and cid signed in has none, so
		// both starts show the empty text.
		write("private/rooms/amy/bob/userName", "Bob");
		RoomsActivity activity = Robolectric.setupActivity(RoomsActivity.class);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.noPrivateRooms).getVisibility());

		signIn("cid", "Cid");
		activity = Robolectric.setupActivity(RoomsActivity.class);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.noPrivateRooms).getVisibility());
	}

	@Test
	public void aDeniedReadShowsTheErrorDialogThatOkCloses() {
		grantAccounts();
		// Denying reads under public/rooms makes the rooms listener cancel, which routes through
		// showError.
		FirebaseDatabase.getInstance().deny("public/rooms");
		RoomsActivity activity = Robolectric.setupActivity(RoomsActivity.class);
		shadowOf(Looper.getMainLooper()).idle();

		DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("error");
		View root = dialog.getDialog().findViewById(R.id.text).getRootView();
		assertEquals(activity.getString(R.string.error_receiving_public_rooms),
				((TextView) root.findViewById(R.id.text)).getText().toString());
		// The error dialog passes no negative label, so that button is hidden.
		assertEquals(View.GONE, root.findViewById(R.id.negativeButton).getVisibility());

		// OK dismisses the dialog through BaseActivity.onPositiveClick, removing the fragment
		// tagged error.
		root.findViewById(R.id.positiveButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(activity.getFragmentManager().findFragmentByTag("error"));
	}

	@Test
	public void theAlertDialogButtonsReachItsListener() {
		final List<String> clicks = new ArrayList<String>();
		RoomsActivity activity = Robolectric.setupActivity(RoomsActivity.class);
		// A dialog with its own listener and both labels, to show that each button calls back.
		AlertDialogFragment dialog = AlertDialogFragment.newInstance("Leave?", "Yes", "No", new AlertDialogListener() {
			@Override
			public void onPositiveClick(AlertDialogFragment dialog) {
				clicks.add("positive");
			}

			@Override
			public void onNegativeClick(AlertDialogFragment dialog) {
				clicks.add("negative");
			}
		});
		dialog.show(activity.getFragmentManager(), "alert");
		shadowOf(Looper.getMainLooper()).idle();
		Button negative = (Button) dialog.getDialog().findViewById(R.id.negativeButton);
		assertEquals("No", negative.getText().toString());

		dialog.getDialog().findViewById(R.id.positiveButton).performClick();
		// The positive click reaches the listener but leaves the dialog showing; after the
		// negative click it is no longer shown, as the last assertion checks.
		assertTrue(dialog.getDialog().isShowing());
		negative.performClick();
		assertEquals("[positive, negative]", clicks.toString());
		assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
	}
}
