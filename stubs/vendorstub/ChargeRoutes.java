/*
 * Stand-in vendor server: the paths of the older charge screen (ChargeActivity). sdkfloat/payindex.php tells whether
 * an account has a pay password ("a": "1" yes, "0" no, "-1" no such account), sdkfloat/payconfirm.php checks it
 * ("1" right, "0" wrong). ypaycard/index.php opens a card order and answers, without gzip, the URL of its card page on
 * this server; the page's form is answered with a script alert "0..." (paid) or "1..." (refused): a card pays only
 * when a test has put its password under state "card:<number>".
 */
package vendorstub;

import com.brimetia.sdk.util.Encrypt;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

final class ChargeRoutes {
	static void register(VendorServer s) {
		s.route("/sdkfloat/payindex.php", (srv, req) -> {
			JSONObject account = SmsRoutes.account(srv, req.optString("userid"));
			String a = account == null ? "-1" : account.optString("paypassword").isEmpty() ? "0" : "1";
			return new JSONObject().put("a", a).toString();
		});
		s.route("/sdkfloat/payconfirm.php", (srv, req) -> {
			JSONObject account = SmsRoutes.account(srv, req.optString("userid"));
			String a = account == null ? "-1" : account.optString("paypassword").equals(req.optString("password")) ? "1" : "0";
			return new JSONObject().put("a", a).toString();
		});
		s.rawRoute("/ypaycard/index.php", (srv, path, body) -> {
			JSONObject req = new JSONObject(VendorServer.decodeRequest(body));
			srv.state.put("ypaycard:last", req);
			JSONObject answer = new JSONObject().put("code", 1);
			if (SmsRoutes.account(srv, req.optString("j")) == null) {
				answer.put("msg", "用户不存在");
			} else if (!req.optString("b").matches("[1-9][0-9]*")) {
				answer.put("msg", "金额错误");
			} else {
				int order = srv.nextNumber();
				String money = req.getString("b");
				String submit = "/ypaycard/submit" + order + ".php";
				String page = "<html><body><p>" + req.optString("g") + " " + money + "元</p><form method=\"post\" action=\"" + submit
						+ "\">卡号<input name=\"cardno\"/>密码<input name=\"cardpwd\" type=\"password\"/><input type=\"submit\" value=\"支付\"/></form>"
						+ "<button onclick=\"ttw_w.closeWindow()\">取消</button></body></html>";
				srv.rawRoute("/ypaycard/card" + order + ".html", (srv2, p, b) -> page.getBytes(StandardCharsets.UTF_8));
				srv.rawRoute(submit, (srv2, p, b) -> {
					String form = "&" + URLDecoder.decode(new String(b, StandardCharsets.UTF_8), "UTF-8") + "&";
					String no = form.replaceAll(".*&cardno=([^&]*)&.*", "$1");
					String pwd = form.replaceAll(".*&cardpwd=([^&]*)&.*", "$1");
					boolean paid = form.contains("&cardno=") && pwd.equals(srv2.state.remove("card:" + no));
					String alert = paid ? "0骏卡支付成功，金额" + money + "元" : "1卡号或密码错误";
					return ("<html><body><script>alert(\"" + alert + "\");</script></body></html>").getBytes(StandardCharsets.UTF_8);
				});
				answer.put("code", 0).put("data", srv.url("/ypaycard/card" + order + ".html")).put("msg", "");
			}
			return Encrypt.encode(answer.toString()).getBytes(StandardCharsets.UTF_8);
		});
	}
}
