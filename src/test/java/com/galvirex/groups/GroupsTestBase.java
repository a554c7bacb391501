/*
 * Gives each test an empty database, signed-out auth and no topic subscriptions, plus helpers to
 * write, read, sign in and grant GET_ACCOUNTS. Every test class extends it and runs under
 * Robolectric.
 */
package com.galvirex.groups;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Empties the database, auth and messaging stand-ins before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class GroupsTestBase {

	@Before
	public void resetStandIns() {
		FirebaseDatabase.getInstance().reset();
		FirebaseAuth.getInstance().signOut();
		FirebaseMessaging.getInstance().getTopics().clear();
	}

	static void write(String path, Object value) {
		FirebaseDatabase.getInstance().getReference(path).setValue(value);
	}

	/**
	 * The value is returned straight after the listener is added, so read relies on the
	 * single-value callback running at once; a missing path gives null.
	 */
	static Object read(String path) {
		final Object[] value = new Object[1];
		FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {
				value[0] = dataSnapshot.getValue();
			}

			@Override
			public void onCancelled(DatabaseError error) {
			}
		});
		return value[0];
	}

	static void signIn(String id, String name) {
		// The photo address is built from the id, so each signed-in user has a distinct avatar
		// address.
		FirebaseAuth.getInstance().signIn(new FirebaseUser(id, name, "http://photos.test/" + id + ".png"));
	}

	static void grantAccounts() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
	}
}
