/*
 * Process-wide setup that runs when the app process starts. It turns on crash reporting, enables
 * the Realtime Database's offline disk cache, and creates one FirebaseRepository and one
 * AppPreferences, which other code reaches through the getters.
 */
package com.galvirex.groups.application;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.galvirex.groups.database.FirebaseRepository;
import com.galvirex.groups.preferences.AppPreferences;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.FirebaseDatabase;

import io.fabric.sdk.android.Fabric;

public class GroupsApplication extends Application {
	
	private FirebaseAnalytics analytics;
	private AppPreferences preferences;
	private FirebaseRepository chatRepository;

	public FirebaseRepository getChatRepository() {
		return chatRepository;
	}

	public AppPreferences getPreferences() {
		return preferences;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		Fabric.with(this, new Crashlytics());
		// Firebase accepts this only before the database instance is used for anything else, so it
		// must stay ahead of any repository call.
		FirebaseDatabase.getInstance().setPersistenceEnabled(true);
		analytics = FirebaseAnalytics.getInstance(this);
		chatRepository = new FirebaseRepository();
		preferences = new AppPreferences(this);
	}
}
