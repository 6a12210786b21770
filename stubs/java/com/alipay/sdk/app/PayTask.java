package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (no registry serves that SDK). Billing is a stand-in too:
 * payV2 never pays; every order answers resultStatus "4000" (订单支付失败).
 */
public class PayTask {

  public PayTask(Activity activity) {
  }

  /** Answers as Alipay's result map: resultStatus, result and memo. */
  public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
    Map<String, String> result = new HashMap<>();
    result.put("resultStatus", "4000");
    result.put("result", "");
    result.put("memo", "支付替身不收款");
    return result;
  }
}
