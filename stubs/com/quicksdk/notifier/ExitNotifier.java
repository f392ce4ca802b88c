/* Stand-in for the aggregator host's exit notifier: the game's answer to the channel's exit. */
package com.quicksdk.notifier;

public interface ExitNotifier {
	void onSuccess();

	void onFailed(String message, String trace);
}
