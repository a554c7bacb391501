/*
 * Feeds data messages to MyFirebaseMessagingService and token refreshes to
 * MyFirebaseInstanceIDService, then checks the notifications posted, their text, icon and tap
 * intents, and what is stored. receive builds the message map from key, value pairs, idles the
 * main looper and returns every notification posted so far, so counts add up within a test. The
 * tests cover the avatar icon, skipping for another user or an open chat, the public room text,
 * and token storage with the topic refresh.
 */
package com.galvirex.groups;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.galvirex.groups.activity.ChatActivity;
import com.galvirex.groups.activity.RoomsActivity;
import com.galvirex.groups.application.GroupsApplication;
import com.galvirex.groups.gcm.MyFirebaseInstanceIDService;
import com.galvirex.groups.gcm.MyFirebaseMessagingService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushTest extends GroupsTestBase {

	private static List<Notification> receive(String... data) {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < data.length; i += 2) map.put(data[i], data[i + 1]);
		Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(map));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(notificationManager()).getAllNotifications();
	}

	/** Waits for Picasso's threads to hand the avatars back, after a collection: it keeps targets weakly. */
	private static List<Notification> awaitNotifications(int count) throws InterruptedException {
		System.gc();
		// This runs up to 200 rounds of a 10 ms sleep plus 100 ms of looper time, stopping as soon
		// as count notifications are posted; a slower load leaves the size short.
		for (int i = 0; i < 200 && shadowOf(notificationManager()).size() < count; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		return shadowOf(notificationManager()).getAllNotifications();
	}

	private static NotificationManager notificationManager() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private static List<Notification> receivePrivate(String to, String from, String avatar) {
		// The sender's name is always Bob; only the ids and the avatar vary.
		return receive("action", "newPrivateMessage", "toUserId", to, "fromUserId", from, "fromUserName", "Bob", "fromUserAvatar", avatar);
	}

	private static int iconColor(Notification notification) {
		// The large icon's top-left pixel tells which picture was used.
		BitmapDrawable icon = (BitmapDrawable) notification.getLargeIcon().loadDrawable(RuntimeEnvironment.getApplication());
		return icon.getBitmap().getPixel(0, 0);
	}

	@Test
	public void aPrivateMessageShowsTheSenderAvatarAndOpensTheChatOverTheRooms() throws Exception {
		// A 4 by 4 all-red PNG on disk gives an avatar the service can load from a file URI.
		File avatar = File.createTempFile("avatar", ".png");
		Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(avatar)) {
			red.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		signIn("amy", "Amy");
		receivePrivate("amy", "bob", avatar.toURI().toString());
		List<Notification> shown = awaitNotifications(1);

		assertEquals(1, shown.size());
		Notification notification = shown.get(0);
		assertEquals("New message", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Bob sent you a message", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Red shows that the sender's avatar itself became the large icon.
		assertEquals(Color.RED, iconColor(notification));
		// The tap starts two activities, RoomsActivity first and then the chat with Bob's id and
		// name, so going back leads to the rooms list.
		Intent[] tap = shadowOf(notification.contentIntent).getSavedIntents();
		assertEquals(RoomsActivity.class.getName(), tap[0].getComponent().getClassName());
		assertEquals(ChatActivity.class.getName(), tap[1].getComponent().getClassName());
		assertEquals("bob", tap[1].getStringExtra("fromUserId"));
		assertEquals("Bob", tap[1].getStringExtra("fromUserName"));

		// A second sender gets its own notification: each is posted under the sender id's
		// hashCode, so bob's stays and cid's is added beside it.
		receivePrivate("amy", "cid", "");
		for (String sender : new String[] { "bob", "cid" }) {
			notification = shadowOf(notificationManager()).getNotification(sender.hashCode());
			assertEquals(sender, shadowOf(notification.contentIntent).getSavedIntents()[1].getStringExtra("fromUserId"));
		}
	}

	@Test
	public void anEmptyOrUnreadableAvatarShowsTheEmptyUserPicture() throws Exception {
		signIn("amy", "Amy");
		receivePrivate("amy", "bob", "");
		receivePrivate("amy", "cid", "file:/nowhere/cid.png");
		List<Notification> shown = awaitNotifications(2);

		assertEquals(2, shown.size());
		// A blank avatar and a missing file both fall back to the same empty-user picture, whose
		// corner pixel is rgb 158, 158, 158.
		int emptyUser = Color.rgb(158, 158, 158);
		assertEquals(emptyUser, iconColor(shown.get(0)));
		assertEquals(emptyUser, iconColor(shown.get(1)));
	}

	@Test
	public void noNotificationForAnotherUserOrFromTheChatOnScreen() {
		signIn("amy", "Amy");
		// A message addressed to cid while amy is signed in posts nothing.
		assertEquals(0, receivePrivate("cid", "bob", "").size());

		Intent chat = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
				.putExtra("fromUserId", "bob").putExtra("fromUserName", "Bob");
		// The chat with bob stays started, which stores bob as the open chat, so messages from bob
		// post nothing until onStop clears it.
		ActivityController<ChatActivity> onScreen = Robolectric.buildActivity(ChatActivity.class, chat).setup();
		assertEquals(0, receivePrivate("amy", "bob", "").size());
		onScreen.stop();
		assertEquals(1, receivePrivate("amy", "bob", "").size());
	}

	@Test
	public void aPublicMessageNamesTheRoomUnlessItIsOnScreen() {
		// No sign-in is needed, since a public chat stores its language on start in any case.
		Intent chat = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("lang", "en");
		ActivityController<ChatActivity> onScreen = Robolectric.buildActivity(ChatActivity.class, chat).setup();
		assertEquals(0, receive("action", "newPublicMessage", "lang", "en").size());
		onScreen.stop();

		Notification notification = receive("action", "newPublicMessage", "lang", "en").get(0);
		// The text names the room by its language name, and the tap's second intent opens the chat
		// with lang "en".
		assertEquals("New messages in the English room", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("en", shadowOf(notification.contentIntent).getSavedIntents()[1].getStringExtra("lang"));
	}

	@Test
	public void aRefreshedTokenIsStoredAndForASignedInUserSavedWithTheTopics() {
		GroupsApplication app = (GroupsApplication) RuntimeEnvironment.getApplication();
		String token = FirebaseInstanceId.getInstance().getToken();
		Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
		assertEquals(token, app.getPreferences().getGcmToken());
		// When signed out, the token goes only into the preferences; nothing is written under
		// users.
		assertEquals(null, read("users"));

		write("notify-public-msgs/amy/en", true);
		write("notify-public-msgs/amy/fr", false);
		// fr is subscribed beforehand while its flag is false, so the refresh must drop it and add
		// en.
		FirebaseMessaging.getInstance().subscribeToTopic("new-msg-fr");
		signIn("amy", "Amy");
		Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
		// When signed in, the same token is saved as the user's gcmId.
		assertEquals(token, read("users/amy/gcmId"));
		assertEquals(Collections.singleton("new-msg-en"), FirebaseMessaging.getInstance().getTopics());
	}
}
