// Stand-in for the support library's notification builder, on android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class bs extends Notification.Builder {

	public bs(Context context) {
		super(context);
	}

	public bs a(int icon) {
		setSmallIcon(icon);
		return this;
	}

	public bs a(CharSequence title) {
		setContentTitle(title);
		return this;
	}

	public bs b(CharSequence text) {
		setContentText(text);
		return this;
	}

	public bs c(int priority) {
		setPriority(priority);
		return this;
	}

	public bs b(int defaults) {
		setDefaults(defaults);
		return this;
	}

	public bs a(boolean autoCancel) {
		setAutoCancel(autoCancel);
		return this;
	}

	public bs a(Bitmap icon) {
		setLargeIcon(icon);
		return this;
	}

	public bs a(PendingIntent intent) {
		setContentIntent(intent);
		return this;
	}

	public Notification a() {
		return build();
	}
}
