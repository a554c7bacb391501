/*
 * Callback for the two AlertDialogFragment buttons, given the dialog that was clicked.
 */
package com.galvirex.groups.dialog;

public interface AlertDialogListener {
	public void onPositiveClick(AlertDialogFragment dialog);
	public void onNegativeClick(AlertDialogFragment dialog);
}
