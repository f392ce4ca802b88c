/*
 * Runs one payment for the game's order. The extras fill the summary, a voucher lookup runs in the
 * background, and pay() dispatches on whichever tab is tagged open. Plugin answers come back
 * through onActivityResult and Alipay's come through handler; an unpaid outcome calls sendStatus
 * so the server hears that the chosen voucher was not used. price starts at the full amount and
 * changes only when VoucherActivity returns a summary.
 */
package com.brimetia.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.domain.OnPaymentListener;
import com.brimetia.sdk.domain.ResultCode;
import com.brimetia.sdk.ui2.ChargeView;
import com.brimetia.sdk.ui2.CheckPwdDialog;
import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.GetDataImpl;
import com.brimetia.sdk.util.MResource;
import com.brimetia.sdk.util.ThreadPoolManager;
import com.brimetia.sdk.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 充值界面 (the older one): ChargeView in a dialog, with the pay ways as tabs (Alipay, UnionPay,
 * card, WeChat, platform coin). The open tab carries the tag "开". Started with the extras that
 * SDKManager.showPay puts; the game's listener is paymentListener.
 */
public class ChargeActivity extends FragmentActivity {

	/**
	 * Set to the newest instance in onCreate and never cleared in this class.
	 */
	public static ChargeActivity chargeActivity;
	/**
	 * The cancel branch of onActivityResult checks it for null before calling it.
	 */
	public static OnPaymentListener paymentListener;

	ChargeView charge;
	Dialog dialog;
	PaymentHandler handler;
	String roleid;
	String productname;
	String productdesc;
	String serverid;
	String attach;
	String fcallbackurl;
	/**
	 * Whole yuan from the "money" extra, 0 if absent. The UnionPay, WeChat, card and platform-coin
	 * requests send this amount, while the Alipay order string uses price.
	 */
	int charge_money;
	/** what is to pay after the voucher; the Alipay order's total fee */
	int price;
	/**
	 * Voucher id from VoucherActivity; 0 means none.
	 */
	int voucherid;
	/** vouchers: "可用" and "不可用" lists */
	HashMap map;
	/** the bind-mobile prompt is shown until the player puts it off once */
	boolean isfrist = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(Constants.IsLand);
		chargeActivity = this;
		handler = new PaymentHandler(this);

		Intent intent = getIntent();
		roleid = intent.getStringExtra("roleid");
		charge_money = intent.getIntExtra("money", 0);
		// price equals charge_money until a voucher summary arrives in onActivityResult.
		price = charge_money;
		serverid = intent.getStringExtra("serverid");
		productname = intent.getStringExtra("productname");
		productdesc = intent.getStringExtra("productdesc");
		fcallbackurl = intent.getStringExtra("fcallbackurl");
		attach = intent.getStringExtra("attach");

		charge = new ChargeView(this);
		charge.propCountText.setText("商品：" + productname);
		charge.propCountTtbText.setText("商品：" + productname);
		charge.descText.setText(productdesc);
		charge.chargeMoneyText.setText("充值金额：" + charge_money + "元");
		charge.chargeMoneyTtbText.setText("充值金额：" + charge_money + "元");
		charge.orderAmountText.setText("订单金额：" + charge_money + "元");
		charge.orderAmountTtbText.setText("订单金额：" + charge_money + "元");
		// Shows the undiscounted amount at first.
		showPrice();

		// The tab order is the order pay() switches on: 0 Alipay, 1 UnionPay, 2 card, 3 WeChat, 4
		// platform coin.
		charge.tabs[0].setOnClickListener(new ChargeTab0ClickListener(this));
		charge.tabs[1].setOnClickListener(new ChargeTab1ClickListener(this));
		charge.tabs[2].setOnClickListener(new ChargeTab2ClickListener(this));
		charge.tabs[3].setOnClickListener(new ChargeTab3ClickListener(this));
		charge.tabs[4].setOnClickListener(new ChargeTab4ClickListener(this));
		charge.voucherLayout.setOnClickListener(new VoucherActivityClickListener(this));
		charge.voucher1Layout.setOnClickListener(new VoucherActivityClickListener(this));
		View root = charge.getView();
		root.findViewById(MResource.getIdByName(this, "id", "btn_charge")).setOnClickListener(new BindPhoneClickListener(this));
		root.findViewById(MResource.getIdByName(this, "id", "shut")).setOnClickListener(new ChargeCloseListener(this));
		// Tab 0 starts open, so Alipay is the default way.
		loadAnimation(charge.tabs[0]);

		dialog = new Dialog(this, MResource.getIdByName(this, "style", "brimetia_customDialog"));
		// Not cancelable, so neither back nor an outside tap closes it.
		dialog.setCancelable(false);
		dialog.setContentView(root);
		dialog.show();

