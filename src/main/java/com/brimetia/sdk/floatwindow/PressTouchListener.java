/*
 * Touch handler for the hide icon, using the same drag, tap toggle and left-edge snap as
 * NormalTouchListener. A press first restores the full icon row, so the hidden tab turns back into
 * the normal button as soon as it is touched.
 */
package com.brimetia.sdk.floatwindow;

import android.view.MotionEvent;
import android.view.View;

class PressTouchListener implements View.OnTouchListener {

	final FloatWindow owner;
	int downX;
	int downY;
	private int viewWidth;

	PressTouchListener(FloatWindow floatWindow) {
		owner = floatWindow;
		downX = 0;
		downY = 0;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touching cancels the queued AutoHideTask and zeroes the shared countdown, so the icon
		// cannot hide during a drag; release schedules it again.
		FloatWindow.handler.removeCallbacks(owner.autoHideTask);
		owner.hideCountdown = 0;
		viewWidth = FloatWindow.floatView.getMeasuredWidth();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			FloatWindow.normalLayout.setVisibility(View.VISIBLE);
			FloatWindow.pressLayout.setVisibility(View.GONE);
			FloatWindow.normalIcon.setVisibility(View.VISIBLE);
			FloatWindow.normalHideIcon.setVisibility(View.GONE);
			downX = (int) event.getRawX();
			downY = (int) event.getRawY();
			break;
		}
		case MotionEvent.ACTION_UP: {
			int upX = (int) event.getRawX();
			int upY = (int) event.getRawY();
			int disX = upX - downX;
			int disY = upY - downY;
			// 移动距离很小时视为点击
			if (Math.abs(disX) <= 5 && Math.abs(disY) <= 5) {
				owner.setPanelState(FloatWindow.expanded);
				if (FloatWindow.expanded) {
					FloatWindow.expanded = false;
				} else {
					FloatWindow.expanded = true;
				}
			}
			// Setting x to 0 snaps the window to the left screen edge wherever the drag ended; y
			// is kept.
			owner.layoutParams.x = 0;
			owner.scheduleAutoHide();
			FloatWindow.windowManager.updateViewLayout(FloatWindow.floatView,
					owner.layoutParams);
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			owner.layoutParams.x = (int) event.getRawX()
					- (viewWidth * 2 / 3);
			owner.layoutParams.y = (int) event.getRawY()
					- (FloatWindow.floatView.getMeasuredHeight() * 2 / 3)
					- owner.statusBarHeight;
			FloatWindow.windowManager.updateViewLayout(FloatWindow.floatView,
					owner.layoutParams);
			break;
		}
		default: {
			break;
		}
		}

		return true;
	}

}
