/*
 * Registered on normalIcon: a click opens the menu, hides both icons and sets expanded, the
 * reverse of NormalClickListener.
 */
package com.brimetia.sdk.floatwindow;

import android.view.View;

class PressClickListener implements View.OnClickListener {
	final FloatWindow owner;

	PressClickListener(FloatWindow floatWindow) {
		owner = floatWindow;
	}

	@Override
	public void onClick(View v) {
		FloatWindow.normalLayout.setVisibility(View.GONE);
		FloatWindow.pressLayout.setVisibility(View.VISIBLE);
		FloatWindow.normalIcon.setVisibility(View.GONE);
		FloatWindow.normalHideIcon.setVisibility(View.GONE);
		FloatWindow.expanded = true;
	}
}
