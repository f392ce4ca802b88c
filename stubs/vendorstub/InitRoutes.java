/*
 * Stand-in vendor server: SDK start paths. iniSdk.php checks the game and hands out the exit ad (when the game has
 * one, served by this server itself), getKefu.php the game's customer-service tel and QQ.
 */
package vendorstub;

import org.json.JSONObject;

import java.util.Map;

public final class InitRoutes {
	/** The game the demo app is configured with (AndroidManifest meta-data brimetia_gameid). */
	public static final String GAME_ID = "1001";

	static void register(VendorServer s) {
		s.state.put("game:" + GAME_ID, new JSONObject(Map.of("tel", "4000001001", "qq", "800001001")));
		s.route("/iniSdk.php", (srv, req) -> {
			JSONObject game = game(srv, req.optString("gameid"));
			if (game == null) {
				return new JSONObject().put("code", 0).put("msg", "no such game").toString();
			}
			String img = srv.state.containsKey("ad:" + req.optString("gameid")) ? srv.url("/ad/" + req.optString("gameid") + ".png") : "";
			return new JSONObject().put("code", 1).put("msg", "ok").put("data", new JSONObject().put("img", img).toString()).toString();
		});
		s.route("/getKefu.php", (srv, req) -> {
			JSONObject game = game(srv, req.optString("a"));
			if (game == null) {
				return new JSONObject().put("code", 0).put("data", "{}").toString();
			}
			JSONObject data = new JSONObject().put("a", game.getString("tel")).put("b", game.getString("qq")).put("c", 10).put("d", "").put("e", 1);
			return new JSONObject().put("code", 1).put("data", data.toString()).toString();
		});
		s.rawRoute("/ad/" + GAME_ID + ".png", (srv, path, body) -> (byte[]) srv.state.get("ad:" + GAME_ID));
	}

	/** Gives the game an exit ad: iniSdk.php then hands out its URL, and this server serves the image. */
	public static void setExitAd(VendorServer s, byte[] png) {
		s.state.put("ad:" + GAME_ID, png);
	}

	private static JSONObject game(VendorServer s, String gameId) {
		return (JSONObject) s.state.get("game:" + gameId);
	}
}
