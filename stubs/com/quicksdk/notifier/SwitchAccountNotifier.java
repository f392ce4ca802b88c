/* Stand-in for the aggregator host's switch-account notifier: the game's answer to an account switch. */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
	void onSuccess(UserInfo userInfo);

	void onFailed(String message, String trace);
}
