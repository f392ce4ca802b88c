/*
 * Buys platform coins: onCreate wires the amount grid, the typed amount input, the pay-way row,
 * the submit and close buttons. submitOrder shows a loading dialog and starts CheckBindPhoneTask;
 * dispatchPay sends totalFee to the server for the chosen payMethod and then starts Alipay on a
 * worker thread, the UnionPay or Heepay plugin, or the card web page. Alipay answers reach
 * PaymentResultHandler as what 1000, while the plugins answer in onActivityResult, which finishes
 * with result 200 on success.
 */
package com.brimetia.sdk.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.domain.ResultCode;
import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.GetDataImpl;
import com.brimetia.sdk.util.MResource;
import com.brimetia.sdk.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值平台币 (from the float web page): an amount from the grid or the input, a pay way from the
 * dialog; before paying, an account without a bound mobile is offered binding.
 */
public class RechargeActivity extends BaseActivity {
	/**
	 * Refers to the most recently created instance; set in onCreate.
	 */
	static RechargeActivity currentActivity;
	/**
	 * Cell i of payGrid shows AMOUNTS[i], so the grid needs at least six LinearLayout children,
	 * each with a TextView first.
	 */
	private static final int[] AMOUNTS = {10, 30, 50, 100, 200, 500};

	/** zfb, union, wx or card */
	String payMethod = "zfb";
	TextView payWayView;
	GridLayout payGrid;
	EditText amountInput;
	/** the amount picked in the grid; 0 when it is typed in */
	int mode;
	/**
	 * The amount actually charged, read by every pay branch and the result toasts; nothing in this
	 * class assigns it, so it must be set before dispatchPay.
	 */
	int totalFee;
	/**
	 * Sent as the name in every order; the Alipay branch also sends totalFee joined to it, e.g. 30
	 * gives "30平台币".
	 */
	String coinName = "平台币";
	/** offer binding the mobile before paying, until the player puts it off */
	boolean useSdkPay = true;
	/**
	 * Receives the what 1000 message from startSignedPay; created with the activity so it refers
	 * to this instance.
	 */
	Handler handler = new PaymentResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentActivity = this;
		// Constants.IsLand 0, Android's landscape orientation constant, picks the landscape
		// layout; any other value picks the portrait one.
		setContentView(MResource.getIdByName(this, "layout",
				Constants.IsLand == 0 ? "brimetia_recharge_land_new" : "brimetia_recharge_port_new"));

