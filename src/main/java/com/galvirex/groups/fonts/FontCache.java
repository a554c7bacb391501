/*
 * Caches Typeface objects in one static map shared by the whole process, so each asset font is
 * read once and later calls with the same path return the same instance.
 */
package com.galvirex.groups.fonts;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontCache {

	private static Map<String, Typeface> typefaces = new HashMap<String, Typeface>();

	public static Typeface getTypeface(Context context, String fontPath) {

		Typeface typeface = typefaces.get(fontPath);

		// On a miss the font is read from the assets "fonts/" folder, e.g. "title.ttf" reads
		// "fonts/title.ttf", and is stored under the short path.
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontPath);
			cacheTypeface(fontPath, typeface);
		}

		return typeface;

	}

	/**
	 * Replaces any typeface already stored under the same name.
	 */
	public static void cacheTypeface(String typefaceName, Typeface typeface) {
		typefaces.put(typefaceName, typeface);
	}

}
