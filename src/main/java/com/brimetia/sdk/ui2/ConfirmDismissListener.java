/*
 * OK-button handler for the reset-result dialog: it only closes the dialog and leaves the
 * forgot-password screen open.
 */
package com.brimetia.sdk.ui2;

import android.app.Dialog;
import android.view.View;

class ConfirmDismissListener implements View.OnClickListener {
	final ResetPasswordTask resetPasswordTask;
	final Dialog dialog;

	ConfirmDismissListener(ResetPasswordTask resetPasswordTask, Dialog dialog) {
		this.resetPasswordTask = resetPasswordTask;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
