/*
 * Click handler that only dismisses the dialog it was built with, whichever view was clicked.
 */
package com.brimetia.sdk;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

	final Dialog dialog;
	final SDKManager manager;

	DismissDialogListener(SDKManager manager, Dialog dialog) {
		this.manager = manager;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
