/* Stand-in for the aggregator host's pay adapter interface. */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * Declares the payment calls a channel implements.
 */
public interface IPayAdapter {
	void pay(Activity activity, String orderId, String payParams, OrderInfo orderInfo, GameRoleInfo roleInfo);

	void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo);

	String getPayParams();
}
