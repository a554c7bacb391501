package com.galvirex.groups.gcm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.galvirex.groups.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;

/**
 * Ensures the deferred notification is posted: with the loaded bitmap, or with the empty_user
 * picture in onBitmapFailed. onPrepareLoad posts nothing.
 */
class AvatarLoadCallback implements Target {

	// Picasso holds its targets weakly, so each one is kept here until its load ends.
	private static final Set<AvatarLoadCallback> loading = new HashSet<AvatarLoadCallback>();

	final NotificationRunnable task;

	AvatarLoadCallback(NotificationRunnable task) {
		this.task = task;
		loading.add(this);
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
		loading.remove(this);
		task.service.showNotification(task.tag, task.title, task.content, task.contentIntent, bitmap);
	}

	@Override
	public void onBitmapFailed(Drawable drawable) {
		loading.remove(this);
		Bitmap avatar = BitmapFactory.decodeResource(task.service.getResources(),
				R.drawable.empty_user);
		task.service.showNotification(task.tag, task.title, task.content, task.contentIntent, avatar);
	}

	@Override
	public void onPrepareLoad(Drawable drawable) {

	}

}
