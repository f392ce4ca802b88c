/*
 * Lets a web page close the screen that hosts it; ctx must be set before the page calls in,
 * because closeWindow finishes it without a check.
 */
package com.brimetia.sdk.domain;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * 网页关闭接口: added to the Yeepay card pages as "ttw_w"; the page calls ttw_w.closeWindow() to
 * close the screen that shows it.
 */
public class CloseWindowJavaScriptInterface {
	public Activity ctx;

	@JavascriptInterface
	public void closeWindow() {
		ctx.finish();
	}
}
