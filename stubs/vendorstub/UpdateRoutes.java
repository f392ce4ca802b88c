/* Stand-in vendor server: the Update area's paths. sdk_download.php answers from the version table (app id -> the
 * newest version and its APK); each published APK is served as bytes at a URL on this server itself. */
package vendorstub;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UpdateRoutes {
	/** state key of the version table: app id -> {version, download} */
	static final String VERSIONS = "update.versions";
	static final String REQUESTS = "update.requests";

	static void register(VendorServer s) {
		s.state.put(VERSIONS, new ConcurrentHashMap<String, JSONObject>());
		s.state.put(REQUESTS, Collections.synchronizedList(new ArrayList<JSONObject>()));
		// GetDataImpl.getUpdateInfo reads this answer as plain JSON text (parseIs2Str), so it is sent unencoded.
		// request {a: app id, b: agent id, c: installed version}; answer pgt 1 with version/download when newer
		s.rawRoute("/sdkfloat/sdk_download.php", (srv, path, body) -> {
			JSONObject req = new JSONObject(VendorServer.decodeRequest(body));
			requests(srv).add(req);
			String appId = req.optString("a");
			String installed = req.optString("c");
			JSONObject answer = new JSONObject();
			JSONObject latest = table(srv).get(appId);
			if (appId.isEmpty() || req.optString("b").isEmpty()) {
				answer.put("pgt", "2");
			} else if (latest == null) {
				answer.put("pgt", "3");
			} else if (compare(installed, latest.getString("version")) == 0) {
				answer.put("pgt", "6");
			} else if (compare(installed, latest.getString("version")) > 0) {
				answer.put("pgt", "5");
			} else {
				answer.put("pgt", "1");
				answer.put("version", latest.getString("version"));
				answer.put("download", latest.getString("download"));
			}
			return answer.toString().getBytes(StandardCharsets.UTF_8);
		});
	}

	/** the decoded requests that reached sdk_download.php, oldest first */
	@SuppressWarnings("unchecked")
	public static List<JSONObject> requests(VendorServer s) {
		return (List<JSONObject>) s.state.get(REQUESTS);
	}

	/** Puts an app's newest version into the table and serves its APK; returns the download URL handed out. */
	public static String publish(VendorServer s, String appId, String version, byte[] apk) {
		String path = "/download/" + appId + "_" + version + ".apk";
		s.rawRoute(path, (srv, p, body) -> apk);
		JSONObject entry = new JSONObject();
		try {
			entry.put("version", version);
			entry.put("download", s.url(path));
		} catch (org.json.JSONException e) {
			throw new IllegalStateException(e);
		}
		table(s).put(appId, entry);
		return s.url(path);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, JSONObject> table(VendorServer s) {
		return (Map<String, JSONObject>) s.state.get(VERSIONS);
	}

	/** dotted versions part by part as numbers; an empty or odd part counts as 0 */
	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int c = Integer.compare(part(x, i), part(y, i));
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	private static int part(String[] parts, int i) {
		try {
			return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
