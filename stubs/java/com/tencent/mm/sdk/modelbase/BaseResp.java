package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's BaseResp: WeChat's answer, errCode as in ErrCode.
 */
public class BaseResp {

  public interface ErrCode {
    int ERR_OK = 0;
    int ERR_COMM = -1;
    int ERR_USER_CANCEL = -2;
  }

  public int errCode;
}
