/*
 * Exercises the older ChargeActivity against a fresh VendorServer with player01 logged in, a bound
 * mobile and 100 coins. Before each test the static ChargeActivity.paymentListener is replaced
 * with one that records every callback as text in events, so tests assert on what the game would
 * hear and in what order. Most tests go through pay, which picks a tab by index and presses
 * btn_charge: tab 4 is platform coin (paytype ptb), 0 sends zfb, 1 starts the UnionPay plugin, 2
 * the card page and 3 the Heepay plugin with wx. Payment work finishes in the background, so tests
 * poll with SdkTestSupport.until on events, dialogs or server requests.
 */
package com.brimetia.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.brimetia.sdk.SdkTestSupport;
import com.brimetia.sdk.domain.OnPaymentListener;
import com.brimetia.sdk.domain.PaymentCallbackInfo;
import com.brimetia.sdk.domain.PaymentErrorMsg;
import com.brimetia.sdk.ui2.CheckPwdDialog;
import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.GetDataImpl;
import com.brimetia.sdk.util.MResource;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vendorstub.VendorServer;

/** The older charge screen, one test per pay tab, the pay-password and bind-mobile branches, the card page. */
@RunWith(RobolectricTestRunner.class)
public class ChargeJobTest {
	private VendorServer server;
	/**
	 * The server-side record of player01; tests change its mobile, coin, paypassword and vouchers
	 * to steer the flow, and read coin back after paying.
	 */
	private JSONObject account;
	/**
	 * Filled in callback order: success with money and message, cancel, or error with code, money
	 * and message.
	 */
	private final List<String> events = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		server = SdkTestSupport.freshStart();
		account = SdkTestSupport.loggedIn(server, "player01", "abc123").put("mobile", "13800000001").put("coin", 100);
		// paymentListener is static, so it is set again for every test to write into this test's
		// events list.
		ChargeActivity.paymentListener = new OnPaymentListener() {
			public void paymentSuccess(PaymentCallbackInfo info) {
				events.add("success " + info.money + " " + info.msg);
			}

			public void paymentCancel() {
				events.add("cancel");
			}

			public void paymentError(PaymentErrorMsg info) {
				events.add("error " + info.code + " " + info.money + " " + info.msg);
			}
		};
	}

	/** Opens the screen with the extras showPay puts. */
	private static ChargeActivity open() {
		// A money of 10 is what every assertion expects: coin goes from 100 to 90 and each event
		// reports 10.0.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeActivity.class).putExtra("roleid", "r1")
				.putExtra("money", 10).putExtra("serverid", "3").putExtra("productname", "宝石").putExtra("productdesc", "10颗宝石")
				.putExtra("fcallbackurl", "").putExtra("attach", "cp-1");
		return Robolectric.buildActivity(ChargeActivity.class, intent).setup().get();
	}

	/** Opens the screen, picks a tab and presses pay. */
	private static ChargeActivity pay(int tab) {
		ChargeActivity activity = open();
		activity.charge.tabs[tab].performClick();
		// Only tab 4 shows tab4Panel, so the check compares whether the tab is 4 with whether the
		// panel is visible.
		assertEquals(tab == 4, activity.charge.tab4Panel.getVisibility() == android.view.View.VISIBLE);
		click(activity.charge.getView(), "btn_charge");
		return activity;
	}

	private static void click(android.view.View root, String id) {
		// Resolves the view id from its resource name through MResource, then clicks that view.
		root.findViewById(MResource.getIdByName(root.getContext(), "id", id)).performClick();
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper runs the work the button posted before the test checks its
		// effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean prompted() {
		Dialog d = ShadowDialog.getLatestDialog();
		// ProgressDialog extends AlertDialog, so it is excluded here to keep a loading spinner
		// from counting as a question to the user.
		return d instanceof AlertDialog && !(d instanceof android.app.ProgressDialog);
	}

	/** Runs the plugin screen the activity started (a stand-in) and hands its answer back. */
	private static Intent runPlugin(Activity activity, Class<? extends Activity> screen) {
		// The order request is answered in the background, so the test polls with peek and only
		// then takes the start off the queue.
		SdkTestSupport.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(screen.getName(), request.getComponent().getClassName());
		Activity plugin = Robolectric.buildActivity(screen, request).setup().get();
		// The plugin's result is read right after setup, so it has been set by then; receiveResult
		// hands it to the charge screen's onActivityResult.
		shadowOf(activity).receiveResult(request, shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
		return request;
	}

	private void waitEvent() {
		// Callbacks come from background work, so this polls until the listener has recorded at
		// least one event.
		SdkTestSupport.until(() -> !events.isEmpty());
	}

	@Test
	public void platformCoinWithoutPasswordPaysAndShowsBalance() throws Exception {
		ChargeActivity activity = pay(4);
		waitEvent();
		assertEquals("success 10.0 游侠币支付成功", events.get(0));
		assertEquals("ptb", server.requests("/sdkpay/index.php").get(0).getString("paytype"));
		assertEquals(90, account.getInt("coin"));
		// Paying 10 from 100 coins leaves 90, which the result dialog shows in tv_d1; pressing
		// btn_sure then closes the charge screen.
		Dialog result = ShadowDialog.getLatestDialog();
		TextView wallet = result.findViewById(MResource.getIdByName(activity, "id", "tv_d1"));
		assertEquals("剩余游侠币数量:90", wallet.getText().toString());
		click(result.getWindow().getDecorView(), "btn_sure");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void platformCoinAsksForThePayPassword() throws Exception {
		// With a pay password set, the coin tab opens CheckPwdDialog before any order is sent.
		account.put("paypassword", "123456");
		pay(4);
		SdkTestSupport.until(() -> ShadowDialog.getLatestDialog() instanceof CheckPwdDialog);
		Dialog pwdDialog = ShadowDialog.getLatestDialog();
		EditText pwd = pwdDialog.findViewById(MResource.getIdByName(pwdDialog.getContext(), "id", "et_pwd"));
		android.view.View root = pwdDialog.getWindow().getDecorView();
		// Empty and three-digit passwords are refused locally by toast, and a wrong six-digit one
		// is refused by the server with no pay order sent.
		click(root, "btn_sure");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		pwd.setText("123");
		click(root, "btn_sure");
		assertEquals("请输入6-20位数字密码", ShadowToast.getTextOfLatestToast());
		pwd.setText("654321");
		click(root, "btn_sure");
		SdkTestSupport.until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(server.requests("/sdkpay/index.php").isEmpty());
		// The right password with spaces around it is accepted, so surrounding spaces do not
		// matter, and the dialog is gone once the payment succeeds.
		pwd.setText(" 123456 ");
		click(root, "btn_sure");
		waitEvent();
		assertFalse(pwdDialog.isShowing());
		assertEquals("success 10.0 游侠币支付成功", events.get(0));
	}

	@Test
	public void unboundAccountIsOfferedBindingOnce() throws Exception {
		// Without a mobile, pressing pay first asks to bind, and the positive button starts
		// BindMobileActivity with the username.
		account.remove("mobile");
		ChargeActivity activity = pay(4);
		SdkTestSupport.until(() -> prompted());
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		press(prompt, AlertDialog.BUTTON_POSITIVE);
		Intent bind = shadowOf(activity).getNextStartedActivity();
		assertEquals(BindMobileActivity.class.getName(), bind.getComponent().getClassName());
		assertEquals("player01", bind.getStringExtra("username"));

		click(activity.charge.getView(), "btn_charge");
		// The wait needs a new dialog object, so the first prompt, still the latest dialog if
		// nothing new appeared, cannot satisfy it.
		SdkTestSupport.until(() -> prompted() && ShadowDialog.getLatestDialog() != prompt);
		// The neutral button clears isfrist and sends no order; the third press then pays without
		// asking, which is the single offer the test name refers to.
		press((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEUTRAL);
		assertFalse(activity.isfrist);
		assertTrue(server.requests("/sdkpay/index.php").isEmpty());
		click(activity.charge.getView(), "btn_charge");
		waitEvent();
		assertEquals("success 10.0 游侠币支付成功", events.get(0));
	}

	@Test
	public void alipayUnpaidReportsErrorAndSendsVoucherStatus() throws Exception {
		// Without PayTask.payNext the Alipay call ends unpaid with 6001; the screen stays open and
		// a voucher-status report is still sent.
		ChargeActivity activity = pay(0);
		waitEvent();
		assertEquals("error 6001 10.0 用户中途取消", events.get(0));
		assertEquals("zfb", server.requests("/sdkpay/index.php").get(0).getString("paytype"));
		SdkTestSupport.until(() -> !server.requests("/sdkfloat/voucherstatus25.php").isEmpty());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void chosenVoucherLowersTheAlipayFee() throws Exception {
		// A single type-1 voucher with restmoney 3; choosing it turns the 10 charge into 7, as the
		// -3 label and success 7.0 show.
		account.put("vouchers", new JSONArray().put(new JSONObject().put("id", 31).put("type", 1).put("restmoney", 3)
				.put("usecondition", 5).put("gameid", 0).put("status", "")));
		ChargeActivity activity = open();
		// The voucher count is only read once the screen's background load has set map.
		SdkTestSupport.until(() -> activity.map != null);
		assertEquals("可用代金券：1张", activity.charge.voucherText.getText().toString());
		activity.charge.voucherLayout.performClick();
		// The voucher picker is run by hand: built from the intent the charge screen started,
		// first grid item tapped, committed, and its result passed back.
		Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
		VoucherActivity vouchers = Robolectric.buildActivity(VoucherActivity.class, started).setup().get();
		GridView grid = vouchers.findViewById(MResource.getIdByName(activity, "id", "lv"));
		grid.getAdapter().getView(0, null, grid).performClick();
		click(vouchers.getWindow().getDecorView(), "btn_commit");
		SdkTestSupport.until(vouchers::isFinishing);
		shadowOf(activity).receiveResult(started, shadowOf(vouchers).getResultCode(), shadowOf(vouchers).getResultIntent());
		assertEquals("-3元", activity.charge.voucherAmountText.getText().toString());

		// payNext makes the next Alipay call succeed, so this payment reports success and closes
		// the screen.
		PayTask.payNext();
		click(activity.charge.getView(), "btn_charge");
		waitEvent();
		assertEquals("success 7.0 支付成功", events.get(0));
		// The chosen voucher id travels in the pay order.
		assertEquals(31, server.requests("/sdkpay/index.php").get(0).getInt("voucherid"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unionPayPluginCancelledThenPaid() throws Exception {
		ChargeActivity activity = pay(1);
		Intent request = runPlugin(activity, com.unionpay.uppay.PayActivity.class);
		// The UnionPay plugin gets the server's order number as tn, beginning with TK, and mode
		// 00.
		assertTrue(request.getStringExtra("tn").startsWith("TK"));
		assertEquals("00", request.getStringExtra("mode"));
		// The first plugin run, with no payNext, ends as a cancel; UPPayAssistEx.payNext makes the
		// second run pay, giving the second event.
		assertEquals("cancel", events.get(0));
		UPPayAssistEx.payNext();
		click(activity.charge.getView(), "btn_charge");
		runPlugin(activity, com.unionpay.uppay.PayActivity.class);
		assertEquals("success 10.0 银联支付成功", events.get(1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void wechatPluginUnpaidReportsError() throws Exception {
		ChargeActivity activity = pay(3);
		Intent request = runPlugin(activity, com.heepay.plugin.api.PayActivity.class);
		// The Heepay plugin gets the order number in params; unpaid, it ends as error -1 with the
		// money still reported.
		assertTrue(request.getStringExtra("params").startsWith("TK"));
		assertEquals("wx", server.requests("/sdkpay/index.php").get(0).getString("paytype"));
		assertEquals("error -1 10.0 用户取消支付", events.get(0));
	}

	@Test
	public void unreadablePayAnswersGiveNoResult() throws Exception {
		// Four older order paths answer with plain text instead of JSON, and each GetDataImpl call
		// must then return null rather than throw; only the money and one empty string are set,
		// every other argument is null.
		for (String path : new String[] { "/tenpay/tenpay.php", "/ttbpay/ttbnew.php", "/cypay/nobankcard/nobankcard.php",
				"/ypaycard/index.php" }) {
			server.rawRoute(path, (s, p, body) -> "busy".getBytes());
		}
		GetDataImpl data = GetDataImpl.getInstance(RuntimeEnvironment.getApplication());
		String n = null;
		assertNull(data.caifutongCharge(n, 10, n, n, n, n, n, n, n, n, n, "", n));
		assertNull(data.changeTTB(n, 10, n, n, n, n, n, n, n, n, n, n, "", 0, 0));
		assertNull(data.mobileCardCharge(n, n, n, n, n, 10, n, n, n, n, n, n, n, "", n, n, n));
		assertNull(data.onkeyCharge2(n, n, n, n, 10, n, n, n, n, "", n, n, n, n));
	}

	@Test
	public void cardPageReportsItsResult() throws Exception {
		Constants.isCM = true;
		ChargeActivity activity = pay(2);
		SdkTestSupport.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(10, intent.getIntExtra("charge_money", 0));
		// The server keeps the last card order under ypaycard:last, and its j field carries the
		// username.
		assertEquals("player01", ((JSONObject) server.state.get("ypaycard:last")).getString("j"));

		// Each alert starts with a digit: 0 becomes a success and 1 an error with code 0, and the
		// rest of the text is the message passed to the listener.
		String[] alerts = {"0骏卡支付成功，金额10元", "1卡号或密码错误"};
		for (String alert : alerts) {
			// A fresh card page is built per alert because pressing OK finishes the page.
			YeepayActivity page = Robolectric.buildActivity(YeepayActivity.class, intent).setup().get();
			WebView web = page.findViewById(MResource.getIdByName(page, "id", "webview"));
			assertEquals(intent.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
			// The page's alert is played by calling onJsAlert through the shadow with an empty
			// JsResult.
			shadowOf(web).getWebChromeClient().onJsAlert(web, intent.getStringExtra("url"), alert, new JsResult(r -> {
			}) {
			});
			shadowOf(Looper.getMainLooper()).idle();
			press((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
			assertTrue(page.isFinishing());
		}
		assertEquals("success 10.0 骏卡支付成功，金额10元", events.get(0));
		assertEquals("error 0 10.0 卡号或密码错误", events.get(1));
	}

	@Test
	public void orderAnswerWithoutDataOrUnreadableFailsThePayment() throws Exception {
		// One answer parses but has no data, the other is not JSON; on tabs 0, 1 and 3 either must
		// end in a toast and a voucher-status report, with the loading dialog gone and the screen
		// still open.
		String[] answers = {"{\"code\":0,\"msg\":\"\"}", "busy"};
		for (String answer : answers) {
			server.route("/sdkpay/index.php", (s, req) -> answer);
			for (int tab : new int[] {0, 1, 3}) {
				// The report count before paying, so the wait can tell this attempt's report from
				// earlier ones.
				int sent = server.requests("/sdkfloat/voucherstatus25.php").size();
				ShadowToast.reset();
				ChargeActivity activity = pay(tab);
				SdkTestSupport.until(() -> ShadowToast.getTextOfLatestToast() != null
						&& server.requests("/sdkfloat/voucherstatus25.php").size() > sent);
				assertFalse(DialogUtil.isShowing());
				assertFalse(activity.isFinishing());
			}
			// Only the last toast of each answer's loop is checked, and it must be the
			// server-error text.
			assertEquals("服务端异常请稍候重试！", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void cardPageTakesOtherAlertsAndFollowsLinks() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), YeepayActivity.class).putExtra("url", "http://sdktest.vendor.example/card.php");
		YeepayActivity page = Robolectric.buildActivity(YeepayActivity.class, intent).setup().get();
		WebView web = page.findViewById(MResource.getIdByName(page, "id", "webview"));
		// An empty alert and one without a leading 0 or 1 are only shown as the dialog's message
		// and reach no listener.
		for (String alert : new String[] {"", "请输入卡号"}) {
			shadowOf(web).getWebChromeClient().onJsAlert(web, "", alert, new JsResult(r -> {
			}) {
			});
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(alert, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		}
		assertTrue(events.isEmpty());
		// A followed link is loaded in the same WebView and shouldOverrideUrlLoading returns true;
		// YeepayTTBActivity does the same.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://sdktest.vendor.example/next.php"));
		assertEquals("http://sdktest.vendor.example/next.php", shadowOf(web).getLastLoadedUrl());
		YeepayTTBActivity ttb = Robolectric.buildActivity(YeepayTTBActivity.class, intent).setup().get();
		web = ttb.findViewById(MResource.getIdByName(ttb, "id", "webview"));
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://sdktest.vendor.example/next.php"));
	}
}
