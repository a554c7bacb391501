/*
 * Forwards a positive-button click to the dialog's listener; unlike the negative handler, it does
 * not dismiss the dialog itself.
 */
package com.galvirex.groups.dialog;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
	final AlertDialogFragment dialog;
	
	PositiveClickListener(AlertDialogFragment dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (dialog.listener != null) dialog.listener.onPositiveClick(dialog);
	}
}
