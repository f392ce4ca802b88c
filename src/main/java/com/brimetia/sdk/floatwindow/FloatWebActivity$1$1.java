package com.brimetia.sdk.floatwindow;

class FloatWebActivity$1$1
  implements Runnable
{
  final FloatWebActivity$1 bridge;

  FloatWebActivity$1$1(FloatWebActivity$1 bridge)
  {
    this.bridge = bridge;
  }

  public void run()
  {
    if (this.bridge.activity.prefs.getBoolean("auto_login", false))
      this.bridge.activity.webClient.shouldOverrideUrlLoading(this.bridge.activity.webView, FloatWebActivity.accessBuildUrl(this.bridge.activity, "http://sdktest.portal.example/sdkfloat/setting30.php") + "&autoLogin=1");
    else
      this.bridge.activity.webClient.shouldOverrideUrlLoading(this.bridge.activity.webView, FloatWebActivity.accessBuildUrl(this.bridge.activity, "http://sdktest.portal.example/sdkfloat/setting30.php") + "&autoLogin=-1");
  }
}
