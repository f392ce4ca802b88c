/*
 * Acts as one shared adapter, reached through getInstance, that opens the brimetia login UI,
 * tracks whether a login is in progress and turns each SDK callback into the matching QuickSDK
 * notifier call. A successful login or account switch builds a new UserInfo and passes it to
 * Connect with the login or switch-account notifier. Any logout, whether requested or from the
 * SDK's exit callback, clears the stored user and reports success. Failures go to the notifier,
 * with a null message replaced by an empty string.
 */
package com.quicksdk.apiadapter.youxiajingling;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;
import com.brimetia.sdk.SDKManager;
import com.brimetia.sdk.domain.LoginErrorMsg;
import com.brimetia.sdk.domain.LogincallBack;
import com.brimetia.sdk.domain.OnExitSDKListener;
import com.brimetia.sdk.domain.OnLoginListener;

/**
 * Bridges the brimetia SDK callbacks to the QuickSDK login, logout and switch-account notifiers,
 * and keeps the current user.
 */
public class UserAdapter implements IUserAdapter {

	/**
	 * Null until a login or account switch succeeds, and reset to null by logoutSuccessed.
	 */
	private UserInfo userInfo = null;
	private String logTag = ActivityAdapter.logTag;

	@Override
	public UserInfo getUserInfo(Activity activity) {
		return userInfo;
	}

	public void loginCanceled() {
		Log.d(logTag, "login canceled");

		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onCancel();
		}
	}

	public boolean isLogining() {
		return logining;
	}

	/**
	 * Set true just before the login UI opens and back to false in its success or error callback;
	 * the switchAccount callback leaves it unchanged.
	 */
	boolean logining = false;

	public void loginFailed(String content) {
		Log.e(logTag, "login failed content：" + content);

		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			// The second argument is always empty on this path.
			QuickSDK.getInstance().getLoginNotifier()
					.onFailed(content == null ? "" : content, "");
		}
	}

	public void loginFailed(Throwable e) {
		Log.e(logTag, "login failed");
		SdkAdapter.printThrowableInfo(e);

		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier()
					.onFailed(e.getMessage(), "");
		}
	}

	public void loginSuccessed(Activity activity, String uid, String userName,
			String token) {
		Log.d(logTag, "login successed");

		// Replaces any earlier user before Connect receives it with the login notifier.
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(userName);
		userInfo.setToken(token);

		Connect.getInstance().login(activity, userInfo,
				QuickSDK.getInstance().getLoginNotifier());
	}

	public void logoutFailed(String content) {
		Log.e(logTag, "logout failed content：" + content);

		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier()
					.onFailed(content == null ? "" : content, "");
		}
	}

	public void logoutFailed(Throwable e) {
		Log.e(logTag, "logout failed");
		SdkAdapter.printThrowableInfo(e);

		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier()
					.onFailed(e.getMessage(), "");
		}
	}

	public void logoutSuccessed() {
		Log.d(logTag, "logout successed");

		userInfo = null;

		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}
	}

	public void switchAccountFailed(String content) {
		Log.e(logTag, "switchAccount failed content：" + content);

		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier()
					.onFailed(content == null ? "" : content, "");
		}
	}

	public void switchAccountSuccessed(Activity activity, String uid,
			String userName, String token) {
		Log.d(logTag, "switchAccount successed");

		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(userName);
		userInfo.setToken(token);

		// Same as loginSuccessed except that the result is reported through the switch-account
		// notifier.
		Connect.getInstance().login(activity, userInfo,
				QuickSDK.getInstance().getSwitchAccountNotifier());
	}

	@Override
	public void login(final Activity activity) {
		Log.d(logTag, "login");
		try {
			logining = true;
			// The callbacks go through getInstance(), so the user state they set lands on the
			// shared instance, while logining is the field of the instance this method was called
			// on.
			SDKManager.getInstance(activity).showLogin(activity,
					new OnLoginListener() {
						@Override
						public void loginSuccess(LogincallBack logincallBack) {
							logining = false;
							String username = logincallBack.username;
							// Joins the SDK's sign and login time as a query string: sign abc and
							// logintime 123 give sign=abc&logintime=123; the username is then used
							// as both UID and user name.
							String token = "sign=" + logincallBack.sign
									+ "&logintime=" + logincallBack.logintime;
							getInstance()
									.loginSuccessed(activity, username,
											username, token);
						}

						@Override
						public void loginError(LoginErrorMsg errorMsg) {
							logining = false;
							getInstance().loginFailed(errorMsg.msg);
						}

						@Override
						public void switchAccount(
								LogincallBack logincallBack) {
							Toast.makeText(activity, "切换帐号", Toast.LENGTH_LONG)
									.show();
							String username = logincallBack.username;
							String token = "sign=" + logincallBack.sign
									+ "&logintime=" + logincallBack.logintime;
							getInstance().switchAccountSuccessed(activity,
									username, username, token);
						}
					}, new OnExitSDKListener() {
						@Override
						public void exitGame() {
							// The SDK's exit callback is treated as a logout, which clears the
							// user and reports success to the logout notifier.
							logoutSuccessed();
						}
					}, false);
		} catch (Exception e) {
			// An exception while opening the login UI is recorded under the LOGIN node and then
			// reported to the login notifier as a failure.
			ExCollector.reportError(e, ExNode.LOGIN);
			loginFailed(e);
		}
	}

	@Override
	public void logout(Activity activity) {
		Log.d(logTag, "logout");

		try {

			// Only local state is cleared; the brimetia SDK is not called.
			logoutSuccessed();

		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.LOGOUT);
			logoutFailed(e);
		}
	}

	@Override
	public void setGameRoleInfo(Activity activity,
			GameRoleInfo gameRoleInfo, boolean isCreate) {
		Log.d(logTag, "setGameRoleInfo");

		// Role info is handed only to CheckGameRoleInfo; nothing is sent to the brimetia SDK here.
		CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
	}

	/**
	 * Holder idiom: the JVM creates the one instance when getInstance first touches AdapterHolder.
	 */
	static class AdapterHolder {
		static UserAdapter instance = new UserAdapter();

		private AdapterHolder() {
		}
	}

	public static UserAdapter getInstance() {
		return AdapterHolder.instance;
	}

	/**
	 * Sets the in-progress flag directly, without waiting for the login callbacks that normally
	 * reset it.
	 */
	public void setLogining(boolean logining) {
		this.logining = logining;
	}
}
