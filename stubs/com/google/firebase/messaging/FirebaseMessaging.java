// Stand-in for Firebase Cloud Messaging's topic subscriptions, kept in this process.
package com.google.firebase.messaging;

import java.util.Set;
import java.util.TreeSet;

public class FirebaseMessaging {

	private static final FirebaseMessaging instance = new FirebaseMessaging();

	private final Set<String> topics = new TreeSet<String>();

	public static FirebaseMessaging getInstance() {
		return instance;
	}

	/**
	 * Only stored in this process; the real call subscribes through the FCM server.
	 */
	public void subscribeToTopic(String topic) {
		topics.add(topic);
	}

	public void unsubscribeFromTopic(String topic) {
		topics.remove(topic);
	}

	public Set<String> getTopics() {
		return topics;
	}
}
