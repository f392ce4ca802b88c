/*
 * Checks the exit dialog that the demo screen's exit button opens. Each test resets SDK state,
 * lets init finish against VendorServer, marks a player as logged in and clicks exit. What the
 * dialog shows depends on whether the server's init answer carried an exit ad. Its two buttons
 * choose between logging out and finishing the demo, or keeping the session.
 */
package com.brimetia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.MResource;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import vendorstub.InitRoutes;
import vendorstub.VendorServer;

/** The exit dialog from the demo's "exit" button, with the server's ad or the bundled picture. */
@RunWith(RobolectricTestRunner.class)
public class ExitJobTest {

	/**
	 * Login state is set before the click, so each test starts the exit flow with a session to end
	 * or keep; the dialog is returned only after it is checked to be on screen.
	 */
	private static Dialog clickExit(VendorServer server, SDKActivity demo) throws Exception {
		SdkTestSupport.loggedIn(server, "player01", "secret01");
		demo.findViewById(MResource.getIdByName(demo, "id", "btn_exit")).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void exitWithServedAdLogsOutAndCallsExitGame() throws Exception {
		VendorServer server = SdkTestSupport.freshStart();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 40×20 PNG is registered as the server's exit ad; that width later tells the served
		// picture apart from the bundled one.
		Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		InitRoutes.setExitAd(server, png.toByteArray());
		SDKActivity demo = SdkTestSupport.startDemo(server);
		// Init stores the ad's URL in Constants.img, which the dialog and the ad's click both
		// read.
		assertEquals(server.url("/ad/1001.png"), Constants.img);

		Dialog dialog = clickExit(server, demo);
		ImageView ad = dialog.findViewById(MResource.getIdByName(demo, "id", "iv_advertisement"));
		// The picture arrives from background work, so the wait lasts until the image view holds a
		// bitmap 40 pixels wide.
		SdkTestSupport.until(() -> ad.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) ad.getDrawable()).getBitmap().getWidth() == 40);
		ad.performClick();
		// Tapping the ad asks the system to view the stored URL, and that intent is read from the
		// application's shadow.
		Intent open = shadowOf(demo.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Constants.img, open.getDataString());

		dialog.findViewById(MResource.getIdByName(demo, "id", "rl_exit")).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(demo.isFinishing());
		// Logout runs in the background; once the flag drops, the first logout request's "a"
		// parameter must name the player.
		SdkTestSupport.until(() -> !SDKService.isLogin);
		assertEquals("player01", server.requests("/logout.php").get(0).getString("a"));
	}

	@Test
	public void stayKeepsSessionAndBundledPictureShowsWithoutAd() throws Exception {
		VendorServer server = SdkTestSupport.freshStart();
		SDKActivity demo = SdkTestSupport.startDemo(server);
		// With no ad served, init leaves Constants.img empty rather than null, as freshStart left
		// it.
		assertEquals("", Constants.img);

		Dialog dialog = clickExit(server, demo);
		ImageView ad = dialog.findViewById(MResource.getIdByName(demo, "id", "iv_advertisement"));
		// The bundled drawable is shown, and tapping it starts nothing because there is no URL.
		assertEquals(MResource.getIdByName(demo, "drawable", "brimetia_exit_pic"), shadowOf(ad.getDrawable()).getCreatedFromResId());
		ad.performClick();
		assertNull(shadowOf(demo.getApplication()).getNextStartedActivity());

		dialog.findViewById(MResource.getIdByName(demo, "id", "rl_stay")).performClick();
		assertFalse(dialog.isShowing());
		// Waits a fixed time because the checks below are about things that must not happen.
		SdkTestSupport.settle();
		assertTrue(SDKService.isLogin);
		assertFalse(demo.isFinishing());
		assertTrue(server.requests("/logout.php").isEmpty());
	}

	@Test
	public void destroyedDemoShowsNoExitDialog() throws Exception {
		VendorServer server = SdkTestSupport.freshStart();
		ActivityController<SDKActivity> demo = Robolectric.buildActivity(SDKActivity.class).setup();
		SdkTestSupport.until(() -> SDKService.servicePhone != null);
		// Recreating destroys the first demo instance and builds a new one; neither step may show
		// a dialog.
		demo.recreate();
		assertNull(ShadowDialog.getLatestDialog());

		Dialog dialog = clickExit(server, demo.get());
		dialog.findViewById(MResource.getIdByName(demo.get(), "id", "rl_exit")).performClick();
		SdkTestSupport.until(() -> !SDKService.isLogin);
		// Destroying the demo after exit must not show another dialog, so the latest one is still
		// the exit dialog.
		demo.pause().stop().destroy();
		assertSame(dialog, ShadowDialog.getLatestDialog());
	}
}
