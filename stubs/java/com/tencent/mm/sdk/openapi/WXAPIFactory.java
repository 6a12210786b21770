package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK's WXAPIFactory. Its IWXAPI plays WeChat with no billing: sendReq
 * accepts a request (a PayReq) and answers it unpaid (ERR_COMM), by starting the app's
 * &lt;package&gt;.wxapi.WXPayEntryActivity as WeChat does; handleIntent hands that answer over.
 */
public class WXAPIFactory {
  private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

  public static IWXAPI createWXAPI(final Context context, String appId) {
    return new IWXAPI() {
      @Override
      public boolean registerApp(String appId) {
        return true;
      }

      @Override
      public boolean sendReq(BaseReq req) {
        context.startActivity(new Intent()
            .setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
            .putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
      }

      @Override
      public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
          return false;
        }
        BaseResp resp = new BaseResp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        handler.onResp(resp);
        return true;
      }
    };
  }
}
