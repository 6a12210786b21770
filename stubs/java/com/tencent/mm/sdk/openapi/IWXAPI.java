package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat SDK's IWXAPI (made by WXAPIFactory): sends requests to WeChat and reads
 * its answers from the Intent that WeChat starts the app's entry activity with.
 */
public interface IWXAPI {

  boolean registerApp(String appId);

  boolean sendReq(BaseReq req);

  boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
