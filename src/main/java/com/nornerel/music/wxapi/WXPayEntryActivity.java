/*
 * Hands its start intent to a WeChat API object, which reports the payment result to onResp, then
 * finishes without showing anything. onResp turns the result code into one of three events on the
 * default EventBus: success for ERR_OK, cancelled for ERR_USER_CANCEL, failed for any other code.
 */
package com.nornerel.music.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.nornerel.music.event.WxPayCanceledEvent;
import com.nornerel.music.event.WxPayFailedEvent;
import com.nornerel.music.event.WxPaySuccessEvent;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat answers a payment by starting this activity (the SDK's fixed name); the answer goes out
 * as WxPaySuccessEvent, WxPayCanceledEvent or WxPayFailedEvent.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
    finish();
  }

  /**
   * Requests from WeChat are ignored; only payment responses matter here.
   */
  @Override
  public void onReq(BaseReq req) {
  }

  @Override
  public void onResp(BaseResp resp) {
    if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
      EventBus.getDefault().post(new WxPaySuccessEvent());
    } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
      EventBus.getDefault().post(new WxPayCanceledEvent());
    } else {
      EventBus.getDefault().post(new WxPayFailedEvent());
    }
  }
}
