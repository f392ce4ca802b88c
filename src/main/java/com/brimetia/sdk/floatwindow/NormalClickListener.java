/*
 * Registered on pressIcon: a click closes the menu back to the collapsed icon row and clears
 * expanded, as setPanelState(true) does for the views.
 */
package com.brimetia.sdk.floatwindow;

import android.view.View;

class NormalClickListener implements View.OnClickListener {

	final FloatWindow owner;

	NormalClickListener(FloatWindow floatWindow) {
		owner = floatWindow;
	}

	@Override
	public void onClick(View v) {
		FloatWindow.normalLayout.setVisibility(View.VISIBLE);
		FloatWindow.pressLayout.setVisibility(View.GONE);
		FloatWindow.normalIcon.setVisibility(View.VISIBLE);
		FloatWindow.normalHideIcon.setVisibility(View.GONE);
		FloatWindow.expanded = false;
	}

}
