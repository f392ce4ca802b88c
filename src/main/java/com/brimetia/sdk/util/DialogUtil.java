/*
 * Holds the single progress dialog in a static field; showDialog dismisses any previous one first,
 * and the user cannot cancel it.
 */
package com.brimetia.sdk.util;

import android.app.ProgressDialog;
import android.content.Context;

/** 加载对话框: one progress dialog at a time */
public class DialogUtil {
	private static ProgressDialog dialog;

	public static void showDialog(Context context, String msg) {
		dismissDialog();
		dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		dialog.setCancelable(false);
		dialog.show();
	}

	public static void dismissDialog() {
		if (dialog != null) {
			try {
				dialog.dismiss();
			} catch (RuntimeException e) {
				// the window of a finished activity is gone already
			}
			// Cleared even when dismiss threw, so isShowing reports false and the next show starts
			// fresh.
			dialog = null;
		}
	}

	public static boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}
}
