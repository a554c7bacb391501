package com.galvirex.groups.gcm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.galvirex.groups.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Ensures the deferred notification is posted: with the loaded bitmap, or with the empty_user
 * picture in onBitmapFailed. onPrepareLoad posts nothing.
 */
class AvatarLoadCallback implements Target {

	final NotificationRunnable task;

	AvatarLoadCallback(NotificationRunnable task) {
		this.task = task;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
		task.service.showNotification(task.tag, task.title, task.content, task.contentIntent, bitmap);
	}

	@Override
	public void onBitmapFailed(Drawable drawable) {
		Bitmap avatar = BitmapFactory.decodeResource(task.service.getResources(),
				R.drawable.empty_user);
		task.service.showNotification(task.tag, task.title, task.content, task.contentIntent, avatar);
	}

	@Override
	public void onPrepareLoad(Drawable drawable) {

	}

}
