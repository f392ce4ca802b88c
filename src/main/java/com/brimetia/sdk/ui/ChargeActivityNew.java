/*
 * Fills the order summary from the extras, then starts ChargeTask and a voucher lookup in the
 * background. onChargeInitialized, which VoucherActivity's answer also feeds, sets balance and
 * realMoney, and these decide the default way. startPay picks the way when the button is tapped,
 * so a later summary changes it. Every unpaid plugin outcome calls onPayFailed after the game's
 * listener is told.
 */
package com.brimetia.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.domain.OnPaymentListener;
import com.brimetia.sdk.ui2.ChargeViewNew;
import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.GetDataImpl;
import com.brimetia.sdk.util.ThreadPoolManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 充值界面 (the newer one), started by SDKManager.showPay: ChargeViewNew with the order, the platform-coin (游侠币)
 * balance and the chosen voucher (VoucherActivity). The pay button checks for a bound mobile first; then the order
 * is paid with platform coin when the balance covers it, else with Alipay, or with UnionPay / WeChat (Heepay) when
 * one of those was chosen (payChannel "union" / "heepaywx"). The game hears the outcome through paymentListener.
 */
public class ChargeActivityNew extends FragmentActivity {

	public static OnPaymentListener paymentListener;

	/** the views the pay-way options switch */
	static class ViewHolder {
		TextView payTypeText;
		View optionLayout;
		View payLayout;
		Button payButton;
	}

	ChargeActivityNew chargeActivity;
	ChargeViewNew chargeView;
	ViewHolder viewHolder;
	/** "" pays with platform coin when the balance covers the order, else with Alipay */
	String payChannel = "";
	int money;
	String roleId;
	String serverId;
	String productName;
	String productDesc;
	String extInfo;
	/** id of the chosen voucher, 0 for none */
	int orderId;
	/** platform-coin balance, and the amount left to pay after the voucher */
	int balance;
	int realMoney;
	Dialog resultDialog;
	/**
	 * Set when the bind prompt opens; nothing in this class clears it.
	 */
	boolean dialogShowing;

	/** Alipay's answer, as what 0 */
	Handler payHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// payHandler is bound to the main looper, so this runs on the UI thread even though
			// AlipayRunnable posts from its own thread. It first closes the "正在支付..." dialog that
			// startPay opened.
			DialogUtil.dismissDialog();
			String result = (String) msg.obj;
			int status = 0;
			String memo = "支付失败";
			// Expects text shaped like resultStatus={123};memo={abc};..., which gives status 123
			// and memo abc. A null or differently shaped result keeps status 0 and "支付失败".
			if (result != null && result.startsWith("resultStatus={")) {
				String[] parts = result.split(";");
				status = Integer.parseInt(parts[0].substring(parts[0].indexOf("{") + 1, parts[0].lastIndexOf("}")));
				memo = parts[1].substring(parts[1].indexOf("{") + 1, parts[1].lastIndexOf("}"));
			}
			// Only 9000 counts as paid, and the status is passed on as the code.
			pluginResult(status == 9000, status, status == 9000 ? "支付宝支付成功" : memo);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(Constants.IsLand);
		chargeActivity = this;

		Intent intent = getIntent();
		roleId = intent.getStringExtra("roleid");
		money = intent.getIntExtra("money", 0);
		serverId = intent.getStringExtra("serverid");
		productName = intent.getStringExtra("productname");
		productDesc = intent.getStringExtra("productdesc");
		extInfo = intent.getStringExtra("attach");
		// Until a summary arrives, balance is 0 and the full amount is due, so startPay goes to
		// Alipay for any positive amount; an amount of 0 would count as covered by platform coin.
		realMoney = money;

		chargeView = new ChargeViewNew(this);
		setContentView(chargeView.getView());
		viewHolder = new ViewHolder();
		viewHolder.payTypeText = chargeView.chargeWayText;
		viewHolder.optionLayout = chargeView.cannotPayByTtb;
		viewHolder.payLayout = chargeView.payWayLayout;
		viewHolder.payButton = chargeView.chargeButton;

		chargeView.proInfo.setText(productName + "  " + productDesc);
		chargeView.chargeMoney.setText(money + "元");
		chargeView.backButton.setOnClickListener(new CancelClickListener(this));
		chargeView.closeButton.setOnClickListener(new CancelClickListener(this));
		// BindCheckTask receives the user id, under the parameter name userName.
		chargeView.chargeButton.setOnClickListener(v -> checkBindAndPay(SDKService.userInfo.userId));
		// The pay-way row opens no ChargeOptionsClickListener: that dialog looks its views up with blank names.

