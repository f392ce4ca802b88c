/*
 * Stand-in vendor server: the platform-coin recharge paths (a stand-in for the vendor's billing server).
 * sdkpay/index.php with type "buycoin" opens a coin order {order_id, notify_url, and for "wx" the Heepay token_id}
 * (other types go on to the route the pay screens registered);
 * alipay/alipay_buy_coin.php signs the Alipay order info of an open order; unionpay/union_buy_coin.php opens a coin
 * order and answers its UnionPay transaction number as plain JSON {"TN": ...}. Orders stay unpaid: the billing
 * plugins are stand-ins too.
 */
package vendorstub;

import com.brimetia.sdk.util.Md5Util;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class RechargeRoutes {

	static void register(VendorServer s) {
		VendorServer.Route payInfo = s.route("/sdkpay/index.php");
		s.route("/sdkpay/index.php", (srv, req) -> "buycoin".equals(req.optString("type")) ? buyCoin(srv, req)
				: payInfo == null ? null : payInfo.answer(srv, req));
		s.route("/alipay/alipay_buy_coin.php", RechargeRoutes::alipaySign);
		s.rawRoute("/unionpay/union_buy_coin.php", (srv, path, body) -> unionOrder(srv,
				new JSONObject(VendorServer.decodeRequest(body))).getBytes(StandardCharsets.UTF_8));
	}

	/** A coin order by its id: {username, amount, paytype, status}, or null. */
	public static JSONObject order(VendorServer s, String orderId) {
		return (JSONObject) s.state.get("coinorder:" + orderId);
	}

	/** Opens an order for a known account and an amount of 1 to 100000; null when either is wrong. */
	private static String open(VendorServer s, String user, String amount, String paytype) throws JSONException {
		int fee = amount.matches("[0-9]{1,6}") ? Integer.parseInt(amount) : 0;
		if (SmsRoutes.account(s, user) == null || fee <= 0 || fee > 100000) {
			return null;
		}
		String id = String.valueOf(s.nextNumber());
		s.state.put("coinorder:" + id, new JSONObject().put("username", user).put("amount", fee)
				.put("paytype", paytype).put("status", "unpaid"));
		return id;
	}

	private static String buyCoin(VendorServer s, JSONObject req) throws JSONException {
		String id = open(s, req.optString("username"), req.optString("amount"), req.optString("paytype"));
		if (id == null) {
			return new JSONObject().put("code", 1).put("msg", "账号或金额有误").toString();
		}
		JSONObject data = new JSONObject().put("order_id", id).put("notify_url", s.url("/alipay/notify_coin.php"));
		if ("wx".equals(req.optString("paytype"))) {
			data.put("token_id", "TK" + id);
		}
		return new JSONObject().put("code", 0).put("msg", "").put("data", data.toString()).toString();
	}

	/** {a order, b amount, g subject, h body, j user, k notify} -> {a 1, b signed order info} or {a 0, b reason}. */
	private static String alipaySign(VendorServer s, JSONObject req) throws JSONException {
		JSONObject order = order(s, req.optString("a"));
		if (order == null || order.getInt("amount") != req.optInt("b") || !order.getString("username").equals(req.optString("j"))) {
			return new JSONObject().put("a", 0).put("b", "订单不存在").toString();
		}
		String info = "out_trade_no=\"" + req.optString("a") + "\"&subject=\"" + req.optString("g") + "\"&body=\""
				+ req.optString("h") + "\"&total_fee=\"" + order.getInt("amount") + "\"&notify_url=\"" + req.optString("k")
				+ "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
		return new JSONObject().put("a", 1).put("b", info + "&sign=\"" + Md5Util.md5(info) + "\"&sign_type=\"MD5\"").toString();
	}

	/** {b amount, c user, ...} -> {"TN": number of the new order}, or {"msg": reason} that holds no TN. */
	private static String unionOrder(VendorServer s, JSONObject req) throws JSONException {
		String id = open(s, req.optString("c"), req.optString("b"), "union");
		if (id == null) {
			return new JSONObject().put("msg", "账号或金额有误").toString();
		}
		order(s, id).put("tn", "TN" + id);
		return new JSONObject().put("TN", "TN" + id).toString();
	}
}
