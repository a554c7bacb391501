/*
 * Gives fragments shortcuts to the host activity's repository, chat opening and error display.
 * Each call casts getActivity() to BaseActivity, so the fragment must be attached to a
 * BaseActivity when any of them runs.
 */
package com.galvirex.groups.fragment;

import android.support.v4.app.Fragment;

import com.galvirex.groups.activity.BaseActivity;
import com.galvirex.groups.database.FirebaseRepository;

public class BaseFragment extends Fragment {

	public FirebaseRepository getRepository() {
		return ((BaseActivity) getActivity()).getRepository();
	}

	public void openChat(String userId, String userName) {
		((BaseActivity) getActivity()).openChat(userId, userName);
	}

	public void showError(String message, Throwable throwable) {
		((BaseActivity) getActivity()).showError(message, throwable);
	}

}
