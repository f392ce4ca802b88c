package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

/** Stand-in for the aggregator host's switch-account notifier: the game's answer to an account switch. */
public interface SwitchAccountNotifier {
	void onSuccess(UserInfo userInfo);

	void onFailed(String message, String trace);
}
