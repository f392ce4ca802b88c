/*
 * Drives LoginActivity in its two layouts. The plain login panel uses et_name, et_pwd and
 * btn_login. When SDKService.isSwitchAccount is set, the account panel uses et_username,
 * et_password, tv_login and a dropdown of stored accounts. @Before seeds three accounts, builds
 * the demo SDKActivity and waits until init has set servicePhone. Tests check login against the
 * stub server, the local UserLoginStore and SDKService's static state. @After removes the float
 * window because it is held statically.
 */
package com.brimetia.sdk.ui2;

import static com.brimetia.sdk.SdkTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brimetia.sdk.SDKActivity;
import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.SdkTestSupport;
import com.brimetia.sdk.db.login.UserLoginStore;
import com.brimetia.sdk.domain.ResultCode;
import com.brimetia.sdk.domain.UserInfo;
import com.brimetia.sdk.floatwindow.FloatWindow;
import com.brimetia.sdk.ui.LoginActivity;
import com.brimetia.sdk.ui.NoticeActivity;
import com.brimetia.sdk.ui.RegisterActivity;
import com.brimetia.sdk.util.MResource;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vendorstub.AccountRoutes;
import vendorstub.VendorServer;

/** Login from the demo, the stored-account dropdown, change account. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
	private VendorServer server;
	private ActivityController<SDKActivity> demo;

	@Before
	public void fresh() throws Exception {
		server = SdkTestSupport.freshStart();
		for (int i = 1; i <= 3; i++) {
			// Each account gets an empty mobile and zero coin.
			SdkTestSupport.account(server, "player0" + i, "secret0" + i).put("mobile", "").put("coin", 0);
		}
		demo = Robolectric.buildActivity(SDKActivity.class).setup();
		// Waiting on servicePhone holds every test back until the demo's init has set it.
		SdkTestSupport.until(() -> SDKService.servicePhone != null);
	}

	@After
	public void removeFloatWindow() {
		// floatView is a static field (read with get(null) below), so a window shown by one test
		// would otherwise carry into the next.
		FloatWindow.destroy();
	}

	private static String text(Activity a, String id) {
		return ((TextView) view(a, id)).getText().toString();
	}

	/**
	 * Takes the field ids as arguments so one helper serves both the login panel and the account
	 * panel.
	 */
	private static void type(Activity a, String account, String password, String accountId, String passwordId) {
		((TextView) view(a, accountId)).setText(account);
		((TextView) view(a, passwordId)).setText(password);
	}

	/** Clicks a demo button and opens the LoginActivity it starts; its first-run lookup is done. */
	private LoginActivity open(String button) {
		view(demo.get(), button).performClick();
		return SdkTestSupport.loginPage(demo.get()).get();
	}

	@Test
	public void loginFillsDeviceAccountEntersGameWithNoticeAndFloatWindow() throws Exception {
		// Two sign-ins are recorded on this device's imei with player01 last; the page fills in
		// player01, and player02 is stored locally too.
		AccountRoutes.signedInOn(server, SDKService.deviceMsg.imei, "player02");
		AccountRoutes.signedInOn(server, SDKService.deviceMsg.imei, "player01");
		AccountRoutes.setNotice(server, "开服公告");
		LoginActivity login = open("btn_loging");
		// The demo is paused here and resumed at the end, which is when the float window shows.
		demo.pause();
		// The fields are filled asynchronously, so the test waits on the password.
		SdkTestSupport.until(() -> text(login, "et_pwd").equals("secret01"));
		assertEquals("player01", text(login, "et_name"));
		assertTrue(UserLoginStore.getInstance(login).hasUser("player02"));

		view(login, "btn_login").performClick();
		// next_ll_total is the panel shown after a successful login.
		SdkTestSupport.until(() -> view(login, "next_ll_total").getVisibility() == View.VISIBLE);
		assertEquals("已登录帐号：player01", text(login, "next_tv_username"));
		assertEquals("player01", UserLoginStore.getInstance(login).getLastUser().loginName);
		view(login, "next_btn_entergame").performClick();
		assertTrue(login.isFinishing());
		assertEquals("player01正在愉快地玩游戏...", text(demo.get(), "et_user"));
		// The sign SDKService keeps equals the session the stub server recorded for player01.
		assertEquals(server.state.get("session:player01"), SDKService.sign);
		assertTrue(SDKService.loginTime > 0);

		Intent notice = shadowOf(login).getNextStartedActivity();
		assertEquals(NoticeActivity.class.getName(), notice.getComponent().getClassName());
		NoticeActivity page = Robolectric.buildActivity(NoticeActivity.class, notice).setup().get();
		assertEquals("开服公告", text(page, "tv_title"));
		assertEquals(server.url("/notice.html"), shadowOf((WebView) view(page, "wv")).getLastLoadedUrl());

		demo.resume();
		// floatView is private, so reflection is needed to check the window is visible.
		Field floatView = FloatWindow.class.getDeclaredField("floatView");
		floatView.setAccessible(true);
		assertEquals(View.VISIBLE, ((View) floatView.get(null)).getVisibility());
	}

	@Test
	public void withoutPhoneStateLoginAndRegisterPagesOpenAndLogIn() {
		// With the phone-state permission denied, both pages must still open and login must still
		// work.
		shadowOf((TelephonyManager) demo.get().getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		LoginActivity login = open("btn_loging");
		view(login, "tv_regist").performClick();
		Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup();
		type(login, "player01", "secret01", "et_name", "et_pwd");
		view(login, "btn_login").performClick();
		SdkTestSupport.until(() -> view(login, "next_ll_total").getVisibility() == View.VISIBLE);
	}

	@Test
	public void loginTaskStartedWithoutArgumentsLogsIn() {
		SDKService.isSwitchAccount = true;
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// With isSwitchAccount set, the dropdown's listener is the AccountView; LoginTask is built
		// around it and run directly, and success shows re_user_center.
		new LoginTask("player01", "secret01", (AccountView) shadowOf(view(login, "iv_userselect")).getOnClickListener()).execute();
		SdkTestSupport.until(() -> view(login, "re_user_center").getVisibility() == View.VISIBLE);
	}

	@Test
	public void badInputsToastAndSendNothing() {
		LoginActivity login = open("btn_loging");
		// Each row is account, password and expected toast; the login panel's rules read "6位以上"
		// while the account panel's read "6至20位", tested with a 22-character name.
		String[][] cases = { { "", "secret01", "请输入账号" }, { "play1", "secret01", "账号只能由6位以上英文或数字组成" },
				{ "player01", "sec1", "密码只能由6位以上英文或数字组成" } };
		for (String[] c : cases) {
			type(login, c[0], c[1], "et_name", "et_pwd");
			view(login, "btn_login").performClick();
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		SDKService.isSwitchAccount = true;
		LoginActivity accounts = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(accounts, "player01player01player", "secret01", "et_username", "et_password");
		view(accounts, "tv_login").performClick();
		assertEquals("账号只能由6至20位英文或数字组成", ShadowToast.getTextOfLatestToast());
		// settle lets any late work run before checking that no login request was sent.
		SdkTestSupport.settle();
		assertTrue(server.requests("/loginEXT.php").isEmpty());
	}

	@Test
	public void loginAnswerWithoutLoginTimeStillReadsItsMessage() throws Exception {
		ResultCode rc = new ResultCode();
		// The JSON has no login-time key: msg is still read from "f" and loginTime stays 0.
		rc.fromJson(new JSONObject().put("a", 1).put("b", "u1").put("f", "ok"));
		assertEquals("ok", rc.msg);
		assertEquals(0L, rc.loginTime);
	}

	@Test
	public void wrongPasswordToastsAndStaysOnLoginPanel() {
		LoginActivity login = open("btn_loging");
		type(login, "player01", "secret09", "et_name", "et_pwd");
		view(login, "btn_login").performClick();
		// A wrong password toasts, leaves the success panel hidden and stores nothing locally.
		SdkTestSupport.until(() -> "密码输入错误！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, view(login, "next_ll_total").getVisibility());
		assertFalse(UserLoginStore.getInstance(login).hasUser("player01"));
		assertFalse(SDKService.isLogin);
	}

	@Test
	public void dropdownListsPicksDeletesStoredAccountsAndLogsIn() {
		UserLoginStore store = UserLoginStore.getInstance(demo.get());
		for (int i = 1; i <= 3; i++) {
			// Stored in order 1 to 3; the dropdown lists the newest first, so player03 is item 0.
			store.addUser("player0" + i, "secret0" + i);
		}
		SDKService.isSwitchAccount = true; // as the float page's "change user" leaves it
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		View dropdown = view(login, "iv_userselect");
		AccountView accounts = (AccountView) shadowOf(dropdown).getOnClickListener();
		dropdown.performClick();
		ListView list = accounts.accountPopup.getContentView().findViewById(MResource.getIdByName(login, "id", "lv_pw"));
		assertEquals("player03", ((UserInfo) list.getAdapter().getItem(0)).loginName);
		assertEquals(3, list.getAdapter().getCount());

		// getView builds a row for item 0, and its delete button removes player03 from both the
		// store and the list.
		list.getAdapter().getView(0, null, list).findViewById(MResource.getIdByName(login, "id", "ib_delete")).performClick();
		assertFalse(store.hasUser("player03"));
		assertEquals(2, list.getAdapter().getCount());
		// After the delete the list is player02, player01, so position 1 picks player01 and closes
		// the popup.
		list.performItemClick(null, 1, 1);
		assertFalse(accounts.accountPopup.isShowing());
		assertEquals("player01", text(login, "et_username"));
		assertEquals("secret01", text(login, "et_password"));

		view(login, "tv_login").performClick();
		SdkTestSupport.until(() -> view(login, "re_user_center").getVisibility() == View.VISIBLE);
		assertEquals("帐号:player01", text(login, "tv_show_username"));
		// After login, player01 moves to the front of the stored users.
		assertEquals("player01", store.getAllUsers().get(0).loginName);
	}

	@Test
	public void changeUserLogsOldAccountOutAndEndsInSwitchAccount() {
		view(demo.get(), "btn_loging").performClick();
		SdkTestSupport.logInAndEnter(demo.get(), "player01", "secret01");
		// The change-user button opens the page showing the logged-in account.
		LoginActivity change = open("btn_changeuser");
		assertEquals("帐号:player01", text(change, "tv_show_username"));
		view(change, "tv_change_user").performClick();
		Dialog exit = ShadowDialog.getLatestDialog();
		// rl_exit in the exit dialog logs out: it fires the game's callback toast, sends the
		// logout request and the server drops the sign-in.
		exit.findViewById(MResource.getIdByName(change, "id", "rl_exit")).performClick();
		assertEquals("cp回调账号退出", ShadowToast.getTextOfLatestToast());
		SdkTestSupport.until(() -> !server.requests("/logout.php").isEmpty());
		assertFalse(AccountRoutes.signedIn(server, "player01"));

		type(change, "player02", "secret02", "et_username", "et_password");
		view(change, "tv_login").performClick();
		SdkTestSupport.until(() -> view(change, "re_user_center").getVisibility() == View.VISIBLE);
		// Entering the game after the switch fires switchAccount, clears isSwitchAccount and makes
		// player02 the current user.
		view(change, "iv_ingame").performClick();
		assertEquals("switchAccount()", ShadowToast.getTextOfLatestToast());
		assertFalse(SDKService.isSwitchAccount);
		assertEquals("player02", SDKService.userInfo.userId);
		assertTrue(change.isFinishing());
	}
}
