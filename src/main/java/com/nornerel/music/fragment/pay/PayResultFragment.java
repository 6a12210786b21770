/*
 * Holds a lazily created subscriber for an OrderInfo request. The subscriber shows a lock loading
 * message before the request and hides it afterward. A result counts only if it is non-null, has
 * code 0 and has non-null data; its status then goes into a switch whose only branch is default.
 */
package com.nornerel.music.fragment.pay;

import android.os.Bundle;

import com.nornerel.music.base.fragment.AbsFragment;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.data.base.RequestSubscriber;
import com.nornerel.music.data.entity.pay.OrderInfo;
import com.nornerel.music.data.exception.ApiException;

public class PayResultFragment extends AbsFragment {

  private RequestSubscriber<RequestResult<OrderInfo>> requestOrderInfoSubscriber;


  @Override
  protected int getContentView() {
    return 0;
  }

  @Override
  protected void parserParams(Bundle bundle) {
    super.parserParams(bundle);
  }

  private RequestSubscriber<RequestResult<OrderInfo>> getRequestOrderInfoSubscriber() {
    // A live subscriber is reused, and one that has been unsubscribed is replaced, as in
    // PayFragment.
    if (requestOrderInfoSubscriber == null || requestOrderInfoSubscriber.isUnsubscribed()) {
      requestOrderInfoSubscriber = new RequestSubscriber<RequestResult<OrderInfo>>() {
        @Override
        public void onError(ApiException throwable) {

        }

        @Override
        public void onBefore() {
          // This is paired with hideLockLoading in onAfter.
          showLockLoading("正在获取支付状态");
        }

        @Override
        public void onComplete(RequestResult<OrderInfo> orderInfoRequestResult) {
          // All three checks come first, so getStatus is never called on null data.
          if (orderInfoRequestResult != null && orderInfoRequestResult.getCode() == 0
                  && orderInfoRequestResult.getData() != null) {
            switch (orderInfoRequestResult.getData().getStatus()) {
              default:
                break;
            }
          }
        }

        @Override
        public void onAfter() {
          hideLockLoading();
        }
      };
    }
    return requestOrderInfoSubscriber;
  }
}
