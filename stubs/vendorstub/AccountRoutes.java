/*
 * Stand-in vendor server: the sign-in paths (a stand-in for the vendor's account service).
 * loginEXT.php {a account (name, user id or bound mobile), b password, e device, g channel} checks the password
 * against the stored accounts: -6 for a wrong one, -4 for an unknown account, -5 without a channel; a good login
 * answers code 1, name, user id, password, sign, login time and the notice (if one is set; else null), opens a
 * session and remembers the account for the device. searchUserBuImeil.php {a device} lists the accounts that
 * signed in on that device, the latest first ("查询成功"). logout.php {a user id} ends that user's session.
 */
package vendorstub;

import com.brimetia.sdk.util.Md5Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class AccountRoutes {

	static void register(VendorServer s) {
		s.route("/loginEXT.php", AccountRoutes::login);
		s.route("/searchUserBuImeil.php", (srv, req) -> {
			JSONArray data = new JSONArray();
			for (String name : devices(srv, req.optString("a"))) {
				JSONObject account = SmsRoutes.account(srv, name);
				data.put(new JSONObject().put("a", account.getString("name")).put("b", account.getString("password")));
			}
			return new JSONObject().put("code", data.length() > 0 ? 1 : 0)
					.put("msg", data.length() > 0 ? "查询成功" : "该设备没有帐号").put("data", data).toString();
		});
		s.route("/logout.php", (srv, req) -> {
			boolean open = srv.state.remove("session:" + req.optString("a")) != null;
			return new JSONObject().put("a", open ? 1 : 0).put("b", open ? "退出成功" : "未登录").toString();
		});
		s.rawRoute("/notice.html", (srv, path, body) -> ("<html><body>" + srv.state.get("login:notice")
				+ "</body></html>").getBytes(StandardCharsets.UTF_8));
	}

	/** Login answers carry a notice page with this title from now on. */
	public static void setNotice(VendorServer s, String title) {
		s.state.put("login:notice", title);
	}

	/** Marks that the account signed in on the device (as a good login does), making it the device's latest. */
	public static void signedInOn(VendorServer s, String device, String name) {
		List<String> names = devices(s, device);
		synchronized (names) {
			names.remove(name);
			names.add(0, name);
		}
	}

	/** Whether the user has an open session. */
	public static boolean signedIn(VendorServer s, String userId) {
		return s.state.containsKey("session:" + userId);
	}

	@SuppressWarnings("unchecked")
	private static List<String> devices(VendorServer s, String device) {
		return (List<String>) s.state.computeIfAbsent("device:" + device, d -> new ArrayList<String>());
	}

	private static String login(VendorServer s, JSONObject req) throws JSONException {
		String channel = req.optString("g");
		if (channel.isEmpty() || "null".equals(channel)) {
			return new JSONObject().put("a", "-5").toString();
		}
		String user = req.optString("a");
		JSONObject account = SmsRoutes.account(s, user);
		if (account == null && !user.isEmpty()) {
			account = SmsRoutes.accountOfMobile(s, user);
		}
		if (account == null) {
			return new JSONObject().put("a", -4).put("b", "").toString();
		}
		if (!account.getString("password").equals(req.optString("b"))) {
			return new JSONObject().put("a", -6).put("b", "").toString();
		}
		String name = account.getString("name");
		String userId = account.getString("userid");
		long time = System.currentTimeMillis() / 1000;
		String sign = Md5Util.md5("username=" + userId + "&logintime=" + time);
		s.state.put("session:" + userId, sign);
		if (!req.optString("e").isEmpty()) {
			signedInOn(s, req.optString("e"), name);
		}
		Object notice = s.state.get("login:notice");
		return new JSONObject().put("a", 1).put("b", name).put("c", userId).put("d", account.getString("password"))
				.put("e", sign).put("f", time).put("i", false)
				.put("h", notice == null ? JSONObject.NULL : s.url("/notice.html"))
				.put("l", notice == null ? JSONObject.NULL : notice).put("k", "0.8").toString();
	}
}
