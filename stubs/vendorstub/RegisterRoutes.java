/*
 * Stand-in vendor server: the register and password paths (a stand-in for the vendor's account service).
 * registerEXT.php {a name, b password, device fields} stores a new account (a taken name is refused with -9) and
 * answers it signed in (a session, as a login opens): code 2, or code 1 when the game wants a mobile bound after
 * registering.
 * oneRegister.php hands out a free generated name. sdkfloat/sdkfindpwd.php {mobile} sends a code to a bound mobile;
 * sdkfloat/sdkforgetpwdEXT.php {a user or mobile, b password} sets the new password: by mobile only while a code
 * sent to it is outstanding (the code is then used up).
 */
package vendorstub;

import com.brimetia.sdk.util.Md5Util;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegisterRoutes {

	static void register(VendorServer s) {
		s.route("/registerEXT.php", RegisterRoutes::register);
		s.route("/oneRegister.php", (srv, req) -> {
			String name;
			do {
				name = "bm" + srv.nextNumber();
			} while (SmsRoutes.account(srv, name) != null);
			return new JSONObject().put("a", 1).put("b", name).put("c", "ok").toString();
		});
		s.route("/sdkfloat/sdkfindpwd.php", (srv, req) -> {
			String mobile = req.optString("mobile");
			if (mobile.isEmpty() || SmsRoutes.accountOfMobile(srv, mobile) == null) {
				return new JSONObject().put("a", "-1").toString();
			}
			SmsRoutes.sendCode(srv, mobile);
			return new JSONObject().put("a", "1").toString();
		});
		s.route("/sdkfloat/sdkforgetpwdEXT.php", RegisterRoutes::resetPassword);
	}

	/** Whether a registration answers code 1 (go and bind a mobile) instead of 2. */
	public static void setBindMobileAfterRegister(VendorServer s, boolean bind) {
		s.state.put("register:bindMobile", bind);
	}

	private static String register(VendorServer s, JSONObject req) throws JSONException {
		String name = req.optString("a");
		String password = req.optString("b");
		JSONObject answer = new JSONObject();
		if (name.isEmpty() || password.isEmpty()) {
			return answer.put("a", 0).put("e", "帐号和密码不能为空").toString();
		}
		synchronized (s.accounts) {
			if (SmsRoutes.account(s, name) != null || SmsRoutes.accountOfMobile(s, name) != null) {
				return answer.put("a", -9).put("e", "帐号已存在").toString();
			}
			s.accounts.put(name, new JSONObject().put("userid", name).put("name", name).put("password", password)
					.put("mobile", "").put("coin", 0));
		}
		long time = System.currentTimeMillis() / 1000;
		String sign = Md5Util.md5("username=" + name + "&logintime=" + time);
		s.state.put("session:" + name, sign);
		if (!req.optString("e").isEmpty()) {
			AccountRoutes.signedInOn(s, req.optString("e"), name);
		}
		int code = Boolean.TRUE.equals(s.state.get("register:bindMobile")) ? 1 : 2;
		return answer.put("a", code).put("b", name).put("c", name).put("d", password).put("e", "注册成功")
				.put("f", sign).put("g", time).toString();
	}

	private static String resetPassword(VendorServer s, JSONObject req) throws JSONException {
		String user = req.optString("a");
		String password = req.optString("b");
		JSONObject account = SmsRoutes.account(s, user);
		if (account == null && s.state.remove("sms:" + user) != null) {
			account = SmsRoutes.accountOfMobile(s, user);
		}
		if (account == null || password.isEmpty()) {
			return new JSONObject().put("a", false).toString();
		}
		account.put("password", password);
		return new JSONObject().put("a", true).put("b", account.getString("name")).put("c", password).toString();
	}
}
