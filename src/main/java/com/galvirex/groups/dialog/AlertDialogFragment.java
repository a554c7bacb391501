/*
 * Reusable alert dialog with one or two buttons. newInstance stores the message and button labels
 * in the fragment arguments. onCreateDialog inflates a custom layout, fills it from those
 * arguments and wires the buttons to click handlers that report to an AlertDialogListener. On
 * recreation the texts are saved from the views and put back once the activity is created.
 */
package com.galvirex.groups.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvirex.groups.R;

public class AlertDialogFragment extends DialogFragment {

	/**
	 * Package-private so the click handlers can reach it. It is held only in this field and never
	 * saved, so a recreated fragment has no listener until setListener is called again.
	 */
	AlertDialogListener listener;
	private TextView messageView;
	private Button positiveButton, negativeButton;
	
	public static AlertDialogFragment newInstance(String message, String positiveButton, String negativeButton, AlertDialogListener listener) {
		AlertDialogFragment dialog = new AlertDialogFragment();
		dialog.setListener(listener);
		Bundle args = new Bundle();
		args.putString("dialogMessage", message);
		args.putString("dialogPositive", positiveButton);
		args.putString("dialogNegative", negativeButton);
		dialog.setArguments(args);
		return dialog;
	}
	
	public void setListener(AlertDialogListener listener) {
		this.listener = listener;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Inflated with no parent because AlertDialog.Builder hosts the view through setView.
		View root = getActivity().getLayoutInflater().inflate(R.layout.dialog_alert, null);
		String message = getArguments().getString("dialogMessage");
		String firstButton = getArguments().getString("dialogPositive");
		String secondButton = getArguments().getString("dialogNegative");
		
		messageView = (TextView) root.findViewById(R.id.text);
		messageView.setText(message);
		
		positiveButton = (Button) root.findViewById(R.id.positiveButton);
		positiveButton.setText(firstButton);
		positiveButton.setOnClickListener(new PositiveClickListener(this));
		
		negativeButton = (Button) root.findViewById(R.id.negativeButton);
		// Without a negative label the dialog shows a single button.
		if (secondButton == null) {
			negativeButton.setVisibility(View.GONE);
		} else {
			negativeButton.setVisibility(View.VISIBLE);
			negativeButton.setText(secondButton);
			negativeButton.setOnClickListener(new NegativeClickListener(this));
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(root);
		return builder.create();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateDialog, so the saved texts replace the ones just taken from the
		// arguments.
		if (savedInstanceState != null) {
			messageView.setText(savedInstanceState.getString("dialogMessage"));
			positiveButton.setText(savedInstanceState.getString("dialogPositive"));
			negativeButton.setText(savedInstanceState.getString("dialogNegative"));		
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Reads from the views built in onCreateDialog. A hidden negative button stays hidden
		// after recreation, because its visibility comes from the arguments again, not from this
		// saved text.
		outState.putString("dialogMessage", messageView.getText().toString());
		outState.putString("dialogPositive", positiveButton.getText().toString());
		outState.putString("dialogNegative", negativeButton.getText().toString());
		super.onSaveInstanceState(outState);
	}
}
