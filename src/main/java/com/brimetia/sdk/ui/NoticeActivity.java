/*
 * Displays a notice page in a WebView under a title, reading all three inputs from the launching
 * intent's string extras; tapping the shut view finishes the activity.
 */
package com.brimetia.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.MResource;

/**
 * 公告: shows the login answer's notice page (extras noticeUrl, noticeTitle) in a window whose width and height
 * are noticeSize (a fraction such as "0.8") of the screen's; without a readable size it fills the screen.
 */
public class NoticeActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(Constants.IsLand);
		setContentView(MResource.getIdByName(this, "layout", "brimetia_notice_web"));
		TextView title = (TextView) findViewById(MResource.getIdByName(this, "id", "tv_title"));
		title.setText(getIntent().getStringExtra("noticeTitle"));
		WebView webView = (WebView) findViewById(MResource.getIdByName(this, "id", "wv"));
		webView.loadUrl(getIntent().getStringExtra("noticeUrl"));
		findViewById(MResource.getIdByName(this, "id", "shut")).setOnClickListener(this);
		try {
			// Example: noticeSize "0.8" on a 1920x1080 screen gives a 1536x864 window; a missing
			// extra makes parseFloat throw NullPointerException and a non-number
			// NumberFormatException, both caught below as RuntimeException.
			float size = Float.parseFloat(getIntent().getStringExtra("noticeSize"));
			DisplayMetrics dm = getResources().getDisplayMetrics();
			getWindow().setLayout((int) (dm.widthPixels * size), (int) (dm.heightPixels * size));
		} catch (RuntimeException e) {
			// no size: full screen
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
