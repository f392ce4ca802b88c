package com.brimetia.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.SdkTestSupport;
import com.brimetia.sdk.util.MResource;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import vendorstub.RechargeRoutes;
import vendorstub.VendorServer;

/** Job 10: recharge of platform coin, as the float web page starts it (request 206). */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {
	private final Application app = ApplicationProvider.getApplicationContext();
	private VendorServer server;
	private RechargeActivity activity;

	@Before
	public void loggedIn() throws Exception {
		server = SdkTestSupport.freshStart();
		server.accounts.put("player01", new JSONObject().put("userid", "player01").put("name", "player01").put("password", "secret01"));
		SDKService.userInfo.userId = "player01";
		activity = Robolectric.buildActivity(RechargeActivity.class, new Intent(app, RechargeActivity.class)).setup().get();
	}

	private void submit(String typed) {
		if (typed != null) {
			activity.amountInput.requestFocus();
			activity.amountInput.setText(typed);
		}
		click("btn_submit");
	}

	private void click(String id) {
		activity.findViewById(MResource.getIdByName(app, "id", id)).performClick();
	}

	@Test
	public void amountChecksToastAndSendNothing() {
		submit(null);
		assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
		submit("0");
		assertEquals("充值金额必须大于0", ShadowToast.getTextOfLatestToast());
		submit("100001");
		assertEquals("单笔金额不能超过十万", ShadowToast.getTextOfLatestToast());
		SdkTestSupport.settle();
		assertTrue(server.requests("/sdkfloat/sdkcheckmobile.php").isEmpty());
	}

	@Test
	public void gridAmountOfBoundAccountReachesUnpaidAlipay() throws Exception {
		server.accounts.get("player01").put("mobile", "13800000001");
		activity.payGrid.getChildAt(3).performClick();
		assertEquals(100, activity.mode);
		submit(null);
		SdkTestSupport.until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("支付"));
		assertEquals("支付失败! 金额100", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		JSONObject order = server.requests("/sdkpay/index.php").get(0);
		assertEquals("buycoin", order.getString("type"));
		assertEquals("100", order.getString("amount"));
		String id = server.requests("/alipay/alipay_buy_coin.php").get(0).getString("a");
		assertEquals("unpaid", RechargeRoutes.order(server, id).getString("status"));
	}

	@Test
	public void typedAmountOfUnboundAccountIsOfferedBinding() throws Exception {
		activity.payGrid.getChildAt(0).performClick();
		submit("88");
		assertEquals(0, activity.mode);
		SdkTestSupport.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent bind = shadowOf(app).getNextStartedActivity();
		assertEquals(BindMobileActivity.class.getName(), bind.getComponent().getClassName());
		assertEquals("player01", bind.getStringExtra("username"));
		assertTrue(server.requests("/sdkpay/index.php").isEmpty());

		// "later": the next submit pays without asking again
		submit("88");
		SdkTestSupport.until(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		submit("88");
		SdkTestSupport.until(() -> !server.requests("/alipay/alipay_buy_coin.php").isEmpty());
		assertEquals(88, server.requests("/alipay/alipay_buy_coin.php").get(0).getInt("b"));
	}
}
