package com.galvirex.groups.application;

import a.a.a.a.f;

import android.app.Application;

import com.galvirex.groups.database.FirebaseRepository;
import com.galvirex.groups.preferences.AppPreferences;
import com.google.firebase.a.a_2;
import com.google.firebase.database.FirebaseDatabase;

/**
 * setPersistenceEnabled must run before any other use of the FirebaseDatabase instance, so this
 * class sets it first in onCreate.
 */
public class GroupsApplication extends Application {
	
	private a_2 analytics;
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
		
		f.a(this, new com.a.a.a_2());
		// Keep this ahead of every database call, including repository use and listener
		// registration.
		FirebaseDatabase.getInstance().setPersistenceEnabled(true);
		analytics = a_2.a(this);
		chatRepository = new FirebaseRepository();
		preferences = new AppPreferences(this);
	}
}
