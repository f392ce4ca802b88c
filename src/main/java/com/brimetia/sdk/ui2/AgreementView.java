/*
 * Builds the agreement page from a layout found by resource name and fills its WebView with an
 * HTML string resource. What the back button does is left to whoever calls setClickListener.
 */
package com.brimetia.sdk.ui2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.brimetia.sdk.util.MResource;

/** 用户协议页，由注册界面压入视图栈 */
public class AgreementView {

	/**
	 * Static, so each constructor call replaces the activity that other classes in the package see
	 * with the one of the newest page.
	 */
	static Activity activity;
	private View rootView;
	private View backButton;

	public AgreementView(Activity activity) {
		AgreementView.activity = activity;
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(MResource.getIdByName(activity, "layout",
				"brimetia_user_agreement"), null);
		backButton = rootView.findViewById(MResource.getIdByName(activity,
				"id", "iv_back"));
		WebView webView = (WebView) rootView.findViewById(MResource
				.getIdByName(activity, "id", "wv"));
		webView.setWebViewClient(new WebLoadingClient(this));
		// A null base URL and the text/html type make the string resource render as an HTML
		// document, and WebLoadingClient gets this page as its owner.
		webView.loadDataWithBaseURL(null, activity.getString(MResource
				.getIdByName(activity, "string", "brimetia_agreement_text")),
				"text/html", "utf-8", null);
	}

	public View getView() {
		return rootView;
	}

	public void setClickListener(View.OnClickListener listener) {
		backButton.setOnClickListener(listener);
	}
}
