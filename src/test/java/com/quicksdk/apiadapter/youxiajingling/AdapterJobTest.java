/*
 * Drives the youxiajingling channel adapter through AdapterFactory in the order a host game would:
 * application init, SDK init, login, role info, pay, logout and exit. The player's taps are made
 * on the SDK's own login, charge, float and exit screens under Robolectric. hostStarts resets the
 * adapter singletons and registers notifiers that append one line per callback to the static heard
 * list, so each test reads the host's callbacks, in order, from that list. Because heard is static
 * and the adapters are singletons, every test depends on hostStarts running first. listen and
 * playerPays are public so AdapterExample can reuse them.
 */
package com.quicksdk.apiadapter.youxiajingling;

import static com.brimetia.sdk.SdkTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.SdkTestSupport;
import com.brimetia.sdk.floatwindow.FloatWebActivity;
import com.brimetia.sdk.ui.ChargeActivityNew;
import com.brimetia.sdk.ui.LoginActivity;
import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.MResource;
import com.quicksdk.QuickSDK;
import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.quicksdk.utility.AppConfig;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vendorstub.VendorServer;

/** The channel adapter, driven through AdapterFactory as the host drives it, through the SDK's own screens. */
@RunWith(RobolectricTestRunner.class)
public class AdapterJobTest {
	/**
	 * A new server for each test; accounts, sessions and logged requests are read back from its
	 * state map and request log.
	 */
	private VendorServer server;
	private Activity game;
	/**
	 * The tests expect its adapters to share state with UserAdapter.getInstance() and
	 * PayAdapter.getInstance(), which they query directly.
	 */
	private final AdapterFactory factory = new AdapterFactory();
	/** What the game's notifiers heard. */
	public static final List<String> heard = new CopyOnWriteArrayList<>();

	/**
	 * Runs before every test: a new server with two accounts, adapter state from any earlier test
	 * cleared, and application init done before the test's own calls.
	 */
	@Before
	public void hostStarts() throws Exception {
		server = SdkTestSupport.freshStart();
		for (int i = 1; i <= 2; i++) {
			// For i = 1 this makes player01 with password secret01, userid 10001 and mobile
			// 13800000001; i = 2 makes the account that the switch test logs in with.
			SdkTestSupport.account(server, "player0" + i, "secret0" + i).put("userid", "1000" + i)
					.put("mobile", "1380000000" + i).put("coin", 0);
		}
		// Portrait by default; the landscape test sets true itself, and the splash test expects
		// the portrait image.
		AppConfig.getInstance().setConfigValue("is_landscape", "false");
		// UserAdapter is a singleton, so a user or a logining flag left by an earlier test would
		// otherwise carry into this one.
		UserAdapter.getInstance().logout(null);
		UserAdapter.getInstance().setLogining(false);
		// Registered before application init, so every callback from init on is recorded.
		listen();
		game = Robolectric.buildActivity(Activity.class).setup().get();
		factory.adtActivity().onApplicationInit(game.getApplication());
	}

	/** Sets notifiers that write down what they receive. */
	public static void listen() {
		// Cleared because heard is static and would otherwise still hold lines from the previous
		// test.
		heard.clear();
		// Each notifier turns a callback into one line; a pay failure for cp-7, for example,
		// becomes "pay failed [cp-7] " followed by the message. The tests compare these lines and
		// their positions.
		QuickSDK sdk = QuickSDK.getInstance();
		sdk.setInitNotifier(new InitNotifier() {
			public void onSuccess() { heard.add("init ok"); }
			public void onFailed(String msg, String trace) { heard.add("init failed " + msg); }
		});
		sdk.setLoginNotifier(new LoginNotifier() {
			public void onSuccess(UserInfo u) { heard.add("login " + u.getUID() + " " + u.getUserName() + " " + u.getToken()); }
			public void onCancel() { heard.add("login cancel"); }
			public void onFailed(String msg, String trace) { heard.add("login failed " + msg); }
		});
		sdk.setSwitchAccountNotifier(new SwitchAccountNotifier() {
			public void onSuccess(UserInfo u) { heard.add("switch " + u.getUID() + " " + u.getToken()); }
			public void onFailed(String msg, String trace) { heard.add("switch failed " + msg); }
		});
		sdk.setLogoutNotifier(new LogoutNotifier() {
			public void onSuccess() { heard.add("logout ok"); }
			public void onFailed(String msg, String trace) { heard.add("logout failed " + msg); }
		});
		sdk.setPayNotifier(new PayNotifier() {
			public void onSuccess(String sdkOrder, String cpOrder, String extras) { heard.add("paid " + sdkOrder + " " + cpOrder); }
			public void onCancel(String cpOrder) { heard.add("pay cancel " + cpOrder); }
			public void onFailed(String cpOrder, String msg, String trace) { heard.add("pay failed [" + cpOrder + "] " + msg); }
		});
		sdk.setExitNotifier(new ExitNotifier() {
			public void onSuccess() { heard.add("exit ok"); }
			public void onFailed(String msg, String trace) { heard.add("exit failed " + msg); }
		});
	}

