/*
 * Runs ChatActivity against the database and auth set up by GroupsTestBase. Each test writes data,
 * signs a user in, opens the chat with its extras, then checks the title, the list lines, what was
 * written and the notification requests. The helpers put text into the message field and call send
 * as the button would, and they read lines straight from the list's adapter.
 */
package com.galvirex.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;

import com.galvirex.groups.activity.ChatActivity;
import com.galvirex.groups.database.Message;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.util.Collections;
import java.util.Map;

public class ChatActivityTest extends GroupsTestBase {

	/**
	 * Extras come as key, value pairs. setup runs the activity through onStart, and idling the
	 * main looper lets the queued callbacks fill the list.
	 */
	private static ChatActivity open(String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
		for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return chat;
	}

	private static void send(ChatActivity chat, String text) {
		((EditText) chat.findViewById(R.id.messageText)).setText(text);
		// A null view is enough, since send never reads it.
		chat.send(null);
	}

	private static String line(ChatActivity chat, int position) {
		ListView messages = (ListView) chat.findViewById(R.id.messages);
		return (String) messages.getAdapter().getItem(position);
	}

	private static int lines(ChatActivity chat) {
		return ((ListView) chat.findViewById(R.id.messages)).getAdapter().getCount();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void publicChatShowsTheLast50AndSendsToTheRoom() {
		// 51 messages are written so that one falls off: the list holds the last 50, t1 to t50,
		// which puts "N1: t1" first.
		for (int i = 0; i < 51; i++) {
			FirebaseDatabase.getInstance().getReference("public/messages/en").push().setValue(new Message("u" + i, "t" + i, "N" + i, null));
		}
		// The count is written separately from the messages, to check that a send adds one: 4
		// becomes 5.
		write("public/rooms/en/count", 4);
		signIn("amy", "Amy");
		ChatActivity chat = open("lang", "en");

		assertEquals("English", chat.getTitle());
		assertEquals(50, lines(chat));
		assertEquals("N1: t1", line(chat, 0));

		send(chat, "Hi");
		// After the send the oldest message drops again, so there are still 50 lines, with Amy's
		// message last at position 49.
		assertEquals(50, lines(chat));
		assertEquals("Amy: Hi", line(chat, 49));
		assertEquals(5L, read("public/rooms/en/count"));
		Map<String, Object> requests = (Map<String, Object>) read("notifications");
		// A send makes one notification request under notifications, so the test takes the only
		// value it finds.
		assertEquals(1, requests.size());
		Map<String, Object> request = (Map<String, Object>) requests.values().iterator().next();
		assertEquals("en", request.get("lang"));
		assertEquals("newPublicMessage", request.get("type"));
	}

	@Test
	public void sendingNeedsASignedInUserAndText() {
		ChatActivity chat = open("lang", "en");
		RoboMenu menu = new RoboMenu(chat);
		chat.onCreateOptionsMenu(menu);
		// With no signed-in user there is no Notifications item.
		assertEquals(0, menu.size());
		// This send is made while signed out and the next one with blank text; neither writes a
		// message or a request.
		send(chat, "Hi");
		signIn("amy", "Amy");
		send(chat, "  ");
		assertNull(read("public/messages"));
		assertNull(read("notifications"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void privateChatIsSharedAndMirroredForBothUsers() {
		write("users/bob/avatarUrl", "http://photos.test/bob.png");
		signIn("bob", "Bob");
		ChatActivity chat = open("fromUserId", "amy", "fromUserName", "Amy");
		assertEquals("Amy", chat.getTitle());
		send(chat, "Hello");
		assertEquals("Bob: Hello", line(chat, 0));

		// Each side's room is keyed by the other user and stores that user's name, so the row
		// under amy for bob holds "Bob".
		assertEquals("Amy", read("private/rooms/bob/amy/userName"));
		assertEquals("Bob", read("private/rooms/amy/bob/userName"));
		assertEquals("http://photos.test/bob.png", read("private/rooms/amy/bob/avatarUrl"));
		Map<String, Object> request = (Map<String, Object>) ((Map<String, Object>) read("notifications")).values().iterator().next();
		assertEquals("amy", request.get("toUserId"));
		assertEquals("bob", request.get("fromUserId"));
		assertEquals("Bob", request.get("fromUserName"));
		assertEquals("newPrivateMessage", request.get("type"));

		// Amy, signed in and opening the chat with Bob, reads the same conversation, and her reply
		// reaches Bob's still-started screen as its second line.
		signIn("amy", "Amy");
		ChatActivity other = open("fromUserId", "bob", "fromUserName", "Bob");
		assertEquals("Bob: Hello", line(other, 0));
		send(other, "Hi Bob");
		assertEquals("Amy: Hi Bob", line(chat, 1));
	}

	@Test
	public void notificationsItemTogglesTheRoomTopic() {
		// A stored true flag makes the item start checked once its read answers.
		write("notify-public-msgs/amy/en", true);
		signIn("amy", "Amy");
		ChatActivity chat = open("lang", "en");
		RoboMenu menu = new RoboMenu(chat);
		chat.onCreateOptionsMenu(menu);
		MenuItem item = menu.getItem(0);
		assertTrue(item.isChecked());

		// The first toggle unchecks the item, writing false and emptying the topic set; the second
		// restores both.
		chat.onOptionsItemSelected(item);
		assertEquals(false, read("notify-public-msgs/amy/en"));
		assertEquals(Collections.emptySet(), FirebaseMessaging.getInstance().getTopics());

		chat.onOptionsItemSelected(item);
		assertEquals(true, read("notify-public-msgs/amy/en"));
		assertEquals(Collections.singleton("new-msg-en"), FirebaseMessaging.getInstance().getTopics());
	}
}
