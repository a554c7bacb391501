package com.galvirex.groups.gcm;

import com.galvirex.groups.database.FirebaseRepository;
import com.google.firebase.messaging.FirebaseMessaging;

public class NotificationTopicManager {

	private FirebaseRepository dataRepository;

	public NotificationTopicManager(FirebaseRepository dataRepository) {
		this.dataRepository = dataRepository;
	}

	private String topicName(String userId) {
		// Per-user topic name, for example "new-msg-42" for user id "42".
		return "new-msg-" + userId;
	}

	/**
	 * Subscription follows the user's notification setting, which is read asynchronously from the
	 * repository.
	 */
	public void refreshSubscription(String userId) {
		dataRepository.getNotificationsEnabledForUser(userId, new NotificationSettingsListener(this));
	}

	public void subscribe(String userId) {
		FirebaseMessaging.getInstance().subscribeToTopic(topicName(userId));
	}

	public void unsubscribe(String userId) {
		FirebaseMessaging.getInstance().unsubscribeFromTopic(topicName(userId));
	}

}
