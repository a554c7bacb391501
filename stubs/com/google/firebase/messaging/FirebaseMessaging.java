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

	/** Subscribes to topic. */
	public void a(String topic) {
		topics.add(topic);
	}

	/** Unsubscribes from topic. */
	public void b(String topic) {
		topics.remove(topic);
	}

	public Set<String> getTopics() {
		return topics;
	}
}
