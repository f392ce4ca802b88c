/*
 * Shared helpers for the Robolectric tests. freshStart comes first in each test: it gets
 * VendorServer ready and puts the SDK's static fields back to their starting values, since statics
 * keep their values from one test to the next. The other helpers build screens on the main looper
 * and then poll with until, which drives that looper while background threads talk to the server.
 */
package com.brimetia.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brimetia.sdk.db.login.UserLoginStore;
import com.brimetia.sdk.domain.DeviceMsg;
import com.brimetia.sdk.domain.UserInfo;
import com.brimetia.sdk.floatwindow.FloatWindow;
import com.brimetia.sdk.ui.LoginActivity;
import com.brimetia.sdk.ui.VoucherActivity;
import com.brimetia.sdk.ui2.RegisterView;
import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.MResource;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import vendorstub.VendorServer;

/** Test support: the stand-in server, a clean SDK state, the demo screen, and waiting for background work. */
public final class SdkTestSupport {
	private SdkTestSupport() {
	}

	/** Starts (or clears) the stand-in server and forgets the SDK's static state of an earlier test. */
	public static VendorServer freshStart() {
		VendorServer server = VendorServer.start();
		// These four are cleared through reflection; the fields below are assigned directly.
		clear(SDKManager.class, "instance");
		clear(UserLoginStore.class, "instance");
		clear(FloatWindow.class, "instance");
		clear(FloatWindow.class, "floatView");
		RegisterView.registered = false;
		VoucherActivity.index = -1;
		SDKService.isLogin = false;
		SDKService.isSwitchAccount = false;
		SDKService.userInfo = new UserInfo();
		SDKService.deviceMsg = new DeviceMsg();
		SDKService.sign = null;
		SDKService.loginTime = 0;
		SDKService.servicePhone = null;
		Constants.IsLand = 1;
		Constants.isLogincallback = false;
		// Null here lets a test see whether init wrote Constants.img: ExitJobTest expects either
		// an ad URL or an empty string after init.
		Constants.img = null;
		Constants.isCM = false;
		return server;
	}

	/** Sets a static field of an earlier test's objects to null. */
	public static void clear(Class<?> owner, String field) {
		try {
			Field f = owner.getDeclaredField(field);
			f.setAccessible(true);
			// The first argument is null because the field is static; a missing or static final
			// field throws a reflective exception, rethrown unchecked so the test fails at once.
			f.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The demo screen, started as SplashActivity starts it, with SDK init done. */
	public static SDKActivity startDemo(VendorServer server) {
		// Built without an intent. The wait needs both the getKefu request and the stored service
		// phone, so init's exchange with the server is over before the test goes on.
		SDKActivity activity = Robolectric.buildActivity(SDKActivity.class).setup().get();
		until(() -> !server.requests("/getKefu.php").isEmpty() && SDKService.servicePhone != null);
		return activity;
	}

	/** Puts an account on the server (user id = name); callers add mobile, coin ... to what it returns. */
	public static JSONObject account(VendorServer server, String name, String password) throws JSONException {
		// The name serves as user id, login name and key of the server's account table; the
		// returned object is that same entry, so fields put on it later are seen by the server.
		JSONObject account = new JSONObject().put("userid", name).put("name", name).put("password", password);
		server.accounts.put(name, account);
		return account;
	}

	/** An account on the server, and the SDK left as logging in with it leaves it (no login screens). */
	public static JSONObject loggedIn(VendorServer server, String name, String password) throws JSONException {
		// Writes into the UserInfo that freshStart created, so freshStart must run before this.
		SDKService.isLogin = true;
		SDKService.userInfo.userId = name;
		SDKService.userInfo.loginName = name;
		SDKService.userInfo.password = password;
		return account(server, name, password);
	}

	/** The login page that activity started last, once the page's first-run lookup of the device's accounts is done. */
	public static ActivityController<LoginActivity> loginPage(Activity from) {
		// Consumes the activity's next started intent, so a second call for the same start finds
		// nothing.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, intent).setup();
		// Waits for the progress dialog of the page's first-run lookup to close; if none was
		// shown, the wait ends at once.
		until(() -> !DialogUtil.isShowing());
		return login;
	}

	/** On the login page that activity started last: types the account, logs in and enters the game. */
	public static void logInAndEnter(Activity from, String account, String password) {
		LoginActivity login = loginPage(from).get();
		((TextView) view(login, "et_name")).setText(account);
		((TextView) view(login, "et_pwd")).setText(password);
		view(login, "btn_login").performClick();
		// Login is answered in the background; the wait ends when the enter-game panel appears.
		until(() -> view(login, "next_ll_total").getVisibility() == View.VISIBLE);
		view(login, "next_btn_entergame").performClick();
	}

	/** The activity's view with that id name. */
	public static View view(Activity activity, String id) {
		return activity.findViewById(MResource.getIdByName(activity, "id", id));
	}

	/** Clicks a view (by id name) and checks the toast it brings, at once or from background work. */
	public static void toastAfterClick(Activity activity, String id, String toast) {
		// Reset first so a toast from an earlier step cannot satisfy the wait.
		ShadowToast.reset();
		view(activity, id).performClick();
		until(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	/** Runs the main looper and waits for background threads until cond holds (10 s at most). */
	public static void until(BooleanSupplier cond) {
		// The deadline is 10 000 ms from now.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling first runs whatever background threads posted to the main thread, and only
			// then is the condition read. The condition is checked at least once even if the
			// deadline has passed; a condition true on the first pass returns without sleeping.
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in 10 s");
			}
			// The 20 ms pause between passes lets background threads make progress.
			sleep(20);
		}
	}

	/** Lets background work and the main looper run for a while, for checks that something did not happen. */
	public static void settle() {
		// Fifteen passes of 20 ms give background work roughly 300 ms plus the looper time.
		for (int i = 0; i < 15; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			sleep(20);
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Restores the interrupt flag that Thread.sleep cleared when it threw.
			Thread.currentThread().interrupt();
		}
	}
}
