// Stand-in for the support library's alert dialog builder, on android.app.AlertDialog.Builder.
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class t extends AlertDialog.Builder {

	public t(Context context) {
		super(context);
	}

	public t b(View view) {
		setView(view);
		return this;
	}

	public AlertDialog b() {
		return create();
	}
}
