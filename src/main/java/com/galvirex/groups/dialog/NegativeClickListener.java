package com.galvirex.groups.dialog;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
	final AlertDialogFragment dialog;
	
	NegativeClickListener(AlertDialogFragment dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * Calls dialog.a() only when l() is non-null, but notifies the listener either way.
	 */
	@Override
	public void onClick(View v) {
		if (dialog.l() != null) dialog.a();
		if (dialog.listener != null) dialog.listener.onNegativeClick(dialog);
	}
}
