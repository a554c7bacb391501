// Stand-in for the support library's AlertDialog, on android.app.AlertDialog: appcompat's own
// builder needs appcompat's resources and theme, which this build doesn't link.
package android.support.v7.app;

import android.content.Context;

public class AlertDialog {

	public static class Builder extends android.app.AlertDialog.Builder {

		public Builder(Context context) {
			super(context);
		}
	}
}
