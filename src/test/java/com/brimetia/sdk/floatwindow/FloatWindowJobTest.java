/*
 * Tests the float window that the demo shows once a player is logged in, the web pages it opens,
 * the JavaScript bridge those pages call, and the voucher centre's two pages. Setup resets SDK
 * state, fills in a logged-in user and puts the float window's static flags back. Teardown drops
 * pending handler work and removes the window, because the window and its handler are static and
 * outlive one test. Page URLs are checked for their signature: an MD5 over username, app key and
 * login time, with the time read back from the URL itself.
 */
package com.brimetia.sdk.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brimetia.sdk.SDKActivity;
import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.SdkTestSupport;
import com.brimetia.sdk.db.login.UserLoginStore;
import com.brimetia.sdk.ui.AmendPWDActivity;
import com.brimetia.sdk.ui.BindMobileActivity;
import com.brimetia.sdk.ui.LoginActivity;
import com.brimetia.sdk.ui.RechargeActivity;
import com.brimetia.sdk.ui.VoucherCenterActivity;
import com.brimetia.sdk.util.MResource;
import com.brimetia.sdk.util.Md5Util;
import com.brimetia.sdk.util.Util;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Float window after login, its signed web pages and JS bridge, the voucher centre. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowJobTest {
	/**
	 * Robolectric's application, used for resource ids and for reading intents started outside an
	 * activity.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void loggedIn() {
		SdkTestSupport.freshStart();
		SDKService.userInfo.userId = "player01";
		SDKService.userInfo.loginName = "13800000001";
		SDKService.userInfo.password = "secret01";
		Util.getGameAndAppId(app);
		// freshStart does not touch these two statics, so they are reset here.
		FloatWindow.hideCountdown = 0;
		FloatWindow.expanded = false;
	}

	@After
	public void removeWindow() {
		// Removes every pending callback, including the auto-hide task, so nothing from this test
		// runs during the next one.
		FloatWindow.handler.removeCallbacksAndMessages(null);
		FloatWindow.destroy();
	}

	@Test
	public void floatWindowAfterLoginOpensSignedUserPage() {
		ActivityController<SDKActivity> demo = Robolectric.buildActivity(SDKActivity.class).setup();
		// Before login, no float view exists.
		assertEquals(null, FloatWindow.floatView);
		SDKService.isLogin = true; // as the login's "enter game" leaves it
		// A pause and resume is what shows the window, so the login flag is set before it.
		demo.pause().resume();
		assertTrue(FloatWindow.floatView.getParent() != null);
		assertEquals(View.VISIBLE, FloatWindow.floatView.getVisibility());
		demo.pause();
		// Pausing the demo hides the window, and resuming shows it again.
		assertEquals(View.GONE, FloatWindow.floatView.getVisibility());
		demo.resume();
		assertEquals(View.VISIBLE, FloatWindow.floatView.getVisibility());

		// auto hide after 3 s: only the edge icon stays; a tap on it opens the panel
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(View.VISIBLE, FloatWindow.normalHideIcon.getVisibility());
		assertEquals(View.GONE, FloatWindow.normalIcon.getVisibility());
		// A tap is a down and up event pair at one point.
		tap(FloatWindow.normalHideIcon);
		assertEquals(View.VISIBLE, FloatWindow.pressLayout.getVisibility());

		FloatWindow.pressLayout.findViewById(MResource.getIdByName(app, "id", "ll_account")).performClick();
		// The click is on the window, not on an activity, so the page's intent is read from the
		// application's shadow.
		Intent page = shadowOf(app).getNextStartedActivity();
		assertEquals(FloatWebActivity.class.getName(), page.getComponent().getClassName());
		FloatWebActivity web = Robolectric.buildActivity(FloatWebActivity.class, page).setup().get();
		String url = shadowOf(web.webView).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http://sdktest.example/sdkfloat/sdkmember30.php?gameid=1001&username=player01"));
		// The signature is recomputed from the time found in the URL; for example, logintime=1700
		// gives the md5 of "username=player01&appkey=YOUR_APP_KEY&logintime=1700".
		String time = last(url, "logintime");
		assertEquals(Md5Util.md5("username=player01&appkey=YOUR_APP_KEY&logintime=" + time), last(url, "sign"));
		// The URL must end with these three parameters in this order.
		assertTrue(url.endsWith("&agent=3001&sdkversion=250&screen=1"));
	}

	@Test
	public void destroyedWindowGoesOnceAndComesBackOnResume() {
		ActivityController<SDKActivity> demo = Robolectric.buildActivity(SDKActivity.class).setup();
		SDKService.isLogin = true;
		demo.pause().resume();
		// A second destroy must be harmless, and neither destroy may leave the auto-hide task
		// queued.
		FloatWindow.destroy();
		FloatWindow.destroy();
		assertFalse(FloatWindow.handler.hasCallbacks(AutoHideTask.getInstance()));
		// The next resume builds and shows the window again.
		demo.pause().resume();
		assertTrue(FloatWindow.floatView.getParent() != null);
		assertEquals(View.VISIBLE, FloatWindow.floatView.getVisibility());
	}

	@Test
	public void newTabLinkOpensWholeUrlAndConfirmIsAskedByTheWebView() {
		FloatWebActivity web = openWeb();
		// A link ending in #newtab is handed to another activity with the fragment cut off,
		// instead of loading in the page.
		web.webClient.shouldOverrideUrlLoading(web.webView, "http://sdktest.example/sdkfloat/news.php?id=7#newtab");
		assertEquals("http://sdktest.example/sdkfloat/news.php?id=7", shadowOf(web).getNextStartedActivity().getDataString());
		// A false result means the chrome client leaves the confirm to the WebView's own dialog.
		assertFalse(shadowOf(web.webView).getWebChromeClient().onJsConfirm(web.webView, "", "确定?", new JsResult(r -> {
		}) {
		}));
	}

	@Test
	public void jsBridgeCallsReachTheirScreens() {
		// The mobile number is stored as a saved login, so the unbind step below can be seen
		// replacing it.
		UserLoginStore.getInstance(app).addUser("13800000001", "secret01");
		FloatWebActivity web = openWeb();
		// The bridge is looked up by the interface name the page's script uses.
		FloatWebActivity.JsBridge bridge = (FloatWebActivity.JsBridge) shadowOf(web.webView).getJavascriptInterface("FloatWebActivity");
		ShadowActivity shadow = shadowOf(web);

		bridge.gotoRecharge();
		// Idling lets work the bridge posted to the main thread run before the started activity is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult recharge = shadow.getNextStartedActivityForResult();
		assertEquals(RechargeActivity.class.getName(), recharge.intent.getComponent().getClassName());
		// Started for a result with request code 206, which the result below answers.
		assertEquals(206, recharge.requestCode);
		// a paid recharge (result 200) reloads the user page
		shadow.receiveResult(recharge.intent, 200, null);
		// The reload is checked by URL, since the page is loaded anew.
		assertTrue(shadowOf(web.webView).getLastLoadedUrl().contains("sdkmember30.php?gameid=1001"));

		bridge.gotoAmendPWD("修改密码");
		shadowOf(Looper.getMainLooper()).idle();
		Intent amend = shadow.getNextStartedActivity();
		assertEquals(AmendPWDActivity.class.getName(), amend.getComponent().getClassName());
		// The label the page passes is forwarded as the flag extra.
		assertEquals("修改密码", amend.getStringExtra("flag"));

		bridge.gotoVoucher();
		// No idle is needed here, because the voucher centre is started before the call returns.
		assertEquals(VoucherCenterActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

		// unbinding the mobile: the stored mobile login is replaced by the user id, then login again
		bridge.showDialog(true);
		// Idling runs the unbind handling: the player is logged out, the login name falls back to
		// the user id, and the stored login list swaps the mobile number for it.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(SDKService.isLogin);
		assertEquals("player01", SDKService.userInfo.loginName);
		assertTrue(UserLoginStore.getInstance(app).hasUser("player01"));
		assertFalse(UserLoginStore.getInstance(app).hasUser("13800000001"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's positive button sends the player to login and closes the page.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertTrue(web.isFinishing());

		// A new page is opened, since the first one is finishing.
		FloatWebActivity web2 = openWeb();
		((FloatWebActivity.JsBridge) shadowOf(web2.webView).getJavascriptInterface("FloatWebActivity")).changeUser();
		// changeUser marks an account switch before opening login, and closes the page.
		assertTrue(SDKService.isSwitchAccount);
		assertEquals(LoginActivity.class.getName(), shadowOf(web2).getNextStartedActivity().getComponent().getClassName());
		assertTrue(web2.isFinishing());
	}

	@Test
	public void voucherCentreLoadsItsTwoPagesAndGoesBack() throws Exception {
		VoucherCenterActivity vc = Robolectric.buildActivity(VoucherCenterActivity.class).setup().get();
		// Two web views share one screen: the voucher list and the player's own vouchers.
		WebView list = vc.findViewById(MResource.getIdByName(vc, "id", "wv_content"));
		WebView mine = vc.findViewById(MResource.getIdByName(vc, "id", "wv_myvoucher"));
		String url = shadowOf(list).getLastLoadedUrl();
		// The list page is signed like the float pages, with the time taken from its own URL.
		assertTrue(url, url.startsWith("http://sdktest.gamesdk.example/sdkfloat/voucherslist30.php?gameid=1001&username=player01"));
		assertEquals(Md5Util.md5("username=player01&appkey=YOUR_APP_KEY&logintime=" + last(url, "logintime")), last(url, "sign"));

		// The rb1 tab shows the player's vouchers and hides the list.
		vc.findViewById(MResource.getIdByName(vc, "id", "rb1")).performClick();
		assertEquals(View.VISIBLE, mine.getVisibility());
		assertEquals(View.GONE, list.getVisibility());
		assertTrue(shadowOf(mine).getLastLoadedUrl().contains("/sdkfloat/voucheruser30.php?gameid=1001"));
		// a link off the voucher server does not load where the page's bridge is
		WebViewClient client = shadowOf(mine).getWebViewClient();
		// An off-host link leaves the last loaded URL unchanged, while a link on the voucher host
		// is loaded in place.
		client.shouldOverrideUrlLoading(mine, "http://elsewhere.example/page.php");
		assertTrue(shadowOf(mine).getLastLoadedUrl().contains("/sdkfloat/voucheruser30.php?gameid=1001"));
		client.shouldOverrideUrlLoading(mine, "http://sdktest.gamesdk.example/sdkfloat/voucherinfo30.php");
		assertEquals("http://sdktest.gamesdk.example/sdkfloat/voucherinfo30.php", shadowOf(mine).getLastLoadedUrl());
		assertFalse(shadowOf(mine).getWebChromeClient().onJsConfirm(mine, "", "确定?", new JsResult(r -> {
		}) {
		}));

		// Back first returns from the player's page to the list; a second back finishes the
		// screen.
		View back = vc.findViewById(MResource.getIdByName(vc, "id", "iv_back"));
		back.performClick();
		assertEquals(View.GONE, mine.getVisibility());
		assertEquals(View.VISIBLE, list.getVisibility());

		// the list page's checkMobile asks to bind a phone; its button opens BindMobileActivity
		Object js = shadowOf(list).getJavascriptInterface("VoucherCenterActivity");
		// setAccessible lets the call through even if the bridge's class is not public.
		Method checkMobile = js.getClass().getMethod("checkMobile");
		checkMobile.setAccessible(true);
		checkMobile.invoke(js);
		shadowOf(Looper.getMainLooper()).idle();
		// The bind button of the dialog that checkMobile showed starts BindMobileActivity for the
		// current user id.
		ShadowDialog.getLatestDialog().findViewById(MResource.getIdByName(vc, "id", "btn_bind")).performClick();
		Intent bind = shadowOf(vc).getNextStartedActivity();
		assertEquals(BindMobileActivity.class.getName(), bind.getComponent().getClassName());
		assertEquals("player01", bind.getStringExtra("username"));

		back.performClick();
		assertTrue(vc.isFinishing());
	}

	private FloatWebActivity openWeb() {
		// Every bridge test starts from the member page, passed in through the url extra.
		Intent intent = new Intent(app, FloatWebActivity.class).putExtra("url", "http://sdktest.example/sdkfloat/sdkmember30.php");
		return Robolectric.buildActivity(FloatWebActivity.class, intent).setup().get();
	}

	private static void tap(View v) {
		// Down at time 0 and up at 50 ms at the same point (10, 10), so the view sees a tap with
		// no drag.
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
	}

	/** the value of the last name=value in a URL */
	private static String last(String url, String name) {
		// Skips past "&name=", whose length is name.length() + 2. For "...&logintime=123&sign=ab"
		// and "logintime", rest is "123&sign=ab" and the value is "123". Only a parameter after
		// '&' is found, never the first one after '?'.
		String rest = url.substring(url.lastIndexOf("&" + name + "=") + name.length() + 2);
		return rest.contains("&") ? rest.substring(0, rest.indexOf('&')) : rest;
	}
}
