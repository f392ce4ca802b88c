/* Stand-in for the aggregator host's logout notifier: the game's answer to a channel logout. */
package com.quicksdk.notifier;

public interface LogoutNotifier {
	void onSuccess();

	void onFailed(String message, String trace);
}