	/** The charge screen the adapter opened, once loaded; the player presses pay (Alipay's stand-in answers unpaid). */
	public static Intent playerPays(Activity game) {
		// Takes the activity the adapter started from the game; the assertion fails if pay started
		// nothing, or anything other than ChargeActivityNew.
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(ChargeActivityNew.class.getName(), intent.getComponent().getClassName());
		ChargeActivityNew charge = Robolectric.buildActivity(ChargeActivityNew.class, intent).setup().get();
		// Waits until surplus_ttb has text, taken here to mean that the screen has loaded, before
		// the tap.
		SdkTestSupport.until(() -> ((TextView) view(charge, "surplus_ttb")).getText().length() > 0);
		SdkTestSupport.settle();
		view(charge, "btn_charge").performClick();
		// Any line starting with pay matches: paid, pay cancel or pay failed. So it returns
		// whatever the result was.
		SdkTestSupport.until(() -> heard.stream().anyMatch(s -> s.startsWith("pay")));
		return intent;
	}

	@Test
	public void hostInitsLogsInPaysLogsOutAndExits() throws Exception {
		// Set after hostStarts chose portrait, so init reads landscape; the test then expects
		// Constants.IsLand to be 0.
		AppConfig.getInstance().setConfigValue("is_landscape", "true");
		factory.adtSdk().init(game);
		assertEquals(0, Constants.IsLand);

		factory.adtUser().login(game);
		SdkTestSupport.logInAndEnter(game, "player01", "secret01");
		assertFalse(UserAdapter.getInstance().isLogining());
		// The expected token is built from the session the server stored for userid 10001 and the
		// login time that SDKService recorded.
		String token = "sign=" + server.state.get("session:10001") + "&logintime=" + SDKService.loginTime;
		// Exactly two callbacks so far; both the UID and the user name read 10001, the userid, not
		// player01.
		assertEquals("[init ok, login 10001 10001 " + token + "]", heard.toString());
		assertEquals("10001", factory.adtUser().getUserInfo(game).getUID());

		GameRoleInfo role = new GameRoleInfo();
		role.setGameRoleID("r9");
		role.setServerID("s3");
		factory.adtUser().setGameRoleInfo(game, role, true);
		OrderInfo order = new OrderInfo();
		order.setCpOrderID("cp-7");
		order.setGoodsName("宝石");
		order.setCount(3);
		// 6.9 reaches the charge screen as money 6: the fraction is dropped.
		order.setAmount(6.9);
		factory.adtPay().pay(game, "", null, order, role);
		assertTrue(PayAdapter.getInstance().isPaying());
		Intent charge = playerPays(game);
		assertEquals(6, charge.getIntExtra("money", 0));
		// productdesc joins the count and the goods name: 3 and 宝石 give 3宝石. attach carries the cp
		// order id.
		assertEquals("r9 s3 宝石 3宝石 cp-7", charge.getStringExtra("roleid") + " " + charge.getStringExtra("serverid") + " "
				+ charge.getStringExtra("productname") + " " + charge.getStringExtra("productdesc") + " "
				+ charge.getStringExtra("attach"));
		// PayTask answers 6001 with memo 用户中途取消 unless payNext was called, and the adapter reports
		// that through onFailed, not onCancel. It is index 2, after the init and login lines.
		assertEquals("pay failed [cp-7] 用户中途取消", heard.get(2));
		assertFalse(PayAdapter.getInstance().isPaying());

		factory.adtUser().logout(game);
		assertNull(factory.adtUser().getUserInfo(game));
		assertEquals("logout ok", heard.get(3));

		// exit only opens a dialog; exit ok is reported only after the tap on rl_exit.
		factory.adtSdk().exit(game);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(MResource.getIdByName(game, "id", "rl_exit")).performClick();
		assertEquals("exit ok", heard.get(4));
		// The server's logout request arrives asynchronously after the exit tap, hence the wait;
		// its a parameter is the userid.
		SdkTestSupport.until(() -> !server.requests("/logout.php").isEmpty());
		assertEquals("10001", server.requests("/logout.php").get(0).getString("a"));
	}

	/**
	 * A float-window page calls changeUser through its JavaScript bridge. The login screen it
	 * opens switches the account to player02, and the host must hear a switch, not a second login.
	 */
	@Test
	public void floatPageChangeUserReachesSwitchNotifier() throws Exception {
		factory.adtUser().login(game);
		SdkTestSupport.logInAndEnter(game, "player01", "secret01");
		Intent page = new Intent(game, FloatWebActivity.class).putExtra("url", server.url("/page")).putExtra("title", "用户中心");
		FloatWebActivity web = Robolectric.buildActivity(FloatWebActivity.class, page).setup().get();
		// The bridge is the object registered on wv_content under the name FloatWebActivity, the
		// same object the page's JavaScript would call.
		Object bridge = shadowOf((android.webkit.WebView) view(web, "wv_content")).getJavascriptInterface("FloatWebActivity");
		Method changeUser = bridge.getClass().getMethod("changeUser");
		// setAccessible lets invoke reach changeUser even when the bridge's class is not public.
		changeUser.setAccessible(true);
		changeUser.invoke(bridge);

		// changeUser is expected to start LoginActivity from the web activity; the login screen is
		// built from that intent.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(web).getNextStartedActivity()).setup().get();
		((TextView) view(login, "et_username")).setText("player02");
		((TextView) view(login, "et_password")).setText("secret02");
		view(login, "tv_login").performClick();
		SdkTestSupport.until(() -> view(login, "re_user_center").getVisibility() == View.VISIBLE);
		view(login, "iv_ingame").performClick();
		assertEquals("切换帐号", ShadowToast.getTextOfLatestToast());
		// It is index 1 because index 0 is the first login as 10001. The token uses the sign and
		// login time that SDKService now holds for 10002.
		assertEquals("switch 10002 sign=" + SDKService.sign + "&logintime=" + SDKService.loginTime, heard.get(1));
		assertEquals("10002", factory.adtUser().getUserInfo(game).getUserName());
	}

