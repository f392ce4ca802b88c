/*
 * Two start-up tests. One covers the splash's delayed hand-off to the demo screen and the fields
 * of the first init request. The other covers init falling back to other device ids when reading
 * phone state is not permitted.
 */
package com.brimetia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Button;

import com.brimetia.sdk.ui.SplashActivity;
import com.brimetia.sdk.util.MResource;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vendorstub.VendorServer;

/** The splash opens the demo screen, whose SDK init reaches the server and keeps its answers. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
	@Test
	public void splashOpensDemoAndInitReachesServer() throws Exception {
		VendorServer server = SdkTestSupport.freshStart();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Advances the paused main looper three seconds so the splash's delayed start runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		// The splash starts by action, the package name plus ".sec", which the manifest resolves
		// to SDKActivity.
		assertEquals(splash.getPackageName() + ".sec", next.getAction());
		assertEquals(SDKActivity.class.getName(), next.resolveActivity(splash.getPackageManager()).getClassName());
		assertTrue(splash.isFinishing());

		// Building the demo with the splash's intent starts SDK init in the background.
		SDKActivity demo = Robolectric.buildActivity(SDKActivity.class, next).setup().get();
		Button login = demo.findViewById(MResource.getIdByName(demo, "id", "btn_loging"));
		assertEquals("login", login.getText().toString());
		// Init ends when its answer stores the service phone, so by then the request is recorded
		// on the server.
		SdkTestSupport.until(() -> SDKService.servicePhone != null);

		// In the first /iniSdk.php request, gameid and agent must carry these ids and username the
		// IMEI the SDK stored in deviceMsg.
		JSONObject init = server.requests("/iniSdk.php").get(0);
		assertEquals("1001", init.getString("gameid"));
		assertEquals("3001", init.getString("agent"));
		assertEquals(SDKService.deviceMsg.imei, init.getString("username"));
		// Both service contacts are kept from init's answer.
		assertEquals("4000001001", SDKService.servicePhone);
		assertEquals("800001001", SDKService.serviceQq);
	}

	@Test
	public void initRunsWithoutPhoneStatePermission() throws Exception {
		VendorServer server = SdkTestSupport.freshStart();
		Context app = RuntimeEnvironment.getApplication();
		// Denies READ_PHONE_STATE in Robolectric's TelephonyManager shadow before init runs.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		SdkTestSupport.startDemo(server);
		// Without the permission, the request's username falls back to Build.SERIAL, and
		// deviceInfo takes the form shown, ending in the OS release.
		assertEquals(Build.SERIAL, server.requests("/iniSdk.php").get(0).getString("username"));
		assertEquals("null||android" + Build.VERSION.RELEASE, SDKService.deviceMsg.deviceInfo);
	}
}
