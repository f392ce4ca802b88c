package com.brimetia.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brimetia.sdk.db.login.UserLoginStore;
import com.brimetia.sdk.domain.DeviceMsg;
import com.brimetia.sdk.domain.UserInfo2;
import com.brimetia.sdk.floatwindow.FloatWindow;
import com.brimetia.sdk.ui.VoucherActivity;
import com.brimetia.sdk.ui2.RegisterView;
import com.brimetia.sdk.util.Constants;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import vendorstub.VendorServer;

/** Test support: the stand-in server, a clean SDK state, the demo screen, and waiting for background work. */
public final class SdkTestSupport {
	private SdkTestSupport() {
	}

	/** Starts (or clears) the stand-in server and forgets the SDK's static state of an earlier test. */
	public static VendorServer freshStart() {
		VendorServer server = VendorServer.start();
		clear(SDKManager.class, "instance");
		clear(UserLoginStore.class, "instance");
		clear(FloatWindow.class, "instance");
		clear(FloatWindow.class, "floatView");
		RegisterView.registered = false;
		VoucherActivity.index = -1;
		SDKService.isLogin = false;
		SDKService.isSwitchAccount = false;
		SDKService.userInfo = new UserInfo2();
		SDKService.deviceMsg = new DeviceMsg();
		SDKService.sign = null;
		SDKService.loginTime = 0;
		SDKService.servicePhone = null;
		Constants.IsLand = 1;
		Constants.isLogincallback = false;
		Constants.img = null;
		Constants.isCM = false;
		return server;
	}

	/** Sets a static field of an earlier test's objects to null. */
	public static void clear(Class<?> owner, String field) {
		try {
			Field f = owner.getDeclaredField(field);
			f.setAccessible(true);
			f.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The demo screen, started as SplashActivity starts it, with SDK init done. */
	public static SDKActivity startDemo(VendorServer server) {
		SDKActivity activity = Robolectric.buildActivity(SDKActivity.class).setup().get();
		until(() -> !server.requests("/getKefu.php").isEmpty() && SDKService.servicePhone != null);
		return activity;
	}

	/** Runs the main looper and waits for background threads until cond holds (10 s at most). */
	public static void until(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in 10 s");
			}
			sleep(20);
		}
	}

	/** Lets background work and the main looper run for a while, for checks that something did not happen. */
	public static void settle() {
		for (int i = 0; i < 15; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			sleep(20);
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
