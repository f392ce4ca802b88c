/*
 * A single instance, made on the first getAppManager call, owns the stack; an activity that
 * finishes by other means stays on it until popped, and popping an empty stack does nothing.
 */
package com.brimetia.sdk.util;

import android.app.Activity;

import java.util.Stack;

/** 界面栈管理: SDK screens add themselves; finishActivity closes the newest one */
public class AppManager {
	private static AppManager instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/** 结束当前(最后加入的)界面 */
	public void finishActivity() {
		if (!activityStack.isEmpty()) {
			activityStack.pop().finish();
		}
	}
}
