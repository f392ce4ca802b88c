/*
 * Shared runnable that ticks once a second on FloatWindow.handler and adds 1000 to hideCountdown.
 * At 3000 it stops and, unless the panel is expanded, swaps the icon for the hide icon.
 */
package com.brimetia.sdk.floatwindow;

import android.view.View;

class AutoHideTask implements Runnable {
	static AutoHideTask instance = null;

	private AutoHideTask() {

	}

	public static synchronized AutoHideTask getInstance() {
		if (instance == null) {
			instance = new AutoHideTask();
		}
		return instance;
	}

	private void showNormal() {
		FloatWindow.normalLayout.setVisibility(View.VISIBLE);
		FloatWindow.pressLayout.setVisibility(View.GONE);
		FloatWindow.normalIcon.setVisibility(View.GONE);
		FloatWindow.normalHideIcon.setVisibility(View.VISIBLE);
	}

	@Override
	public void run() {
		// Only the touch listeners reset the countdown. Starting from 0, the third tick ends it,
		// about three seconds after scheduleAutoHide.
		FloatWindow.hideCountdown += 1000;
		if (FloatWindow.hideCountdown >= 3 * 1000) {
			FloatWindow.handler.removeCallbacks(this);
			if (!FloatWindow.expanded) {
				showNormal();
			}
		} else {
			FloatWindow.handler.postDelayed(this, 1000);
		}
	}
}
