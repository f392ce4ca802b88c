/*
 * Gives every subclass screen the orientation in Constants.IsLand before the subclass's own
 * onCreate body runs.
 */
package com.brimetia.sdk.ui;

import android.app.Activity;
import android.os.Bundle;

import com.brimetia.sdk.util.Constants;

/** SDK 页面基类: follows the game's orientation (SDKManager.setIsLand) */
public class BaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(Constants.IsLand);
	}
}
