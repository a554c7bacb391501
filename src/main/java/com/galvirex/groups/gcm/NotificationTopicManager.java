/*
 * Keeps messaging topic subscriptions in step with a user's notification settings.
 * refreshSubscription asks the repository for those settings and passes a
 * NotificationSettingsListener. That listener calls subscribe or unsubscribe for each language it
 * finds, and both methods map the language to its topic name.
 */
package com.galvirex.groups.gcm;

import com.galvirex.groups.database.FirebaseRepository;
import com.google.firebase.messaging.FirebaseMessaging;

public class NotificationTopicManager {

	private FirebaseRepository dataRepository;

	public NotificationTopicManager(FirebaseRepository dataRepository) {
		this.dataRepository = dataRepository;
	}

	private String topicName(String lang) {
		// The topic of one language's public room, for example "new-msg-en" for "en".
		return "new-msg-" + lang;
	}

	public void refreshSubscription(String userId) {
		dataRepository.getNotificationsEnabledForUser(userId, new NotificationSettingsListener(this));
	}

	public void subscribe(String lang) {
		FirebaseMessaging.getInstance().subscribeToTopic(topicName(lang));
	}

	public void unsubscribe(String lang) {
		FirebaseMessaging.getInstance().unsubscribeFromTopic(topicName(lang));
	}

}
