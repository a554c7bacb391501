/*
 * Turns incoming data messages into system notifications. onMessageReceived picks a handler from
 * the "action" field. Each handler drops messages that should not be shown, builds a PendingIntent
 * into ChatActivity and calls showNotificationWithAvatar. With an avatar URL the notification is
 * deferred: a NotificationRunnable is posted to the Handler, loads the image with Picasso and
 * later calls showNotification. Without one, a bundled drawable is used at once.
 */
package com.galvirex.groups.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import com.galvirex.groups.R;
import com.galvirex.groups.activity.ChatActivity;
import com.galvirex.groups.activity.RoomsActivity;
import com.galvirex.groups.application.GroupsApplication;
import com.galvirex.groups.auth.AuthHelper;
import com.galvirex.groups.language.LanguageNames;
import com.galvirex.groups.logging.AppLogger;
import com.galvirex.groups.preferences.AppPreferences;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	private AppPreferences localSettings;
	private Handler handler;
	private LanguageNames languageNames;

	private PendingIntent createPublicIntent(String action, String lang) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("lang", lang);
		return createChatIntent(action, data);
	}

	private PendingIntent createPrivateIntent(String action, String userId, String userName) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("fromUserId", userId);
		data.put("fromUserName", userName);
		return createChatIntent(action, data);
	}

	/**
	 * Builds a two-activity stack with RoomsActivity under ChatActivity, so Back from the chat
	 * lands on the room list. Null keys or values in data are skipped.
	 */
	private PendingIntent createChatIntent(String action, Map<String, String> data) {
		Intent intent = new Intent(this, ChatActivity.class);
		// SINGLE_TOP reuses a ChatActivity that is already on top instead of stacking another.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("action", action);

		for (Map.Entry<String, String> entry : data.entrySet())
			if (entry.getKey() != null && entry.getValue() != null)
				intent.putExtra(entry.getKey(), entry.getValue());

		Intent parentIntent = new Intent(this, RoomsActivity.class);
		parentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// The request code comes from the extras, so each sender or room keeps its own pending
		// intent, and FLAG_ONE_SHOT lets each pending intent be sent only once.
		return PendingIntent.getActivities(this, data.hashCode(), new Intent[] { parentIntent, intent }, PendingIntent.FLAG_ONE_SHOT);
	}

	private void setLargeIcon(Bitmap avatar, NotificationCompat.Builder notificationBuilder) {
		Resources resources = getResources();
		// Scales the avatar to the platform's large-icon size, with filtering off.
		int height = (int) resources.getDimension(android.R.dimen.notification_large_icon_height);
		int width = (int) resources.getDimension(android.R.dimen.notification_large_icon_width);
		avatar = Bitmap.createScaledBitmap(avatar, width, height, false);
		notificationBuilder.setLargeIcon(avatar);
	}

	/**
	 * The notification id is tag.hashCode(), so a new notification with the same tag replaces the
	 * old one: one per private sender, and one shared notification for all public rooms.
	 * AvatarLoadCallback also calls this once an avatar load ends.
	 */
	final void showNotification(String tag, String title, String message, PendingIntent intent, Bitmap avatar) {
		NotificationCompat.Builder notificationBuilder =
			new NotificationCompat.Builder(this)
				.setSmallIcon(R.mipmap.ic_launcher)
				.setContentTitle(title)
				.setContentText(message)
				.setPriority(Notification.PRIORITY_MAX)
				.setDefaults(Notification.DEFAULT_ALL)
				.setAutoCancel(true);
		// Large icons are only set from Honeycomb on; older versions show just the small icon.
		if (avatar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLargeIcon(avatar, notificationBuilder);
		}
		if (intent != null) {
			notificationBuilder.setContentIntent(intent);
		}
		NotificationManager notificationManager =
				(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(tag.hashCode(), notificationBuilder.build());
	}

	private void showNotificationWithAvatar(String tag, String title, String message, PendingIntent intent, String avatarUrl, int defaultAvatarResource) {
		// Picasso loads must be started on the main thread, so the load goes through the Handler
		// created in onCreate.
		if (avatarUrl != null && !avatarUrl.equals("")) {
			handler.post(new NotificationRunnable(this, avatarUrl, tag, title, message, intent));
		} else {
			Bitmap avatar = BitmapFactory.decodeResource(getResources(), defaultAvatarResource);
			showNotification(tag, title, message, intent, avatar);
		}
	}

	private void handlePrivateMessage(Map<String, String> data) {
		String toUserId = data.get("toUserId");
		String fromUserId = data.get("fromUserId");
		String fromUserName = data.get("fromUserName");
		String fromUserPhoto = data.get("fromUserAvatar");
		// Only messages addressed to the signed-in user are shown, and none whose sender matches
		// the locally stored user id. A missing toUserId drops the message.
		if (toUserId != null && toUserId.equals(AuthHelper.getCurrentUserId())) {
			if (!localSettings.getUserId().equals(fromUserId)) {
				String title = getString(R.string.notification_new_message_title);
				String message = getString(R.string.notification_new_message_content, fromUserName);
				PendingIntent intent = createPrivateIntent("newPrivateMessage", fromUserId, fromUserName);
				showNotificationWithAvatar(fromUserId, title, message, intent, fromUserPhoto, R.drawable.empty_user);
			}
		}
	}

	private void handlePublicMessage(Map<String, String> data) {
		String lang = data.get("lang");
		// Skips messages for the language stored in preferences. All other public messages share
		// one tag, so the notification shows only the latest room.
		if (!localSettings.getLang().equals(lang)) {
			String title = getString(R.string.notification_new_message_title);
			String message = getString(R.string.notification_new_public_message_content, languageNames.getLanguageName(lang));
			PendingIntent intent = createPublicIntent("newPublicMessage", lang);
			// No URL is passed, so the launcher icon becomes the large icon.
			showNotificationWithAvatar("newPublicMessage", title, message, intent, null, R.mipmap.ic_launcher);
		}
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		super.onMessageReceived(remoteMessage);

		AppLogger.log("Received message: " + remoteMessage.toString());

		Map<String, String> data = remoteMessage.getData();

		String action = data.get("action");

		// Messages with an unknown or missing action are ignored.
		if ("newPrivateMessage".equals(action)) {
			handlePrivateMessage(data);
		} else if ("newPublicMessage".equals(action)) {
			handlePublicMessage(data);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();

		localSettings = ((GroupsApplication)getApplication()).getPreferences();
		// A Handler created here is bound to the looper of the thread running onCreate, the
		// service's main thread.
		this.handler = new Handler();
		this.languageNames = new LanguageNames(this);
	}
}
