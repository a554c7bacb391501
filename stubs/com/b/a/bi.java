// Stand-in for the image loader's target.
package com.b.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface bi {
	/** The image loaded. */
	void a(Bitmap bitmap, aq loadedFrom);

	/** The load failed. */
	void a(Drawable errorDrawable);

	/** The load starts. */
	void b(Drawable placeholder);
}
