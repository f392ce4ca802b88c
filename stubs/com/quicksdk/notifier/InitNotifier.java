/* Stand-in for the aggregator host's init notifier: the game's answer to the channel's init. */
package com.quicksdk.notifier;

public interface InitNotifier {
	void onSuccess();

	void onFailed(String message, String trace);
}
