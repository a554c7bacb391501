// Stand-in for the support library's DialogFragment, on android.app.DialogFragment.
package android.support.v4.app;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

public class DialogFragment extends android.app.DialogFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		d(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		e(outState);
	}

	public void d(Bundle savedInstanceState) {
	}

	public void e(Bundle outState) {
	}

	public void g(Bundle args) {
		setArguments(args);
	}

	public Bundle i() {
		return getArguments();
	}

	public Activity j() {
		return getActivity();
	}

	public Dialog l() {
		return getDialog();
	}

	public void a() {
		dismiss();
	}
}
