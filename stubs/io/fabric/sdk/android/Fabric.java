// Stand-in for Fabric, the crash-report kit loader: does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

	public static void with(Context context, Object... kits) {
	}
}
