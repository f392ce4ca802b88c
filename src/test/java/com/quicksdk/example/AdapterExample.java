/*
 * Runs the host's side of one session through the channel's AdapterFactory: init, login, role
 * info, pay, logout and exit. After each host step it prints that step, then the notifier lines
 * the step produced. It reuses AdapterJobTest's heard list, listen and playerPays, and
 * SdkTestSupport for the player's taps, so it depends on those staying public. main runs the
 * single test through JUnitCore instead of a build tool's test runner.
 */
package com.quicksdk.example;

import android.app.Activity;

import com.brimetia.sdk.SdkTestSupport;
import com.brimetia.sdk.util.MResource;
import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.apiadapter.youxiajingling.AdapterFactory;
import com.quicksdk.apiadapter.youxiajingling.AdapterJobTest;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import vendorstub.VendorServer;

/**
 * The channel adapter's short example (not a unit test): the host's part only, through the channel's
 * AdapterFactory, under Robolectric with the stand-in vendor server. The player's taps on the SDK's own
 * pages come from SdkTestSupport's and AdapterJobTest's helpers. Prints what the game's notifiers receive.
 * Run with: mvn -q test-compile exec:java -Dexec.mainClass=com.quicksdk.example.AdapterExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterExample {
	/**
	 * Index of the first line of heard not yet printed. print moves it forward, so each line
	 * appears once, under the step that caused it.
	 */
	private int printed;

	/** Ends with System.exit: Robolectric leaves a non-daemon main thread behind. */
	public static void main(String[] args) {
		Result r = new JUnitCore().run(AdapterExample.class);
		r.getFailures().forEach(f -> System.err.println(f.getTestHeader() + ": " + f.getTrace()));
		System.out.flush();
		// Status 0 only if the test passed, so a calling script can tell the two outcomes apart.
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	private void print(String step) {
		SdkTestSupport.settle();
		System.out.println("host: " + step);
		List<String> heard = AdapterJobTest.heard;
		while (printed < heard.size()) {
			System.out.println("  notifier: " + heard.get(printed++));
		}
	}

	@Test
	public void run() throws Exception {
		VendorServer server = SdkTestSupport.freshStart();
		// Only player01 exists here, with userid 10001.
		SdkTestSupport.account(server, "player01", "secret01").put("userid", "10001").put("mobile", "13800000001").put("coin", 0);
		AdapterJobTest.listen();
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		IAdapterFactory factory = new AdapterFactory();

		factory.adtActivity().onApplicationInit(game.getApplication());
		factory.adtSdk().init(game);
		print("init");
		factory.adtUser().login(game);
		SdkTestSupport.logInAndEnter(game, "player01", "secret01");
		print("login, the player logged in as player01");

		GameRoleInfo role = new GameRoleInfo();
		role.setServerID("1");
		role.setGameRoleID("r1");
		factory.adtUser().setGameRoleInfo(game, role, true);
		print("setGameRoleInfo r1 on server 1");

		OrderInfo order = new OrderInfo();
		order.setCpOrderID("cp-1");
		order.setGoodsName("宝石");
		order.setCount(3);
		// A whole amount, so nothing is dropped when it becomes the charge screen's integer money.
		order.setAmount(6);
		factory.adtPay().pay(game, "", null, order, role);
		AdapterJobTest.playerPays(game);
		print("pay 6 for 3 宝石, the player paid with Alipay (its stand-in answers unpaid)");

		factory.adtUser().logout(game);
		// getUserInfo is expected to be null after logout, so this prints "user now null".
		print("logout, user now " + factory.adtUser().getUserInfo(game));
		factory.adtSdk().exit(game);
		ShadowDialog.getLatestDialog().findViewById(MResource.getIdByName(game, "id", "rl_exit")).performClick();
		print("exit, the player chose exit in the dialog");
	}
}
