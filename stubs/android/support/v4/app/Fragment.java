// Stand-in for the support library's Fragment, on android.app.Fragment: s() and t() are its
// start and stop.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {

	@Override
	public void onStart() {
		super.onStart();
		s();
	}

	@Override
	public void onStop() {
		super.onStop();
		t();
	}

	public void s() {
	}

	public void t() {
	}
}