		new ChargeTask(this, SDKService.userInfo.userId, money, SDKService.key).execute();
		new AsyncTask<Void, Void, HashMap>() {
			@Override
			protected HashMap doInBackground(Void... params) {
				return GetDataImpl.getInstance(ChargeActivityNew.this).refreshVoucher(money, SDKService.userInfo.userId, SDKService.key, SDKService.channel);
			}

			@Override
			protected void onPostExecute(HashMap map) {
				// A null map or a missing "可用" list counts as no voucher.
				ArrayList usable = map == null ? null : (ArrayList) map.get("可用");
				boolean any = usable != null && !usable.isEmpty();
				chargeView.voucherLayout.setVisibility(any ? View.VISIBLE : View.GONE);
				chargeView.notVoucherLayout.setVisibility(any ? View.GONE : View.VISIBLE);
				if (any) {
					chargeView.canUseVoucherNum.setText(usable.size() + "张可用");
					// The entry gets a listener only when vouchers exist, and that listener
					// receives the whole map with both lists.
					chargeView.voucherEnterLayout.setOnClickListener(new VoucherClickListener(ChargeActivityNew.this, map));
				}
			}
		}.execute();
	}

	/** The server's charge summary (iniPay.php): {ttb balance, realmoney to pay, discount of the voucher}. */
	void onChargeInitialized(String data) {
		try {
			JSONObject json = new JSONObject(data);
			// A missing ttb reads as 0 and a missing realmoney as the full amount. For example,
			// money 30 with {"ttb":20,"realmoney":25,"discount":5} shows 25元, -5元 and a balance of
			// 20; since 20 < 25, the option note shows and the label reads 支付宝支付.
			balance = json.optInt("ttb");
			realMoney = json.optInt("realmoney", money);
			chargeView.realChargeMoney.setText(realMoney + "元");
			chargeView.chargeDiscountNum.setText("-" + json.optInt("discount") + "元");
			chargeView.shouldPayTtb.setText("应付游侠币：" + realMoney);
			chargeView.surplusTtb.setText("游侠币余额：" + balance);
			chargeView.cannotPayByTtb.setVisibility(balance >= realMoney ? View.GONE : View.VISIBLE);
			// A chosen UnionPay or WeChat way keeps its label; only the default way follows the
			// balance.
			if ("".equals(payChannel)) {
				viewHolder.payTypeText.setText(balance >= realMoney ? "游侠币支付" : "支付宝支付");
			}
		} catch (JSONException e) {
			// Bad JSON leaves the previous numbers in place.
			e.printStackTrace();
		}
	}

	/** Pay button: an account without a bound mobile is asked to bind one first. */
	void checkBindAndPay(String userName) {
		DialogUtil.showDialog(this, "正在加载...");
		new BindCheckTask(this, userName).execute();
	}

	void showBindMobileDialog() {
		dialogShowing = true;
		// Not cancelable and with no put-off button, so only its two listeners close it.
		ChargeSupport.bindPrompt(this, "您的账号还没有绑定手机，请先绑定手机再充值，保障账号安全", new BindMobileDialogListener(this),
				new DialogDismissListener(this)).setCancelable(false).show();
	}

	void startPay() {
		DialogUtil.showDialog(this, "正在支付...");
		// The explicit channels win over the balance, and the check uses whatever summary arrived
		// last.
		if ("union".equals(payChannel)) {
			new UnionPayTask(this).execute();
		} else if ("heepaywx".equals(payChannel)) {
			new WechatPayTask(this).execute();
		} else if (balance >= realMoney) {
			// An equal amount counts as covered; for example, balance 25 and realMoney 25 pay with
			// platform coin.
			new PayInfoTask(this, money + "").execute();
		} else {
			new OrderTask(this).execute();
		}
	}

	/** Alipay: pays the order off the main thread; the answer comes to payHandler. */
	void startAlipay(String orderId, String notifyUrl) {
		// The Alipay order uses realMoney, the amount after the voucher.
		new Thread(new AlipayRunnable(this, ChargeSupport.alipayOrder(orderId, productName, productDesc, realMoney, notifyUrl))).start();
	}

	/** The UnionPay and Heepay (WeChat) plugins answer in onActivityResult. */
	void startUnionPay(Activity activity, String tn, String mode) {
		ChargeSupport.startUnionPay(activity, tn, mode);
	}

	void startWechatPay(String tokenId, String orderId) {
		ChargeSupport.startHeepay(this, tokenId, orderId);
	}

	/** Result dialog; its button closes the charge screen. */
	void showPayResultDialog(String title, String first, String second) {
		// Kept in resultDialog so onDestroy can close it.
		resultDialog = ChargeSupport.showResult(this, "brimetia_charge_success", title, first, second, new CloseClickListener(this));
	}

	/** Tells the server that the chosen voucher was not used. */
	void onPayFailed() {
		// Queued on the shared pool, off the main thread.
		ThreadPoolManager.getInstance().addTask(new SendStatusRunnable(this));
	}

	/** A plugin's answer (Alipay, UnionPay or Heepay); an unpaid one gives the voucher back. */
	private void pluginResult(boolean paid, int code, String msg) {
		// The game's listener hears the result first, then the voucher status is sent.
		ChargeSupport.pluginResult(this, paymentListener, paid, code, money, msg);
		if (!paid) {
			onPayFailed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		// Checked first, so a voucher answer is never taken for a plugin's answer.
		if (requestCode == 52 && resultCode == 200) {
			// VoucherActivity: the chosen voucher and the summary for it
			orderId = data.getIntExtra("voucherid", 0);
			// The returned summary goes through the same path as the first one, so balance,
			// realMoney and the label are all redone.
			onChargeInitialized(data.getStringExtra("data"));
		} else if (data.hasExtra("pay_result")) {
			// UnionPay: success, fail or cancel
			String result = data.getStringExtra("pay_result");
			if ("success".equalsIgnoreCase(result)) {
				pluginResult(true, 0, "银联支付成功");
			} else {
				// Cancel is an unpaid result here with its own message, so it also sends the
				// voucher status.
				pluginResult(false, -1, "cancel".equalsIgnoreCase(result) ? "支付已取消" : "支付失败");
			}
		} else if (data.hasExtra("respCode")) {
			// Heepay: 01 paid
			boolean paid = "01".equals(data.getStringExtra("respCode"));
			// The plugin's message is shown only when the code is not 01.
			pluginResult(paid, -1, paid ? "微信支付成功" : data.getStringExtra("respMessage"));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the shared progress dialog and the result dialog so neither outlives the window.
		DialogUtil.dismissDialog();
		if (resultDialog != null && resultDialog.isShowing()) {
			resultDialog.dismiss();
		}
	}
}
