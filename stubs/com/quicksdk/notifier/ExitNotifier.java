package com.quicksdk.notifier;

/** Stand-in for the aggregator host's exit notifier: the game's answer to the channel's exit. */
public interface ExitNotifier {
	void onSuccess();

	void onFailed(String message, String trace);
}
