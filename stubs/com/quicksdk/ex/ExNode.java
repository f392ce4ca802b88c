/* Stand-in for the aggregator host's error-report nodes: where in the channel an error happened. */
package com.quicksdk.ex;

public enum ExNode {
	INIT, LOGIN, LOGOUT, PAY, EXIT
}
