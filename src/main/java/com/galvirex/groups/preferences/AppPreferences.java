/*
 * Wrapper over the app's default SharedPreferences. Typed private load and save helpers back
 * public getters and setters for the user id, chosen language, push token, first-open time, and
 * per-language counters and flags. Per-language keys are made by appending the language code to a
 * fixed prefix, and every getter supplies a default for a missing key.
 */
package com.galvirex.groups.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {

    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private void saveLong(String key, long value) {
        SharedPreferences.Editor e = preferences.edit();
        e.putLong(key, value);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after a save sees the new value, but the call does not report write failures.
        e.apply();
    }

    private void saveString(String key, String value) {
        SharedPreferences.Editor e = preferences.edit();
        e.putString(key, value);
        e.apply();
    }

    private void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor e = preferences.edit();
        e.putBoolean(key, value);
        e.apply();
    }

    private Long loadLong(String key, long defaultVal) {
        return preferences.getLong(key, defaultVal);
    }

    private String loadString(String key, String defaultVal) {
        return preferences.getString(key, defaultVal);
    }

    private void saveInt(String key, int value) {
        SharedPreferences.Editor e = preferences.edit();
        e.putInt(key, value);
        e.apply();
    }

    private boolean loadBoolean(String key, boolean defaultVal) {
        return preferences.getBoolean(key, defaultVal);
    }

    private int loadInt(String key, int defaultVal) {
        return preferences.getInt(key, defaultVal);
    }
    
    public void setFirstOpenTime(long value) {
        saveLong("settingsFirstOpen", value);
    }
    
    public String getUserId() {
        return loadString("userId", "");
    }
    
    public void setUserId(String id) {
        saveString("userId", id);
    }

    public String getLang() {
        return loadString("lang", "");
    }

    public void setLang(String lang) {
        saveString("lang", lang);
    }

    public int getTimesOpened(String lang) {
        // Example: for lang "en" the key is "settingsTimesOpeneden", so each language keeps its
        // own count, starting at 0.
        return loadInt("settingsTimesOpened" + lang, 0);
    }

    public void setTimesOpened(String lang, int times) {
        saveInt("settingsTimesOpened" + lang, times);
    }

    public void setPublicNotificationsTipShown() {
        saveBoolean("publicNotificationsTipShown", true);
    }
    
    public String getGcmToken() {
        return loadString("settingsGcmToken", "");
    }
    
    public void setGcmToken(String token) {
        saveString("settingsGcmToken", token);
    }

    public boolean isPublicNotificationsTipShown() {
        return loadBoolean("publicNotificationsTipShown", false);
    }

    public long getFirstOpenTime() {
        // Returns 0 until setFirstOpenTime has been called.
        return loadLong("settingsFirstOpen", 0);
    }

    public void setReminderShown(String lang) {
        saveBoolean("settingsReminderShown" + lang, true);
    }

    public boolean isReminderShown(String lang) {
        return loadBoolean("settingsReminderShown" + lang, false);
    }
    
    public void setHasSentMessages(String lang) {
        // This key has an underscore before the language, e.g. "settingsHasSentMessages_en",
        // unlike the other per-language keys.
        saveBoolean("settingsHasSentMessages_" + lang, true);
    }

    public boolean hasSentMessages(String lang) {
        return loadBoolean("settingsHasSentMessages_" + lang, false);
    }
}
