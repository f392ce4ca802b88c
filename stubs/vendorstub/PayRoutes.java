/*
 * Stand-in vendor server: the pay paths (a stand-in for the vendor's billing server). Platform coin (游侠币) is
 * counted 1 per yuan in the account's "coin"; vouchers are the account's "vouchers" array of {id, type (1 money off
 * "restmoney", 2 pay "discount" of the amount), title, usecondition (least amount), game, gameid (0 all games),
 * endtime, status ("" free, "locked" by an open order, "used")}.
 * sdkpay/index.php type "buy" {username, amount, voucherid, paytype, ...}: amounts over 10000 are refused
 * (data uppay false); paytype "ptb" pays with coin, "" pays with coin when the balance covers the amount left after
 * the voucher, else opens an order to pay outside as "zfb" (Alipay) does {order_id, notify_url}; "union", "wx",
 * "heepaywx" open an order with a token_id for the plugin. Coin answers {payttb, wallet}. Outside orders stay unpaid
 * (the plugins are stand-ins) and hold their voucher "locked" until sdkfloat/voucherstatus25.php {voucherId, username}
 * frees it. iniPay.php {username, money, gameid, id voucher} sums up a charge: {ttb, realmoney, discount};
 * sdkfloat/voucherpay30.php {amount, username, gameid} lists the free vouchers: "a" usable, "b" not.
 */
package vendorstub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PayRoutes {
	static void register(VendorServer s) {
		s.route("/sdkpay/index.php", PayRoutes::payInfo);
		s.route("/iniPay.php", PayRoutes::iniPay);
		s.route("/sdkfloat/voucherpay30.php", PayRoutes::vouchers);
		s.route("/sdkfloat/voucherstatus25.php", (srv, req) -> {
			JSONObject v = voucher(SmsRoutes.account(srv, req.optString("username")), req.optInt("voucherId"));
			boolean freed = v != null && "locked".equals(v.optString("status"));
			if (freed) {
				v.put("status", "");
			}
			return new JSONObject().put("a", freed).toString();
		});
	}

	private static String answer(int code, String msg, JSONObject data) throws JSONException {
		return new JSONObject().put("code", code).put("msg", msg).put("data", data == null ? "" : data.toString()).toString();
	}

	private static String payInfo(VendorServer s, JSONObject req) throws JSONException {
		JSONObject account = SmsRoutes.account(s, req.optString("username"));
		String amount = req.optString("amount");
		if (!"buy".equals(req.optString("type")) || account == null) {
			return answer(1, "用户不存在", null);
		}
		if (!amount.matches("[1-9][0-9]{0,5}")) {
			return answer(1, "金额错误", null);
		}
		int money = Integer.parseInt(amount);
		if (money > 10000) {
			return answer(0, "单笔充值不能超过10000元", new JSONObject().put("uppay", false));
		}
		JSONObject v = voucher(account, req.optInt("voucherid"));
		int real = req.optInt("voucherid") == 0 ? money : realMoney(v, money, null);
		if (real < 0) {
			return answer(1, "代金券不可用", null);
		}
		String paytype = req.optString("paytype");
		int coin = account.optInt("coin");
		JSONObject data = new JSONObject().put("uppay", true);
		String order = String.valueOf(s.nextNumber());
		if (("".equals(paytype) || "ptb".equals(paytype)) && coin >= real) {
			account.put("coin", coin - real);
			if (v != null) {
				v.put("status", "used");
			}
			s.state.put("payorder:" + order, req.put("status", "paid"));
			return answer(0, "支付成功", data.put("order_id", order).put("payttb", String.valueOf(real)).put("wallet", String.valueOf(coin - real)));
		}
		if ("ptb".equals(paytype)) {
			return answer(1, "游侠币余额不足", null);
		}
		if ("".equals(paytype) || "zfb".equals(paytype)) {
			data.put("notify_url", s.url("/alipay/notify.php"));
		} else if ("union".equals(paytype) || "wx".equals(paytype) || "heepaywx".equals(paytype)) {
			data.put("token_id", "TK" + order);
		} else {
			return answer(1, "不支持的支付方式", null);
		}
		if (v != null) {
			v.put("status", "locked");
		}
		s.state.put("payorder:" + order, req.put("status", "unpaid").put("realmoney", real));
		return answer(0, "", data.put("order_id", order));
	}

	private static String iniPay(VendorServer s, JSONObject req) throws JSONException {
		JSONObject account = SmsRoutes.account(s, req.optString("username"));
		if (account == null) {
			return answer(1, "用户不存在", null);
		}
		int money = req.optInt("money");
		int real = req.optInt("id") == 0 ? money : realMoney(voucher(account, req.optInt("id")), money, req.optString("gameid"));
		if (real < 0) {
			return answer(1, "代金券不可用", null);
		}
		return answer(0, "", new JSONObject().put("ttb", account.optInt("coin")).put("realmoney", real).put("discount", money - real));
	}

	private static String vouchers(VendorServer s, JSONObject req) throws JSONException {
		JSONObject account = SmsRoutes.account(s, req.optString("username"));
		JSONArray usable = new JSONArray();
		JSONArray not = new JSONArray();
		JSONArray all = account == null ? new JSONArray() : account.optJSONArray("vouchers");
		for (int i = 0; all != null && i < all.length(); i++) {
			JSONObject v = all.getJSONObject(i);
			if ("".equals(v.optString("status"))) {
				(realMoney(v, (int) req.optDouble("amount"), req.optString("gameid")) < 0 ? not : usable).put(v);
			}
		}
		return new JSONObject().put("a", usable).put("b", not).toString();
	}

	/** The account's voucher of that id, or null. */
	private static JSONObject voucher(JSONObject account, int id) {
		JSONArray all = account == null ? null : account.optJSONArray("vouchers");
		for (int i = 0; all != null && i < all.length(); i++) {
			if (all.optJSONObject(i).optInt("id") == id) {
				return all.optJSONObject(i);
			}
		}
		return null;
	}

	/** The amount left to pay with the voucher, or -1 when there is none or it is not free, not for the game or the amount. */
	private static int realMoney(JSONObject v, int money, String gameid) {
		if (v == null) {
			return -1;
		}
		boolean game = gameid == null || v.optInt("gameid") == 0 || gameid.equals(v.optString("gameid"));
		if (!"".equals(v.optString("status")) || !game || money < v.optInt("usecondition")) {
			return -1;
		}
		return v.optInt("type") == 2 ? (int) Math.round(money * v.optDouble("discount")) : Math.max(0, money - v.optInt("restmoney"));
	}
}
