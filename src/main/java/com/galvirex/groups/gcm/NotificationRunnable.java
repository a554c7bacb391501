/*
 * Carries one pending notification's text, tag, intent and avatar URL. When run, it starts a
 * Picasso load into a new AvatarLoadCallback, which posts the notification with either the loaded
 * avatar or a default picture.
 */
package com.galvirex.groups.gcm;

import android.app.PendingIntent;

import com.squareup.picasso.Picasso;

class NotificationRunnable implements Runnable {

	final MyFirebaseMessagingService service;
	final String avatarUrl;
	final String tag;
	final String title;
	final String content;
	final PendingIntent contentIntent;

	NotificationRunnable(MyFirebaseMessagingService service, String avatarUrl, String tag, String title, String content, PendingIntent contentIntent) {
		this.service = service;
		this.avatarUrl = avatarUrl;
		this.tag = tag;
		this.title = title;
		this.content = content;
		this.contentIntent = contentIntent;
	}

	@Override
	public void run() {
		Picasso.with(service).load(avatarUrl).into(new AvatarLoadCallback(this));
	}

}
