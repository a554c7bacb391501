// Stand-in for the support library's vertical list layout; the ListView under RecyclerView lays
// out its rows itself.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

	/**
	 * Empty, unlike the library's constructor, which sets vertical orientation.
	 */
	public LinearLayoutManager(Context context) {
	}
}
