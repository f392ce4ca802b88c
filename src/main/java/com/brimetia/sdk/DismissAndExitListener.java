/*
 * Click handler that closes a dialog and then calls SDKManager.exitgame with the exit listener it
 * was built with.
 */
package com.brimetia.sdk;

import android.app.Dialog;
import android.view.View;

import com.brimetia.sdk.domain.OnExitSDKListener;

class DismissAndExitListener implements View.OnClickListener {

	final Dialog dialog;
	final SDKManager manager;
	final OnExitSDKListener listener;

	DismissAndExitListener(SDKManager manager, Dialog dialog, OnExitSDKListener listener) {
		this.manager = manager;
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		// The dialog is dismissed first, so it is already gone when exitgame is called.
		dialog.dismiss();
		manager.exitgame(listener);
	}
}
