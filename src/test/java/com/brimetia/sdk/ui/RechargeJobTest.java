/*
 * Drives RechargeActivity against a stub vendor server for a logged-in account and checks where
 * each submitted amount ends up. An amount can be refused locally with a toast, lead to a
 * mobile-binding prompt, reach the Alipay route, or be handed to the UnionPay plugin activity.
 * Every test starts from the @Before state: a server from freshStart, a logged-in player01 and a
 * fully set-up activity. The helpers type an amount, click views by resource name, and wait for
 * the next alert that is neither the previous one nor a progress dialog. The server's request logs
 * show what was or was not sent.
 */
package com.brimetia.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.brimetia.sdk.SdkTestSupport;
import com.brimetia.sdk.util.MResource;
import com.unionpay.uppay.PayActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vendorstub.RechargeRoutes;
import vendorstub.VendorServer;

/** Recharge of platform coin, as the float web page starts it (request 206). */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private VendorServer server;
	private RechargeActivity activity;

	@Before
	public void loggedIn() throws Exception {
		// Each test gets its server from freshStart, and every assertion about requests or
		// accounts reads this instance.
		server = SdkTestSupport.freshStart();
		SdkTestSupport.loggedIn(server, "player01", "secret01");
		// setup() takes the activity through create, start and resume, so amountInput, payGrid and
		// the buttons exist before a test touches them.
		activity = Robolectric.buildActivity(RechargeActivity.class, new Intent(app, RechargeActivity.class)).setup().get();
	}

	/**
	 * A null amount leaves the input untouched, which lets a test submit whatever a grid cell or
	 * an earlier submit left there.
	 */
	private void submit(String typed) {
		if (typed != null) {
			activity.amountInput.requestFocus();
			activity.amountInput.setText(typed);
		}
		click("btn_submit");
	}

	/**
	 * Looks the id up by name through MResource at runtime and clicks that view.
	 */
	private void click(String id) {
		activity.findViewById(MResource.getIdByName(app, "id", id)).performClick();
	}

	/** The bind prompt after the bind check (not the loading dialog, nor an earlier prompt). */
	private static AlertDialog bindDialog(AlertDialog earlier) {
		// A ProgressDialog is itself an AlertDialog, so without the instanceof check the loading
		// dialog would be returned; passing null accepts any alert that is not a progress dialog.
		SdkTestSupport.until(() -> ShadowAlertDialog.getLatestAlertDialog() != earlier
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void amountChecksToastAndSendNothing() {
		// With an empty field the first check fires; "0" and "100001" then hit the lower-bound and
		// upper-bound checks in turn.
		submit(null);
		assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
		submit("0");
		assertEquals("充值金额必须大于0", ShadowToast.getTextOfLatestToast());
		submit("100001");
		assertEquals("单笔金额不能超过十万", ShadowToast.getTextOfLatestToast());
		// settle lets pending background work run first, so a mobile-check request sent late after
		// a refused amount would still show up here.
		SdkTestSupport.settle();
		assertTrue(server.requests("/sdkfloat/sdkcheckmobile.php").isEmpty());
	}

	@Test
	public void gridAmountOfBoundAccountReachesUnpaidAlipay() throws Exception {
		// Giving the account a mobile number makes the bind check pass, so no bind prompt stands
		// between submit and payment.
		server.accounts.get("player01").put("mobile", "13800000001");
		// Grid cell 3 sets mode to 100 and fills the amount, so submit(null) sends 100.
		activity.payGrid.getChildAt(3).performClick();
		assertEquals(100, activity.mode);
		submit(null);
		// The payment result arrives asynchronously, so the test waits for any toast starting with
		// "支付" before checking its exact text.
		SdkTestSupport.until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("支付"));
		assertEquals("支付失败! 金额100", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		JSONObject order = server.requests("/sdkpay/index.php").get(0);
		assertEquals("buycoin", order.getString("type"));
		assertEquals("100", order.getString("amount"));
		// Field "a" of the Alipay request carries the order id, which is then used to look the
		// order up on the stub server.
		String id = server.requests("/alipay/alipay_buy_coin.php").get(0).getString("a");
		assertEquals("unpaid", RechargeRoutes.order(server, id).getString("status"));
	}

	@Test
	public void typedAmountOfUnboundAccountIsOfferedBinding() throws Exception {
		activity.payGrid.getChildAt(0).performClick();
		submit("88");
		// A typed amount leaves mode at 0 even after grid cell 0 was clicked.
		assertEquals(0, activity.mode);
		AlertDialog dialog = bindDialog(null);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main looper's posted work so the started BindMobileActivity intent is recorded
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent bind = shadowOf(app).getNextStartedActivity();
		assertEquals(BindMobileActivity.class.getName(), bind.getComponent().getClassName());
		assertEquals("player01", bind.getStringExtra("username"));
		assertTrue(server.requests("/sdkpay/index.php").isEmpty());

		// "later": the next submit pays without asking again
		submit("88");
		// Passing the already-clicked dialog makes bindDialog wait for the prompt raised by this
		// submit, not the old one.
		bindDialog(dialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		submit("88");
		SdkTestSupport.until(() -> !server.requests("/alipay/alipay_buy_coin.php").isEmpty());
		// Field "b" of the Alipay request holds the amount, 88 here.
		assertEquals(88, server.requests("/alipay/alipay_buy_coin.php").get(0).getInt("b"));
	}

	@Test
	public void unionPayChosenInDialogReachesUnpaidPlugin() throws Exception {
		server.accounts.get("player01").put("mobile", "13800000001");
		// Opens the pay-way chooser; picking rl_union closes it and shows the UnionPay label.
		click("ll_choose_payway");
		Dialog ways = ShadowDialog.getLatestDialog();
		ways.findViewById(MResource.getIdByName(app, "id", "rl_union")).performClick();
		assertFalse(ways.isShowing());
		assertEquals("银联", activity.payWayView.getText().toString());
		submit("50");
		// UnionPay is started for a result, so the test waits on the activity's started-for-result
		// queue.
		SdkTestSupport.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult plugin = shadowOf(activity).getNextStartedActivityForResult();
		// The tn extra holds the order id after a two-character prefix, hence substring(2).
		JSONObject order = RechargeRoutes.order(server, plugin.intent.getStringExtra("tn").substring(2));
		assertEquals(50, order.getInt("amount"));
		assertEquals("union", order.getString("paytype"));

		// Creating PayActivity from the same intent yields the stub plugin's result code and data,
		// which are fed back as the activity's result to stand for the return from the plugin.
		PayActivity screen = Robolectric.buildActivity(PayActivity.class, plugin.intent).create().get();
		shadowOf(activity).receiveResult(plugin.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}
}
