/*
 * Runs as a JUnit test under Robolectric. It grants the permission on the application's shadow,
 * lets setupActivity take the activity through create, start and resume, then reads the name and
 * count views from each row of the public-rooms list. Nothing is asserted, so the test passes
 * unless startup or a cast throws.
 */
package com.galvirex.groups;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.ListView;
import android.widget.TextView;

import com.galvirex.groups.activity.RoomsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here: GroupsApplication and the launcher RoomsActivity,
 * with GET_ACCOUNTS granted, and prints the public rooms it lists. Run: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
		RoomsActivity activity = Robolectric.setupActivity(RoomsActivity.class);
		ListView rooms = (ListView) activity.findViewById(R.id.publicRooms);
		System.out.println(activity.getTitle() + ", public rooms:");
		// getChildCount counts only the row views the ListView has laid out, not every adapter
		// item, so rows beyond the visible area are not printed.
		for (int i = 0; i < rooms.getChildCount(); i++) {
			System.out.println("  " + ((TextView) rooms.getChildAt(i).findViewById(R.id.name)).getText() + " - "
					+ ((TextView) rooms.getChildAt(i).findViewById(R.id.count)).getText());
		}
	}
}
