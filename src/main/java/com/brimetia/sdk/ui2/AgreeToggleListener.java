/*
 * Flips the owning RegisterView's agreed flag on every click of the agreement checkbox; the
 * register button checks that flag before submitting.
 */
package com.brimetia.sdk.ui2;

import android.view.View;

class AgreeToggleListener implements View.OnClickListener {
	final RegisterView owner;

	AgreeToggleListener(RegisterView registerView) {
		owner = registerView;
	}

	@Override
	public void onClick(View v) {
		if (owner.agreed)
			owner.agreed = false;
		else
			owner.agreed = true;
	}
}