		new AsyncTask<Void, Void, HashMap>() {
			@Override
			protected HashMap doInBackground(Void... params) {
				return GetDataImpl.getInstance(ChargeActivity.this).refreshVoucher(charge_money, SDKService.userInfo.userId, SDKService.key, SDKService.channel);
			}

			@Override
			protected void onPostExecute(HashMap result) {
				map = result;
				// A failed lookup (null map) or a missing list shows 0.
				ArrayList usable = map == null ? null : (ArrayList) map.get("可用");
				String text = "可用代金券：" + (usable == null ? 0 : usable.size()) + "张";
				charge.voucherText.setText(text);
				charge.voucher1Text.setText(text);
			}
		}.execute();
	}

	/** Shows what is to pay (platform coin: one a yuan). */
	private void showPrice() {
		charge.pay2Text.setText("应付金额：" + price + "元");
		charge.pay2TtbText.setText("应付金额：" + price + "元");
		charge.shouldPayTtbText.setText("应付游侠币：" + price);
	}

	/** Opens a tab: marks it "开" and lifts it. */
	void loadAnimation(View v) {
		// pay() reads only this tag, so the tag, not the selected state, decides the way.
		v.setTag("开");
		v.setSelected(true);
		// Scales from 1 to 1.1 about the view's centre; fill-after keeps the raised size once the
		// 200 ms run ends.
		ScaleAnimation animation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, v.getWidth() / 2f, v.getHeight() / 2f);
		animation.setDuration(200);
		animation.setFillAfter(true);
		v.startAnimation(animation);
	}

	/** Closes a tab again. */
	void reductionAnimation(View v) {
		// Any tag other than "开" reads as closed in pay().
		v.setTag("关");
		v.setSelected(false);
		ScaleAnimation animation = new ScaleAnimation(1.1f, 1f, 1.1f, 1f, v.getWidth() / 2f, v.getHeight() / 2f);
		animation.setDuration(200);
		animation.setFillAfter(true);
		v.startAnimation(animation);
	}

	/** Pay button: checks first whether the account has a bound mobile. */
	void is_Bind_Phone(String userId) {
		DialogUtil.showDialog(this, "正在加载...");
		new BindPhoneCheckTask(this, userId).execute();
	}

	/** No bound mobile: offers binding, until the player puts it off once. */
	void alertDialog() {
		// Once isfrist is false, the prompt is skipped and payment starts at once.
		if (!isfrist) {
			pay();
			return;
		}
		ChargeSupport.bindPrompt(this, ChargeSupport.BIND_FOR_SAFETY, new StartBindMobileListener(this), new ChargeDismissDialogListener(this))
				.setNeutralButton("下次再说", new ChargeFirstDismissListener(this)).create().show();
	}

	/** Pays the way of the open tab. */
	void pay() {
		int way = 0;
		// The loop stops at the last index. With five tabs, no open tab or an open last tab both
		// give way 4, platform coin; for example, only tab 2 open gives way 2, the card order.
		while (way < charge.tabs.length - 1 && !"开".equals(charge.tabs[way].getTag())) {
			way++;
		}
		// Shown before every way; in the card way, the server's answer dismisses it.
		DialogUtil.showDialog(this, "正在加载...");
		switch (way) {
			case 0:
				new AlipayTask(this).execute();
				break;
			case 1:
				new ChargeUnionPayTask(this, charge_money + "").execute();
				break;
			case 2:
				cardPay();
				break;
			case 3:
				new WxPayTask(this, charge_money + "").execute();
				break;
			default:
				new CheckPasswordTask(this).execute();
		}
	}

	/** Card: the server opens a card order and hands out its page, shown by YeepayActivity. */
	private void cardPay() {
		new AsyncTask<Void, Void, ResultCode>() {
			@Override
			protected ResultCode doInBackground(Void... params) {
				// A server id that is null or not all digits is sent as 0; for example, "12" gives
				// 12 and "s12" gives 0.
				int server = serverid != null && serverid.matches("[0-9]+") ? Integer.parseInt(serverid) : 0;
				// The second argument is the current time formatted as yyyyMMddHHmmss, and the pay
				// type is "card".
				return GetDataImpl.getInstance(ChargeActivity.this).onEcoCharge(charge_money + "", Util.formatTime(System.currentTimeMillis(), "yyyyMMddHHmmss"), roleid, productname, server, "", SDKService.userInfo.userId, "card", SDKService.appKey, fcallbackurl, SDKService.channel, SDKService.sign, SDKService.appId);
			}

			@Override
			protected void onPostExecute(ResultCode result) {
				DialogUtil.dismissDialog();
				// Code 0 is success here, and data holds the card page URL that YeepayActivity
				// opens.
				if (result != null && result.code == 0) {
					Intent intent = new Intent(ChargeActivity.this, YeepayActivity.class);
					intent.putExtra("url", result.data);
					intent.putExtra("charge_money", charge_money);
					startActivity(intent);
				} else {
					// A null result means no usable answer; either kind of failure tells the
					// server that the voucher was not used.
					Util.showTextToast(ChargeActivity.this, result == null ? "服务端异常请稍候重试！" : result.msg);
					sendStatus();
				}
			}
		}.execute();
	}

	/** Alipay: pays the order off the main thread; the answer comes to handler as what 1000. */
	void payTask(String orderId, String notifyUrl) {
		// The order string is built with price, the amount after any voucher.
		new Thread(new ChargeAlipayRunnable(this, ChargeSupport.alipayOrder(orderId, productname, productdesc, price, notifyUrl))).start();
	}

	/** The UnionPay and Heepay (WeChat) plugins answer in onActivityResult. */
	void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
		ChargeSupport.startUnionPay(activity, tn, mode);
	}

	void startHeepayServiceJar(String tokenId, String orderId) {
		ChargeSupport.startHeepay(this, tokenId, orderId);
	}

	/** The answer of the UnionPay or Heepay plugin; an unpaid one gives the voucher back. */
	private void pluginResult(boolean paid, int code, String msg) {
		// The voucher status goes out before the game's listener hears the result.
		if (!paid) {
			sendStatus();
		}
		ChargeSupport.pluginResult(this, paymentListener, paid, code, charge_money, msg);
	}

	/** Platform coin: asks for the pay password first when the account has one. */
	void showCheckPwd() {
		CheckPwdDialog pwdDialog = new CheckPwdDialog(this, MResource.getIdByName(this, "style", "brimetia_customDialog"));
		View view = View.inflate(this, MResource.getIdByName(this, "layout", "brimetia_showcheckpwd_new"), null);
		EditText pwd = (EditText) view.findViewById(MResource.getIdByName(this, "id", "et_pwd"));
		view.findViewById(MResource.getIdByName(this, "id", "btn_sure")).setOnClickListener(new PasswordConfirmListener(this, pwd, pwdDialog));
		pwdDialog.setContentView(view);
		pwdDialog.show();
	}

	void checkPassword(final String userId, final String password, final CheckPwdDialog pwdDialog) {
		DialogUtil.showDialog(this, "正在验证...");
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				return GetDataImpl.getInstance(ChargeActivity.this).checkPsw(userId, password);
			}

			@Override
			protected void onPostExecute(String result) {
				DialogUtil.dismissDialog();
				// "1" the password is right, "0" it is wrong.
				if ("1".equals(result)) {
					// The password dialog closes only on a right password, so a wrong one can be
					// retyped.
					pwdDialog.dismiss();
					TTBPay();
				} else if ("0".equals(result)) {
					Util.showTextToast(ChargeActivity.this, "支付密码错误");
				} else {
					// Any other answer, including a null one from a failed request, is shown as a
					// server error.
					Util.showTextToast(ChargeActivity.this, "服务器异常");
				}
			}
		}.execute();
	}

	/** Pays with platform coin. */
	void TTBPay() {
		DialogUtil.showDialog(this, "正在支付...");
		new PtbPayTask(this, charge_money + "").execute();
	}

	/** Tells the server that the chosen voucher was not used. */
	void sendStatus() {
		// Queued on the shared pool so the request stays off the main thread.
		ThreadPoolManager.getInstance().addTask(new ChargeStatusRunnable(this));
	}

	/** Result dialog of a platform-coin payment; its button closes the charge screen. */
	void showDialog(String title, String first, String second) {
		ChargeSupport.showResult(this, "brimetia_hint", title, first, second, new FinishClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results with no Intent are ignored whatever their codes.
		if (data == null) {
			return;
		}
		// Checked first, so a voucher result is never read as a payment answer.
		if (requestCode == 52 && resultCode == 200) {
			// VoucherActivity: the chosen voucher and the charge summary for it (iniPay.php)
			voucherid = data.getIntExtra("voucherid", 0);
			try {
				JSONObject json = new JSONObject(data.getStringExtra("data"));
				// For example, charge_money 30 with {"realmoney":25,"discount":5} gives price 25,
				// "-5元" and 应付金额 25元; without realmoney, price goes back to 30.
				price = json.optInt("realmoney", charge_money);
				charge.voucherAmountText.setText("-" + json.optInt("discount") + "元");
				charge.voucherAmount1Text.setText("-" + json.optInt("discount") + "元");
				showPrice();
			} catch (JSONException e) {
				// Unparseable summary JSON leaves price and the shown texts unchanged.
				e.printStackTrace();
			}
		} else if (data.hasExtra("pay_result")) {
			// UnionPay: success, fail or cancel
			String result = data.getStringExtra("pay_result");
			if ("cancel".equalsIgnoreCase(result)) {
				// Cancel is reported to the game as a cancel rather than through pluginResult, and
				// it still tells the server the voucher was unused.
				sendStatus();
				Util.showTextToast(this, "支付已取消");
				if (paymentListener != null) {
					paymentListener.paymentCancel();
				}
			} else {
				// Anything but success, such as fail, is an unpaid result; -1 is passed as the
				// code.
				pluginResult("success".equalsIgnoreCase(result), -1, "success".equalsIgnoreCase(result) ? "银联支付成功" : "银联支付失败");
			}
		} else if (data.hasExtra("respCode")) {
			// Heepay: "01" paid
			pluginResult("01".equals(data.getStringExtra("respCode")), -1, "01".equals(data.getStringExtra("respCode")) ? "微信支付成功" : data.getStringExtra("respMessage"));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the shared progress dialog and the charge dialog so neither outlives this
		// screen's window.
		DialogUtil.dismissDialog();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
