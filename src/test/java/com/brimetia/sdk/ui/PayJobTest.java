/*
 * Exercises payment through ChargeActivityNew as SDKManager.showPay starts it from the demo
 * SDKActivity, with payer01 logged in, a bound mobile and 100 coins. Rec keeps each callback as
 * text in a CopyOnWriteArrayList, so the polling test can read it while callbacks add to it.
 * charge builds the started screen and waits until it shows the coin balance and has asked for
 * vouchers, so every pay starts from a loaded screen. Plugin ways are chosen through the option
 * click listeners, then paid twice to see an unpaid and then a paid answer.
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
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.brimetia.sdk.SDKActivity;
import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.SdkTestSupport;
import com.brimetia.sdk.domain.OnPaymentListener;
import com.brimetia.sdk.domain.PaymentCallbackInfo;
import com.brimetia.sdk.domain.PaymentErrorMsg;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.MResource;
import com.heepay.plugin.api.HeepayPlugin;
import com.unionpay.UPPayAssistEx;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vendorstub.VendorServer;

/** Pay through ChargeActivityNew, from SDKManager.showPay. */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest {
	private VendorServer server;
	private SDKActivity demo;
	private JSONObject account;
	private final Rec rec = new Rec();

	/** What the game's listener heard. */
	static class Rec implements OnPaymentListener {
		final List<String> got = new CopyOnWriteArrayList<>();

		public void paymentSuccess(PaymentCallbackInfo info) {
			got.add("success " + info.money);
		}

		public void paymentCancel() {
			got.add("cancel");
		}

		public void paymentError(PaymentErrorMsg info) {
			got.add("error " + info.code + " " + info.msg);
		}
	}

	@Before
	public void logIn() throws Exception {
		server = SdkTestSupport.freshStart();
		demo = SdkTestSupport.startDemo(server);
		account = SdkTestSupport.loggedIn(server, "payer01", "secret01").put("mobile", "13800138000").put("coin", 100);
	}

	private ChargeActivityNew open(String amount) {
		// The amount goes in as text, and showPay itself refuses fractions and oversized values,
		// as showPayChecksLoginAndAmount shows.
		demo.manager.showPay(demo, "role7", amount, "s2", "元宝", "60元宝", "cp-1", rec);
		return charge();
	}

	/** The charge screen showPay started, once it has the server's summary and the vouchers. */
	private ChargeActivityNew charge() {
		// getNextStartedActivity removes the intent, so each call consumes one showPay start.
		Intent intent = shadowOf(demo).getNextStartedActivity();
		assertEquals(ChargeActivityNew.class.getName(), intent.getComponent().getClassName());
		ChargeActivityNew charge = Robolectric.buildActivity(ChargeActivityNew.class, intent).setup().get();
		SdkTestSupport.until(() -> charge.chargeView.surplusTtb.getText().length() > 0
				&& server.requests("/sdkfloat/voucherpay30.php").size() > 0);
		SdkTestSupport.settle();
		return charge;
	}

	private void pay(ChargeActivityNew charge, int heard) {
		charge.viewHolder.payButton.performClick();
		// heard counts all callbacks so far, earlier rounds included; the wait also ends when the
		// screen finishes.
		SdkTestSupport.until(() -> rec.got.size() >= heard || charge.isFinishing());
	}

	private String text(View root, String id) {
		return ((TextView) root.findViewById(MResource.getIdByName(demo, "id", id))).getText().toString();
	}

	@Test
	public void demoButtonPaysWithPlatformCoin() {
		((EditText) demo.findViewById(MResource.getIdByName(demo, "id", "et_money"))).setText("6");
		// The demo's button pays with et_money as amount, and its order carries the demo's own
		// role, server and goods name rather than those open passes.
		demo.findViewById(MResource.getIdByName(demo, "id", "btn_charger")).performClick();
		ChargeActivityNew charge = charge();
		assertEquals("游侠币余额：100", charge.chargeView.surplusTtb.getText().toString());
		assertEquals("游侠币支付", charge.viewHolder.payTypeText.getText().toString());
		charge.viewHolder.payButton.performClick();
		SdkTestSupport.until(() -> charge.resultDialog != null);

		// Paying 6 from 100 coins leaves 94, which the result dialog shows in tv_d1.
		assertEquals(94, account.optInt("coin"));
		JSONObject order = server.requests("/sdkpay/index.php").get(0);
		assertEquals("roleid", order.optString("roleid"));
		assertEquals("1", order.optString("serverid"));
		assertEquals("魔神", order.optString("goods_name"));
		// The latest toast is the demo's report of the success callback with amount 6.0.
		assertEquals("cp回调充值金额数：6.0 消息提示：游侠币支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals("94", text(charge.resultDialog.getWindow().getDecorView(), "tv_d1"));
		charge.resultDialog.findViewById(MResource.getIdByName(demo, "id", "btn_sure")).performClick();
		assertTrue(charge.isFinishing());
	}

	@Test
	public void showPayChecksLoginAndAmount() {
		// A fraction and 3000000000, above the int limit of 2147483647, are refused with the same
		// toast.
		for (String amount : new String[] { "1.5", "3000000000" }) {
			ShadowToast.reset();
			demo.manager.showPay(demo, "role7", amount, "s2", "元宝", "", "", rec);
			assertEquals("请输入金额,金额为数字", ShadowToast.getTextOfLatestToast());
		}
		// With isLogin cleared, showPay only toasts and starts no screen.
		SDKService.isLogin = false;
		demo.manager.showPay(demo, "role7", "6", "s2", "元宝", "", "", rec);
		assertEquals("请登录游戏！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(demo).getNextStartedActivity());
	}

	@Test
	public void closingCancelsAndRefusedOrderCloses() {
		ChargeActivityNew charge = open("6");
		// Closing reports a cancel and finishes at once.
		charge.chargeView.closeButton.performClick();
		assertEquals("[cancel]", rec.got.toString());
		assertTrue(charge.isFinishing());

		ChargeActivityNew big = open("20000");
		// The server refuses 20000 over its 10000 cap; the nine callbacks never come, so the wait
		// ends when the screen finishes, and no coin is spent.
		pay(big, 9);
		assertTrue(big.isFinishing());
		assertEquals("单笔充值不能超过10000元", ShadowToast.getTextOfLatestToast());
		assertEquals(100, account.optInt("coin"));
	}

	@Test
	public void unboundAccountIsAskedToBindFirst() {
		account.remove("mobile");
		ChargeActivityNew charge = open("6");
		charge.viewHolder.payButton.performClick();
		// dialogShowing turns true once the bind prompt is up; its positive button starts
		// BindMobileActivity for payer01 and no order is sent.
		SdkTestSupport.until(() -> charge.dialogShowing);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		SdkTestSupport.settle();
		Intent bind = shadowOf(charge).getNextStartedActivity();
		assertEquals(BindMobileActivity.class.getName(), bind.getComponent().getClassName());
		assertEquals("payer01", bind.getStringExtra("username"));
		assertTrue(server.requests("/sdkpay/index.php").isEmpty());
	}

	@Test
	public void shortOfCoinPaysByAlipayUnpaidUnlessPaid() throws Exception {
		// With 2 coins a charge of 6 cannot use coin, so the screen shows cannotPayByTtb, falls
		// back to Alipay and sends an empty paytype.
		account.put("coin", 2);
		ChargeActivityNew charge = open("6");
		assertEquals(View.VISIBLE, charge.chargeView.cannotPayByTtb.getVisibility());
		assertEquals("支付宝支付", charge.viewHolder.payTypeText.getText().toString());
		pay(charge, 1);
		assertEquals("[error 6001 用户中途取消]", rec.got.toString());
		assertEquals("", server.requests("/sdkpay/index.php").get(0).getString("paytype"));
		// payNext makes the second Alipay call pay; the coin stays at 2.
		PayTask.payNext();
		pay(charge, 2);
		assertEquals("success 6.0", rec.got.get(1));
		assertTrue(charge.isFinishing());
		assertEquals(2, account.optInt("coin"));
	}

	/** Picks a pay way as its option in the (unreachable) pay-way dialog would, then pays twice: unpaid, then paid. */
	private void payByPlugin(BiFunction<ChargeOptionsClickListener, Dialog, View.OnClickListener> option, Runnable payNext,
			String paytype) throws Exception {
		ChargeActivityNew charge = open("6");
		// The option listener is built around a spare Dialog and clicked directly, which sets the
		// pay way on the charge screen.
		option.apply(new ChargeOptionsClickListener(charge, ""), new Dialog(charge)).onClick(null);
		for (int i = 1; i <= 2; i++) {
			// Only the second round is set to pay, so round one ends as error -1 and round two as
			// success.
			if (i == 2) {
				payNext.run();
			}
			charge.viewHolder.payButton.performClick();
			// the newest start for a result; the start of the charge screen itself (-1) stays below it
			SdkTestSupport.until(() -> shadowOf(charge).peekNextStartedActivityForResult().requestCode >= 0);
			ShadowActivity.IntentForResult started = shadowOf(charge).getNextStartedActivityForResult();
			// The plugin class is the one the intent names, and create alone lets it set the
			// result handed back.
			Activity plugin = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName())
					.asSubclass(Activity.class), started.intent).create().get();
			shadowOf(charge).receiveResult(started.intent, shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
		}
		assertEquals(paytype, server.requests("/sdkpay/index.php").get(0).optString("paytype"));
		assertTrue(rec.got.toString(), rec.got.get(0).startsWith("error -1"));
		assertEquals("success 6.0", rec.got.get(1));
		assertTrue(charge.isFinishing());
		// Neither plugin way touches the 100 coins.
		assertEquals(100, account.optInt("coin"));
	}

	@Test
	public void unionPayReachesItsPlugin() throws Exception {
		payByPlugin(UnionPayOptionClickListener::new, UPPayAssistEx::payNext, "union");
	}

	@Test
	public void wechatReachesHeepayPlugin() throws Exception {
		payByPlugin(WechatPayOptionClickListener::new, HeepayPlugin::payNext, "heepaywx");
	}

	@Test
	public void chosenVoucherLowersTheCoinPaid() throws Exception {
		// A voucher with restmoney 5 on a charge of 12 leaves 7 to pay, so 10 coins become 3 and
		// the voucher is marked used, while the game still hears the full 12.0.
		account.put("coin", 10).put("vouchers", new JSONArray().put(new JSONObject().put("id", 31).put("type", 1)
				.put("restmoney", 5).put("usecondition", 10).put("gameid", 0).put("endtime", "2030-01-01").put("status", "")));
		ChargeActivityNew charge = open("12");
		assertEquals("1张可用", charge.chargeView.canUseVoucherNum.getText().toString());
		charge.chargeView.voucherEnterLayout.performClick();
		ShadowActivity.IntentForResult started = shadowOf(charge).getNextStartedActivityForResult();
		VoucherActivity vouchers = Robolectric.buildActivity(VoucherActivity.class, started.intent).setup().get();
		GridView grid = vouchers.findViewById(MResource.getIdByName(demo, "id", "lv"));
		grid.getAdapter().getView(0, null, grid).performClick();
		vouchers.findViewById(MResource.getIdByName(demo, "id", "btn_commit")).performClick();
		SdkTestSupport.until(vouchers::isFinishing);
		shadowOf(charge).receiveResult(started.intent, shadowOf(vouchers).getResultCode(), shadowOf(vouchers).getResultIntent());
		assertEquals("7元", charge.chargeView.realChargeMoney.getText().toString());

		charge.viewHolder.payButton.performClick();
		SdkTestSupport.until(() -> charge.resultDialog != null);
		assertEquals(3, account.optInt("coin"));
		assertEquals("used", account.getJSONArray("vouchers").getJSONObject(0).getString("status"));
		assertEquals("[success 12.0]", rec.got.toString());
	}

	@Test
	public void orderAnswerWithoutDataOrUnreadableFailsThePayment() throws Exception {
		account.put("coin", 2); // Alipay, the third way below
		// A null entry skips choosing a way, leaving the screen's default.
		List<BiFunction<ChargeOptionsClickListener, Dialog, View.OnClickListener>> ways = Arrays.asList(
				UnionPayOptionClickListener::new, WechatPayOptionClickListener::new, null);
		for (String answer : new String[] {"busy", "{\"code\":0,\"msg\":\"\"}"}) {
			server.route("/sdkpay/index.php", (s, req) -> answer);
			for (BiFunction<ChargeOptionsClickListener, Dialog, View.OnClickListener> way : ways) {
				ChargeActivityNew charge = open("6");
				if (way != null) {
					way.apply(new ChargeOptionsClickListener(charge, ""), new Dialog(charge)).onClick(null);
				}
				ShadowToast.reset();
				charge.viewHolder.payButton.performClick();
				// Each attempt must end with a toast, the loading dialog gone and the screen still
				// open.
				SdkTestSupport.until(() -> ShadowToast.getTextOfLatestToast() != null && !DialogUtil.isShowing());
				assertFalse(charge.isFinishing());
			}
		}
		// Only the last toast is checked, and it must be the server-error text.
		assertEquals("服务端异常请稍候重试！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pickSavedAtAnEarlierOpeningIsSentUntouched() throws Exception {
		account.put("vouchers", new JSONArray().put(new JSONObject().put("id", 31).put("type", 1)
				.put("restmoney", 5).put("usecondition", 10).put("gameid", 0).put("endtime", "2030-01-01").put("status", "")));
		// The static index is set to 0 before opening, so committing without a tap returns voucher
		// 31 and leaves index at 0.
		VoucherActivity.index = 0;
		ChargeActivityNew charge = open("12");
		charge.chargeView.voucherEnterLayout.performClick();
		Intent started = shadowOf(charge).getNextStartedActivityForResult().intent;
		VoucherActivity vouchers = Robolectric.buildActivity(VoucherActivity.class, started).setup().get();
		vouchers.findViewById(MResource.getIdByName(demo, "id", "btn_commit")).performClick();
		SdkTestSupport.until(vouchers::isFinishing);
		assertEquals(31, shadowOf(vouchers).getResultIntent().getIntExtra("voucherid", 0));
		assertEquals(0, VoucherActivity.index);
	}
}
