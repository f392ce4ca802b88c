/*
 * Receives the host Activity's lifecycle calls, logs each one, and forwards pause and resume to
 * the channel SDK manager. It keeps a static Context that onApplicationInit or onCreate sets and
 * onDestroy clears, and getResId uses that Context to look up resource ids by name.
 * onApplicationInit also builds the shared logTag from the configured channel name, and the other
 * adapters copy that tag.
 */
package com.quicksdk.apiadapter.youxiajingling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;
import com.brimetia.sdk.SDKManager;

/**
 * Activity接口适配器 负责Activity接口的接入 Activity生命周期接口放在这里
 */
public class ActivityAdapter implements IActivityAdapter {
	/**
	 * Application context used by getResId; it is null until onApplicationInit or onCreate runs.
	 */
	private static Context appContext;
	/**
	 * Stays "" until onApplicationInit runs; other adapters copy it into their own fields when
	 * they are created, so they keep whatever value it had at that moment.
	 */
	public static String logTag = "";

	/**
	 * 单例模式
	 * 持有者类实现单例模式
	 */
	static class AdapterHolder {
		static ActivityAdapter instance = new ActivityAdapter();

		private AdapterHolder() {
		}
	}

	/**
	 * @return 获取适配器实例对象
	 */
	public static ActivityAdapter getInstance() {
		return AdapterHolder.instance;
	}

	/**
	 * Returns 0 when no resource matches, as Resources.getIdentifier does, and throws
	 * NullPointerException while appContext is null.
	 */
	public static int getResId(String resName, String type) {
		Resources resources = appContext.getResources();
		return resources.getIdentifier(resName, type, appContext.getPackageName());
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(logTag, "onActivityResult");
	}

	@Override
	public void onApplicationInit(Context context) {
		String channelName = AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
		// For example, a channel name of "abc" gives the tag "channel.abc".
		logTag = "channel." + channelName;
		Log.d(logTag, "onApplicationInit");
		appContext = context;
	}

	@Override
	public void onCreate(Activity activity) {
		Log.i(logTag, "onCreate");
		appContext = activity.getApplicationContext();
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.i(logTag, "onDestroy");
		// From here on getResId throws until onCreate or onApplicationInit runs again.
		appContext = null;
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.i(logTag, "onNewIntent");
	}

	@Override
	public void onPause(Activity activity) {
		Log.i(logTag, "onPause");
		SDKManager.getInstance(activity).onPause();
	}

	@Override
	public void onRestart(Activity activity) {
		Log.i(logTag, "onRestart");
	}

	@Override
	public void onResume(Activity activity) {
		Log.i(logTag, "onResume");
		// Resume is forwarded only when UserAdapter returns user info for this activity.
		if (UserAdapter.getInstance().getUserInfo(activity) != null) {
			SDKManager.getInstance(activity).onResume();
		}
		// A login still flagged as in progress when the activity returns to the front is ended as
		// a failure, so the game still gets a login result.
		if (UserAdapter.getInstance().isLogining()) {
			UserAdapter.getInstance().loginFailed("登陆失败");
		}
	}

	@Override
	public void onStart(Activity activity) {
		Log.d(logTag, "onStart");
	}

	@Override
	public void onStop(Activity activity) {
		Log.i(logTag, "onStop");
	}
}