	/**
	 * Login opens the SDK's login page. If the game resumes while logining is still set, the
	 * player came back without logging in, so the adapter must fail the login with 登陆失败 and keep
	 * no user.
	 */
	@Test
	public void backFromLoginPageWithoutLoginFails() {
		factory.adtUser().login(game);
		assertTrue(UserAdapter.getInstance().isLogining());
		factory.adtActivity().onResume(game);
		assertEquals("[login failed 登陆失败]", heard.toString());
		assertNull(factory.adtUser().getUserInfo(game));
	}

	/**
	 * After onDestroy and onCreate on the same activity, ActivityAdapter.getResId must still
	 * resolve names to the same id that MResource finds.
	 */
	@Test
	public void recreatedActivityStillFindsResources() {
		factory.adtActivity().onDestroy(game);
		factory.adtActivity().onCreate(game);
		assertEquals(MResource.getIdByName(game, "drawable", "brimetia_exit_pic"), ActivityAdapter.getResId("brimetia_exit_pic", "drawable"));
	}

	@Test
	public void payWithoutOrderInfoFailsAndOpensNothing() {
		factory.adtPay().pay(game, "o1", null, null, null);
		// The cp order id prints as an empty string, not null: a null would print as [null]. Pay
		// fails before any screen opens.
		assertEquals("[pay failed [] 没有订单信息]", heard.toString());
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void roleInfoKeepsLastIdsAndNamesButDefaultsTheRest() {
		GameRoleInfo role = new GameRoleInfo();
		role.setGameRoleID("r1");
		role.setGameRoleName("Ada");
		role.setServerID("s1");
		role.setServerName("一区");
		role.setGameRoleLevel("12");
		role.setPartyName("明月");
		factory.adtUser().setGameRoleInfo(game, role, false);
		// Vip level and balance were never set, so they read 0.
		assertEquals("r1 Ada s1 一区 12 0 0 明月", roleFields());
		factory.adtUser().setGameRoleInfo(game, new GameRoleInfo(), false);
		// A role with nothing set keeps the last ids and names, while the level goes back to 0 and
		// the party name to empty.
		assertEquals("r1 Ada s1 一区 0 0 0 ", roleFields());
		CheckGameRoleInfo.setGameRoleInfo(null);
		// A null role resets only the role id, to gameRoleId; the name, the server and the rest
		// stay.
		assertEquals("gameRoleId Ada s1 一区 0 0 0 ", roleFields());
	}

	/**
	 * Joins the eight CheckGameRoleInfo fields in a fixed order (id, name, server id, server name,
	 * level, vip, balance, party), so one string comparison checks them all.
	 */
	private static String roleFields() {
		return CheckGameRoleInfo.getGameRoleID() + " " + CheckGameRoleInfo.getGameRoleName() + " " + CheckGameRoleInfo.getServerID()
				+ " " + CheckGameRoleInfo.getServerName() + " " + CheckGameRoleInfo.getGameRoleLevel() + " "
				+ CheckGameRoleInfo.getVipLevel() + " " + CheckGameRoleInfo.getGameBalance() + " " + CheckGameRoleInfo.getPartyName();
	}

	@Test
	public void hostSplashShowsChannelSplashThenGoesOn() {
		// Code 121 reads as unsupported; the splash below relies on code 120.
		assertFalse(factory.adtExtend().isFunctionSupported(121));
		// The host splash loads the adapter named by quicksdk_channel_name in AppConfig, which the
		// test expects to be this channel.
		QuickSdkSplashActivity splash = Robolectric.buildActivity(QuickSdkSplashActivity.class).setup().get();
		View content = ((android.view.ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		// The portrait image, because hostStarts set is_landscape to false.
		assertEquals(MResource.getIdByName(splash, "drawable", "brimetia_splash_port"),
				shadowOf(((android.widget.ImageView) content).getDrawable()).getCreatedFromResId());
		// Not finishing at once shows that the channel took function 120, since startSplash alone
		// would finish inside onCreate. The wait then expects the channel's splash to finish the
		// activity later.
		assertFalse(splash.isFinishing());
		SdkTestSupport.until(splash::isFinishing);
	}
}
