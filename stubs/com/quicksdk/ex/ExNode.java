package com.quicksdk.ex;

/** Stand-in for the aggregator host's error-report nodes: where in the channel an error happened. */
public enum ExNode {
	INIT, LOGIN, LOGOUT, PAY, EXIT
}
