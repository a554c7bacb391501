/*
 * Shows one chat and sends into it. onCreate reads the extras and builds the list, onStart
 * attaches MessagesListener to the room's messages, each change rebuilds the whole list through
 * showMessages, and onStop detaches the listener and clears the open chat from the preferences. A
 * non-null lang selects the public room throughout; otherwise the other user's id and name come
 * from the extras. Sending a private message also asks for the other user's avatar, and when that
 * read answers, OtherAvatarListener calls createPrivateRoom to write the room for both users.
 */
package com.galvirex.groups.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.galvirex.groups.R;
import com.galvirex.groups.auth.AuthHelper;
import com.galvirex.groups.database.Message;
import com.galvirex.groups.gcm.NotificationTopicManager;
import com.galvirex.groups.language.LanguageNames;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;

/**
 * The public room of the extra "lang", or else the private chat with "fromUserId". While it is on
 * screen the open chat is stored in the preferences, so that no notification is shown for it.
 */
public class ChatActivity extends BaseActivity {

	/**
	 * listenedUserId keeps the id the private listener was added under, so onStop removes it from
	 * the same path even if the signed-in user has changed; it stays null when nobody was signed
	 * in at start.
	 */
	private String lang, otherUserId, otherUserName, listenedUserId;
	private ArrayAdapter<String> messagesAdapter;
	private EditText messageText;
	private ValueEventListener messagesListener;
	private MenuItem notificationsItem;

	void showMessages(DataSnapshot dataSnapshot) {
		// Each snapshot holds the whole list, so the adapter is cleared and refilled. The test
		// with 51 stored messages gets 50 lines, with the oldest dropped.
		messagesAdapter.clear();
		for (DataSnapshot child : dataSnapshot.getChildren()) {
			Message message = child.getValue(Message.class);
			// chat_line joins the name and the text; the tests expect "N1: t1".
			messagesAdapter.add(getString(R.string.chat_line, message.getName(), message.getMessage()));
		}
	}

	void createPrivateRoom(String otherAvatarUrl) {
		FirebaseUser user = AuthHelper.getCurrentUser();
		getRepository().createPrivateRoom(user.getUid(), user.getDisplayName(), otherUserId, otherUserName,
				AuthHelper.getCurrentUserPhotoUrl(), otherAvatarUrl);
	}

	public void send(View view) {
		String text = messageText.getText().toString();
		FirebaseUser user = AuthHelper.getCurrentUser();
		// When the user is signed out or the text is only whitespace, nothing is sent, and the
		// field keeps its text because the return comes before it is cleared.
		if (user == null || text.trim().isEmpty()) return;
		String avatarUrl = AuthHelper.getCurrentUserPhotoUrl();
		if (lang != null) {
			getRepository().sendPublicMessage(user.getUid(), text, user.getDisplayName(), avatarUrl, lang);
			getRepository().sendPublicMessageNotification(lang);
		} else {
			getRepository().sendPrivateMessage(user.getUid(), otherUserId, text, user.getDisplayName(), avatarUrl);
			// The room is written when this read answers, not here, so it can carry the other
			// user's stored avatar.
			getRepository().getUserImage(otherUserId, new OtherAvatarListener(this));
			getRepository().sendPrivateMessageNotification(otherUserId, user.getUid(), user.getDisplayName(), avatarUrl);
		}
		messageText.setText("");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		lang = getIntent().getStringExtra("lang");
		otherUserId = getIntent().getStringExtra("fromUserId");
		otherUserName = getIntent().getStringExtra("fromUserName");
		// A public room is titled by its language name ("en" gives "English" in the tests); a
		// private chat is titled by the other user's name.
		setTitle(lang != null ? new LanguageNames(this).getLanguageName(lang) : otherUserName);
		messagesAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		((ListView) findViewById(R.id.messages)).setAdapter(messagesAdapter);
		messageText = (EditText) findViewById(R.id.messageText);
		// One listener instance serves every start and stop, so removing it finds the same object
		// that was added.
		messagesListener = new MessagesListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (lang != null) {
			getRepository().addPublicMessageAddedListener(lang, messagesListener);
			// The open room is stored so that push handling can skip notifications for it;
			// PushTest sees no notification while this chat is started.
			getPreferences().setLang(lang);
		} else if (AuthHelper.isLoggedIn()) {
			listenedUserId = AuthHelper.getCurrentUserId();
			getRepository().addPrivateMessageAddedListener(listenedUserId, otherUserId, messagesListener);
			getPreferences().setUserId(otherUserId);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (lang != null) {
			getRepository().removePublicMessageAddedListener(lang, messagesListener);
		} else if (listenedUserId != null) {
			getRepository().removePrivateMessageAddedListener(listenedUserId, otherUserId, messagesListener);
		}
		// Both values are reset whatever the mode, so after onStop notifications for this chat
		// show again.
		getPreferences().setLang("");
		getPreferences().setUserId("");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// When signed out, or in a private chat, the menu stays empty, as the signed-out test
		// shows.
		if (lang != null && AuthHelper.isLoggedIn()) {
			notificationsItem = menu.add(R.string.notifications).setCheckable(true);
			// The item starts unchecked, and NotificationsCheckListener checks it when the stored
			// flag arrives.
			getRepository().checkNotificationsEnabledForRoom(AuthHelper.getCurrentUserId(), lang,
					new NotificationsCheckListener(notificationsItem));
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item != notificationsItem) return super.onOptionsItemSelected(item);
		String userId = AuthHelper.getCurrentUserId();
		// The check mark is flipped first, and its new state decides what is written, so the item
		// and the stored flag stay in step.
		item.setChecked(!item.isChecked());
		if (item.isChecked()) {
			getRepository().enableNotificationsForRoom(userId, lang);
		} else {
			getRepository().disableNotificationsForRoom(userId, lang);
		}
		// Subscriptions are rebuilt from the stored flags: in the test, enabling "en" leaves the
		// topic set holding "new-msg-en".
		new NotificationTopicManager(getRepository()).refreshSubscription(userId);
		return true;
	}
}
