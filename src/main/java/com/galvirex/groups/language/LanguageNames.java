/*
 * Builds a Locale from the language code and names it in the locale of the app's current resource
 * configuration.
 */
package com.galvirex.groups.language;

import android.content.Context;

import java.util.Locale;

/**
 * Names a language code in the device's language, for example "en" gives "English".
 */
public class LanguageNames {

	private final Context context;

	public LanguageNames(Context context) {
		this.context = context;
	}

	public String getLanguageName(String lang) {
		return new Locale(lang).getDisplayLanguage(context.getResources().getConfiguration().locale);
	}
}
