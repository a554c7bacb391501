package com.galvirex.groups.dialog;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
	final AlertDialogFragment dialog;
	
	NegativeClickListener(AlertDialogFragment dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * Dismisses the dialog only when getDialog() is non-null, but notifies the listener either way.
	 */
	@Override
	public void onClick(View v) {
		if (dialog.getDialog() != null) dialog.dismiss();
		if (dialog.listener != null) dialog.listener.onNegativeClick(dialog);
	}
}
