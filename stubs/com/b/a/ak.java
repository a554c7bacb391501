// Stand-in for the image loader: reads an image from its URL (file: or http:) and decodes it.
package com.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ak {

	private String url;

	public static ak a(Context context) {
		return new ak();
	}

	public ak a(String url) {
		this.url = url;
		return this;
	}

	/** Loads the image into target, or tells it that it can't. */
	public void a(bi target) {
		Bitmap bitmap = null;
		try (InputStream in = new URL(url).openStream()) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			// Left null: the target hears of the failure below.
		}
		if (bitmap != null) {
			target.a(bitmap, aq.NETWORK);
		} else {
			target.a((Drawable) null);
		}
	}
}