		payWayView = (TextView) findViewById(MResource.getIdByName(this, "id", "tv_payway"));
		payGrid = (GridLayout) findViewById(MResource.getIdByName(this, "id", "gv"));
		amountInput = (EditText) findViewById(MResource.getIdByName(this, "id", "et_money"));
		payWayView.setText("支付宝");
		// AmountFocusListener watches the input's focus; selectAmount clears that focus.
		amountInput.setOnFocusChangeListener(new AmountFocusListener(this));
		for (int i = 0; i < AMOUNTS.length; i++) {
			// Copied into a final local so each cell's listener keeps its own amount rather than
			// reading the loop index.
			final int amount = AMOUNTS[i];
			LinearLayout cell = (LinearLayout) payGrid.getChildAt(i);
			((TextView) cell.getChildAt(0)).setText(amount + "元");
			cell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectAmount(v, amount);
				}
			});
		}
		findViewById(MResource.getIdByName(this, "id", "ll_choose_payway")).setOnClickListener(new ConfirmClickListener(this));
		findViewById(MResource.getIdByName(this, "id", "btn_submit")).setOnClickListener(new RechargeSubmitListener(this));
		findViewById(MResource.getIdByName(this, "id", "iv_charge_close")).setOnClickListener(new RechargeCloseListener(this));
	}

	/** A grid amount: marks its cell and leaves the input. */
	private void selectAmount(View cell, int amount) {
		// Clearing focus first lets AmountFocusListener see the input lose focus before mode takes
		// the grid amount.
		amountInput.clearFocus();
		for (int i = 0; i < payGrid.getChildCount(); i++) {
			TextView tv = (TextView) ((LinearLayout) payGrid.getChildAt(i)).getChildAt(0);
			// Cells are compared by identity with the clicked view, so exactly one is drawn as
			// picked and the rest get the outline.
			boolean picked = payGrid.getChildAt(i) == cell;
			tv.setBackgroundResource(MResource.getIdByName(this, "drawable",
					picked ? "brimetia_gridview_click" : "brimetia_recharge_shape_blue_stroke"));
			tv.setTextColor(picked ? Color.WHITE : Color.BLACK);
		}
		// Example: tapping the 50元 cell sets mode to 50.
		mode = amount;
	}

	/** The pay ways (the pay screen's dialog, with the Alipay and WeChat rows shown). */
	void showChargeDialog() {
		Dialog dialog = new Dialog(this, MResource.getIdByName(this, "style", "brimetia_customDialog"));
		View view = View.inflate(this, MResource.getIdByName(this, "layout", "brimetia_charge_dialog"), null);
		view.findViewById(MResource.getIdByName(this, "id", "iv_dismiss")).setOnClickListener(new DismissDialogListener(this, dialog));
		View alipay = view.findViewById(MResource.getIdByName(this, "id", "rl_zfb"));
		alipay.setVisibility(View.VISIBLE);
		alipay.setOnClickListener(new AlipayOptionListener(this, dialog));
		view.findViewById(MResource.getIdByName(this, "id", "rl_union")).setOnClickListener(new UnionPayOptionListener(this, dialog));
		View wechat = view.findViewById(MResource.getIdByName(this, "id", "rl_wx"));
		wechat.setVisibility(View.VISIBLE);
		wechat.setOnClickListener(new WechatOptionListener(this, dialog));
		// The card row appears only when Constants.isCM is set; otherwise it keeps the layout's
		// own visibility and has no listener.
		if (Constants.isCM) {
			View card = view.findViewById(MResource.getIdByName(this, "id", "ll_card"));
			card.setVisibility(View.VISIBLE);
			card.setOnClickListener(new CardPayOptionListener(this, dialog));
		}
		dialog.setContentView(view);
		dialog.show();
	}

	/** Checks first whether the account has a bound mobile. */
	void submitOrder(String username) {
		DialogUtil.showDialog(this, "正在加载...");
		// The bind check runs off the main thread; what follows it is decided in
		// CheckBindPhoneTask.
		new CheckBindPhoneTask(this, username).execute();
	}

	void showBindPhoneDialog() {
		// 取消 only closes the prompt, while 下次再说 goes to CancelDialogListener.
		ChargeSupport.bindPrompt(this, ChargeSupport.BIND_FOR_SAFETY, new GoBindDialogListener(this), new RechargeDialogDismissListener(this))
				.setNeutralButton("下次再说", new CancelDialogListener(this)).create().show();
	}

	/** Pays totalFee the chosen way. */
	void dispatchPay() {
		// The union, wx and card branches dismiss this dialog in their onPostExecute; the zfb
		// branch leaves it to CreateChargeOrderTask.
		DialogUtil.showDialog(this, "正在提交订单...");
		// The literal comes first in each test, so a null payMethod falls through to the card
		// branch.
		if ("zfb".equals(payMethod)) {
			new CreateChargeOrderTask(this).execute();
		} else if ("union".equals(payMethod)) {
			new AsyncTask<Void, Void, ResultCode>() {
				@Override
				protected ResultCode doInBackground(Void... params) {
					return GetDataImpl.getInstance(RechargeActivity.this).onkeyCharge3(SDKService.userInfo.userId, SDKService.appId,
							SDKService.channelId, coinName, totalFee, SDKService.roleId, SDKService.serverId, SDKService.deviceMsg.imei);
				}

				@Override
				protected void onPostExecute(ResultCode rc) {
					DialogUtil.dismissDialog();
					// Success here is code 1, and the transaction number is read from
					// Constants.TN, not from rc.
					if (rc.code == 1) {
						ChargeSupport.startUnionPay(RechargeActivity.this, Constants.TN, "00");
					} else {
						Util.showTextToast(RechargeActivity.this, rc.msg);
					}
				}
			}.execute();
		} else if ("wx".equals(payMethod)) {
			new AsyncTask<Void, Void, ResultCode>() {
				@Override
				protected ResultCode doInBackground(Void... params) {
					return GetDataImpl.getInstance(RechargeActivity.this).getChargeInfo(coinName, SDKService.appId, SDKService.channelId,
							SDKService.serverId, SDKService.roleId, totalFee + "", SDKService.userInfo.userId, "wx", "buycoin");
				}

				@Override
				protected void onPostExecute(ResultCode rc) {
					DialogUtil.dismissDialog();
					// Success here is code 0; data must be JSON with token_id and order_id, and a
					// missing key is caught and only logged.
					if (rc == null || rc.code != 0) {
						Util.showTextToast(RechargeActivity.this, rc == null ? "服务端异常请稍候重试！" : rc.msg);
						return;
					}
					try {
						JSONObject json = new JSONObject(rc.data);
						ChargeSupport.startHeepay(RechargeActivity.this, json.getString("token_id"), json.getString("order_id"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}.execute();
		} else {
			// card: the server opens the order and hands out its pay page
			new AsyncTask<Void, Void, ResultCode>() {
				@Override
				protected ResultCode doInBackground(Void... params) {
					// The amount goes as text and the current time as a 14-digit yyyyMMddHHmmss
					// string, with payMethod sent as the pay type.
					return GetDataImpl.getInstance(RechargeActivity.this).onEcoCharge(totalFee + "",
							Util.formatTime(System.currentTimeMillis(), "yyyyMMddHHmmss"), "", coinName, 0, "",
							SDKService.userInfo.userId, payMethod, SDKService.appKey, "", SDKService.channel, SDKService.sign, SDKService.appId);
				}

				@Override
				protected void onPostExecute(ResultCode rc) {
					DialogUtil.dismissDialog();
					if (rc != null && rc.code == 0) {
						// The server's data is used as the page URL for YeepayTTBActivity.
						Intent intent = new Intent(RechargeActivity.this, YeepayTTBActivity.class);
						intent.putExtra("url", rc.data);
						startActivity(intent);
					} else {
						Util.showTextToast(RechargeActivity.this, rc == null ? "服务端异常请稍候重试！" : rc.msg);
					}
				}
			}.execute();
		}
	}

	/** Alipay: the server signs the order; it is paid off the main thread and answered as what 1000. */
	void startSignedPay(final String orderId, final String notifyUrl) {
		// A plain thread, because both the server call and PayTask.pay block.
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultCode rc = GetDataImpl.getInstance(RechargeActivity.this).alipay3server(orderId, totalFee, SDKService.channelId,
						coinName, coinName, totalFee + coinName, SDKService.userInfo.userId, notifyUrl);
				Message msg = new Message();
				msg.what = 1000;
				// Only code 1 is paid, with rc.msg as the signed order text; otherwise the message
				// goes out with a null obj, so the handler must accept null.
				if (rc != null && rc.code == 1) {
					msg.obj = new PayTask(RechargeActivity.this).pay(rc.msg);
				}
				handler.sendMessage(msg);
			}
		}).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An answer without an Intent returns here and shows nothing.
		if (data == null) {
			return;
		}
		// the UnionPay plugin answers success, fail or cancel; Heepay (WeChat) 01 when paid
		String result = data.hasExtra("respCode") ? ("01".equals(data.getStringExtra("respCode")) ? "success" : "fail")
				: data.getStringExtra("pay_result");
		// Example: respCode "01" gives success and any other respCode fail, so Heepay never
		// reaches the cancel case; without respCode the UnionPay pay_result string is used as is
		// and compared ignoring case.
		if ("success".equalsIgnoreCase(result)) {
			Util.showTextToast(this, "支付成功! 金额" + totalFee);
			// The opener sees result 200 only after a plugin reports success.
			setResult(200);
			finish();
		} else if ("cancel".equalsIgnoreCase(result)) {
			Util.showTextToast(this, "支付已取消");
		} else {
			Util.showTextToast(this, "支付失败! 金额" + totalFee);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The shared loading dialog is dismissed so it does not outlive the screen that showed it.
		DialogUtil.dismissDialog();
	}
}
