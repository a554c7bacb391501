// Stand-in for the crash-report kit loader: does nothing.
package a.a.a.a;

import android.content.Context;

public class f {

	public static void a(Context context, Object... kits) {
	}
}
