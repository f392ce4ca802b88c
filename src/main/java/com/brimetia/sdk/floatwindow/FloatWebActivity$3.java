package com.brimetia.sdk.floatwindow;

class FloatWebActivity$3
  implements Runnable
{
  final FloatWebActivity activity;

  FloatWebActivity$3(FloatWebActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    this.activity.webView.clearHistory();
  }
}
