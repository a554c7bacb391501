/*
 * Handles a refreshed messaging token. The token is always saved in local preferences. For a
 * signed-in user it is also stored under the user's id in the repository, and the user's topic
 * subscriptions are then rebuilt from their notification settings.
 */
package com.galvirex.groups.gcm;

import com.galvirex.groups.application.GroupsApplication;
import com.galvirex.groups.auth.AuthHelper;
import com.galvirex.groups.database.FirebaseRepository;
import com.galvirex.groups.logging.AppLogger;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

	private NotificationTopicManager topicManager;

	@Override
	public void onTokenRefresh() {
		String refreshedToken = FirebaseInstanceId.getInstance().getToken();
		AppLogger.log("Refreshed token: " + refreshedToken);

		GroupsApplication app = (GroupsApplication) getApplication();
		app.getPreferences().setGcmToken(refreshedToken);
		if (AuthHelper.isLoggedIn()) {
			app.getChatRepository().saveGcmId(AuthHelper.getCurrentUserId(), refreshedToken);
			topicManager.refreshSubscription(AuthHelper.getCurrentUserId());
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();

		FirebaseRepository firebaseRepository = ((GroupsApplication) getApplication()).getChatRepository();

		// The service's onCreate runs before onTokenRefresh, so topicManager is set by the time it
		// is used.
		topicManager = new NotificationTopicManager(firebaseRepository);
	}
}
