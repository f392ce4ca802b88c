/*
 * Stand-in vendor server: the SMS-code and mobile-binding paths (a stand-in for the vendor's SMS service).
 * sdkfloat/sdksms.php {a user, b mobile, c code, d type}: type "bind" sends a code to a mobile that no account has bound
 * (the account must exist); type "checksms" checks the code issued to the mobile and, when a user is named, binds the
 * mobile to that account. sdkfloat/sdkcheckmobile.php {a user, b appid} answers {a bound, b mobile}.
 * Codes are kept per mobile on the server; other areas send and check them with sendCode/checkCode.
 */
package vendorstub;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Random;

public final class SmsRoutes {
	private static final Random RANDOM = new Random();

	static void register(VendorServer s) {
		s.route("/sdkfloat/sdksms.php", SmsRoutes::sms);
		s.route("/sdkfloat/sdkcheckmobile.php", SmsRoutes::checkMobile);
	}

	/** The last code sent to a mobile and not yet used (what the phone received), or null. */
	public static String code(VendorServer s, String mobile) {
		return (String) s.state.get("sms:" + mobile);
	}

	/** Sends (issues) a new 6-digit code to a mobile; it replaces an earlier one. */
	static String sendCode(VendorServer s, String mobile) {
		String code = String.valueOf(100000 + RANDOM.nextInt(900000));
		s.state.put("sms:" + mobile, code);
		return code;
	}

	/** Whether the code is the one issued to the mobile. */
	static boolean checkCode(VendorServer s, String mobile, String code) {
		String issued = code(s, mobile);
		return issued != null && issued.equals(code);
	}

	/** The account by its user name (or user id), or null. */
	static JSONObject account(VendorServer s, String user) {
		JSONObject account = s.accounts.get(user);
		if (account == null) {
			for (JSONObject a : s.accounts.values()) {
				if (user.equals(a.optString("userid")) || user.equals(a.optString("name"))) {
					return a;
				}
			}
		}
		return account;
	}

	/** The account the mobile is bound to, or null. */
	static JSONObject accountOfMobile(VendorServer s, String mobile) {
		for (JSONObject a : s.accounts.values()) {
			if (mobile.equals(a.optString("mobile"))) {
				return a;
			}
		}
		return null;
	}

	private static String sms(VendorServer s, JSONObject req) throws JSONException {
		String user = req.optString("a");
		String mobile = req.optString("b");
		JSONObject account = account(s, user);
		JSONObject owner = accountOfMobile(s, mobile);
		boolean ok;
		if ("checksms".equals(req.optString("d"))) {
			ok = checkCode(s, mobile, req.optString("c"));
			if (ok && !user.isEmpty()) {
				ok = account != null && (owner == null || owner == account);
				if (ok) {
					account.put("mobile", mobile);
					s.state.remove("sms:" + mobile);
				}
			}
		} else {
			ok = account != null && owner == null && !mobile.isEmpty();
			if (ok) {
				sendCode(s, mobile);
			}
		}
		return new JSONObject().put("a", ok).toString();
	}

	private static String checkMobile(VendorServer s, JSONObject req) throws JSONException {
		JSONObject account = account(s, req.optString("a"));
		String mobile = account == null ? "" : account.optString("mobile");
		return new JSONObject().put("a", !mobile.isEmpty()).put("b", mobile).toString();
	}
}
