package com.quicksdk.apiadapter.youxiajingling;

import com.brimetia.sdk.domain.OnExitSDKListener;

class SdkAdapter$1 implements OnExitSDKListener
{
  final SdkAdapter adapter;

  SdkAdapter$1(SdkAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public void exitGame()
  {
    // This is the only exit callback wired to the channel, and it maps straight to exitSuccessed.
    this.adapter.exitSuccessed();
  }
}
