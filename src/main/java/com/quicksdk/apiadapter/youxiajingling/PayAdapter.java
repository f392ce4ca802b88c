/*
 * Starts a payment in the channel SDK and relays its outcome to the framework's pay notifier. pay
 * stores the order ID and OrderInfo, reads the server and role IDs from CheckGameRoleInfo, and
 * calls showPay with a PaymentResultListener. That listener's cancel, error and success callbacks
 * clear paying and then call payCanceled, payFailed or paySuccessed. The report methods read the
 * orderInfo stored by the last pay, so they rely on pay having run first; of them, only
 * payFailed(String) handles a missing order.
 */
package com.quicksdk.apiadapter.youxiajingling;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;
import com.brimetia.sdk.SDKManager;
import com.brimetia.sdk.domain.OnPaymentListener;
import com.brimetia.sdk.domain.PaymentCallbackInfo;
import com.brimetia.sdk.domain.PaymentErrorMsg;

/**
 * 支付接口适配器 负责支付接口的接入
 *
 */
public class PayAdapter implements IPayAdapter {

    private String logTag = ActivityAdapter.logTag;
	/**
	 * Order ID passed to pay; it may be empty, in which case getOrderId uses the game's own order
	 * ID.
	 */
	private String orderId;
	private OrderInfo orderInfo;
    /**
     * Set true when pay starts. It is cleared on channel error, cancel or success and when showPay
     * throws. It is never set when orderInfo is null.
     */
    boolean paying = false;

	/**
	 * 单例模式
	 * 持有者类实现单例模式
	 */
	static class AdapterHolder {
		static PayAdapter instance = new PayAdapter();

		private AdapterHolder() {
		}
	}

	/**
	 * @return 获取适配器实例对象
	 */
	public static PayAdapter getInstance() {
		return AdapterHolder.instance;
	}
	
	public String getCallbackURL() {
		StringBuilder strbuilder=new StringBuilder();
		strbuilder.append("http://callback.sdk.quicksdk.net/callback/");
		strbuilder.append(AppConfig.getInstance().getChannelType());
		strbuilder.append("/");
		strbuilder.append(AppConfig.getInstance().getProductCode());
		return strbuilder.toString();
	}

	public String getGoodsDes() {
		StringBuilder builder=new StringBuilder();
		// A count of 1 adds nothing: count 3 with goods "Gem" gives "3Gem", while count 1 gives
		// "Gem".
		builder.append(orderInfo.getCount()==1?"":orderInfo.getCount());
		builder.append(orderInfo.getGoodsName());
		return builder.toString();
	}

	public String getOrderId() {
		// For example, an orderId of "" or null with a game order ID of "cp42" gives "cp42".
		return TextUtils.isEmpty(orderId)?orderInfo.getCpOrderID():orderId;
	}
	@Override
	public String getPayParams() {
		return null;
	}

	public boolean isPaying() {
        return paying;
    }

	@Override
	public void charge(final Activity activity, OrderInfo orderInfo,
			GameRoleInfo roleInfo) {
		
	}
		
	@Override
	public void pay(final Activity activity, String orderId, String payParams,
			OrderInfo orderInfo, GameRoleInfo roleInfo) {
		Log.d(logTag, "pay");
		if (orderInfo == null) {
			Log.e(logTag, "pay orderInfo is null error, return");
			payFailed("没有订单信息");
			return;
		}
		// Set before showPay is called, so a throw from showPay must clear it again in the catch
		// block.
		paying = true;
		this.orderId = orderId;
		this.orderInfo = orderInfo;
		
		
		try {
			String serverId=CheckGameRoleInfo.getServerID();
			Log.d(logTag,"serverId:"+serverId);
			// The amount is cast to int, which drops any fraction: 6.9 is sent as "6".
			SDKManager.getInstance(activity).showPay(activity, CheckGameRoleInfo.getGameRoleID(), String.valueOf((int) orderInfo.getAmount()),
			serverId, orderInfo.getGoodsName(),
			getGoodsDes(),getOrderId(),
			new PaymentResultListener(this, activity));
		} catch (Exception e) {
			paying = false;
			ExCollector.reportError(e, ExNode.PAY);
			// Reports through the Throwable overload, which passes the exception's message to the
			// notifier.
			payFailed(e);
		}
		
	}
	
	public void payCanceled() {
		Log.d(logTag, "pay canceled");
		if(QuickSDK.getInstance().getPayNotifier()!=null){
			// Reports the game's order ID, not the order ID that paySuccessed reports.
			QuickSDK.getInstance().getPayNotifier().onCancel(orderInfo.getCpOrderID());
		}
	}

	public void payFailed(String message) {
		Log.e(logTag, "pay failed: " + message);
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			// 未收到订单信息时没有可上报的订单号
			QuickSDK.getInstance().getPayNotifier()
					.onFailed(orderInfo == null ? "" : orderInfo.getCpOrderID(), message == null ? "" : message, "");
		}
	}

	public void payFailed(Throwable throwable) {
		Log.e(logTag, "pay failed");
		SdkAdapter.printThrowableInfo(throwable);
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier()
					.onFailed(orderInfo.getCpOrderID(), throwable.getMessage(), "");
		}

	}

	public void paySuccessed() {
		Log.d(logTag, "pay success");
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier()
					.onSuccess(orderId, orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
		}
	}

    public void setPaying(boolean paying) {
        this.paying = paying;
    }

	static class PaymentResultListener implements OnPaymentListener {
		final PayAdapter adapter;
		private final Activity activity;

		PaymentResultListener(PayAdapter adapter, Activity activity) {
			this.adapter = adapter;
			this.activity = activity;
		}

		@Override
		public void paymentCancel() {
			// paying is cleared before the game is told of the cancel.
			Toast.makeText(this.activity, "取消支付", Toast.LENGTH_LONG).show();
			this.adapter.setPaying(false);
			this.adapter.payCanceled();
		}

		@Override
		public void paymentError(PaymentErrorMsg errorMsg) {
			this.adapter.setPaying(false);
			// The channel's error message text is passed through as the failure message.
			this.adapter.payFailed(errorMsg.msg);
		}

		@Override
		public void paymentSuccess(PaymentCallbackInfo callbackInfo) {
			this.adapter.setPaying(false);
			this.adapter.paySuccessed();
		}
	}
}
