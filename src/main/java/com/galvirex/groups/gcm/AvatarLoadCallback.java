package com.galvirex.groups.gcm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.b.a.aq;
import com.b.a.bi;
import com.galvirex.groups.R;

/**
 * Ensures the deferred notification is posted: with the loaded bitmap, or with the empty_user
 * picture in the Drawable callback. The b callback posts nothing.
 */
class AvatarLoadCallback implements bi {

	final NotificationRunnable task;

	AvatarLoadCallback(NotificationRunnable task) {
		this.task = task;
	}

	@Override
	public void a(Bitmap bitmap, aq loadedFrom) {
		task.service.showNotification(task.tag, task.title, task.content, task.contentIntent, bitmap);
	}

	@Override
	public void a(Drawable drawable) {
		Bitmap avatar = BitmapFactory.decodeResource(task.service.getResources(),
				R.drawable.empty_user);
		task.service.showNotification(task.tag, task.title, task.content, task.contentIntent, avatar);
	}

	@Override
	public void b(Drawable drawable) {

	}

}
