/*
 * Stand-in vendor server: the crash server behind the crash agent's NetUtils.buildUrl("/cpi/crash"), which can't
 * be had, and a file for DownloadCache's downloads. Crash uploads are plain JSON: a batch is an array of
 * {"action", "data"} messages (kept in state "crash.batches"), an agent error one object (kept in "crash.caught").
 * A batch is accepted with "en" 0; a message without action or data is refused ("en" 2), and so is everything
 * while state "crash.refuse" is true ("en" 1, the server is busy).
 */
package vendorstub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class CrashRoutes {
	/** The file served at this path; its bytes are kept in state under the path. */
	static final String SAMPLE_FILE = "/cache/sample.bin";

	static void register(VendorServer s) {
		s.rawRoute("/cpi/crash", (srv, path, body) -> {
			String text = new String(body, StandardCharsets.UTF_8).trim();
			JSONObject answer = new JSONObject();
			if (text.startsWith("[")) {
				JSONArray batch = new JSONArray(text);
				log(srv, "crash.batches").add(batch);
				answer.put("en", 0);
				for (int i = 0; i < batch.length(); i++) {
					JSONObject message = batch.getJSONObject(i);
					if (!message.has("action") || !message.has("data")) {
						answer.put("en", 2).put("em", "message " + i + " has no action or data");
					}
				}
				if (Boolean.TRUE.equals(srv.state.get("crash.refuse"))) {
					answer.put("en", 1).put("em", "busy");
				}
				if (answer.getInt("en") == 0) {
					answer.put("n", batch.length());
				}
			} else {
				log(srv, "crash.caught").add(new JSONObject(text));
				answer.put("en", 0);
			}
			return answer.toString().getBytes(StandardCharsets.UTF_8);
		});

		byte[] sample = new byte[2 * 1024 * 1024 + 3];
		for (int i = 0; i < sample.length; i++) {
			sample[i] = (byte) (i * 31 + i / 1024);
		}
		s.state.put(SAMPLE_FILE, sample);
		s.rawRoute(SAMPLE_FILE, (srv, path, body) -> (byte[]) srv.state.get(path));
	}

	@SuppressWarnings("unchecked")
	private static List<Object> log(VendorServer srv, String key) {
		return (List<Object>) srv.state.computeIfAbsent(key, k -> Collections.synchronizedList(new ArrayList<>()));
	}
}
