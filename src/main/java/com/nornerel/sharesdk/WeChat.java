package com.nornerel.sharesdk;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat entry of the share SDK.
 */
public class WeChat {

  /** A WeChat API registered with appId. */
  public static IWXAPI getIWXAPIInstance(Context context, String appId) {
    IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
    api.registerApp(appId);
    return api;
  }
}
