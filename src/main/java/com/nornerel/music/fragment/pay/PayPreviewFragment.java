/*
 * Starts a payment for productId and tracks its outcome. A click creates an order for pay type 1
 * or 2, depending on the button. For type 1, the Alipay PayTask runs on a background thread and
 * its result is posted back to mHandler. For type 2, the order's pay string is parsed into a
 * WeChat PayReq and sent, and the outcome arrives later as an EventBus event. isPaying blocks new
 * clicks from the click until paySuccess, payFailed or payCanceled clears it. The fragment is
 * registered for those events only between onAttach and onDetach.
 */
package com.nornerel.music.fragment.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.nornerel.music.R;
import com.nornerel.music.base.fragment.AbsFragment;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.data.base.RequestSubscriber;
import com.nornerel.music.data.entity.pay.OrderDetail;
import com.nornerel.music.data.entity.pay.PayResult;
import com.nornerel.music.data.entity.pay.WxPayInfo;
import com.nornerel.music.data.exception.ApiException;
import com.nornerel.music.domain.Pay;
import com.nornerel.music.event.WxPayCanceledEvent;
import com.nornerel.music.event.WxPayFailedEvent;
import com.nornerel.music.event.WxPaySuccessEvent;
import com.nornerel.music.helper.rxjava.SubscriberUtils;
import com.nornerel.music.util.Logger;
import com.nornerel.sharesdk.WeChat;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayPreviewFragment extends AbsFragment {

  /**
   * The message code that ties the pay thread's message to its case in handleMessage.
   */
  private static final int SDK_PAY_FLAG = 1;
  /**
   * Read and written only on the main thread, by clicks, handler messages and MAIN-mode events, so
   * it needs no synchronization.
   */
  private boolean isPaying = false;
  /**
   * Package-private so PayFragment can set it before adding this fragment.
   */
  int productId;
  private RequestSubscriber<RequestResult<OrderDetail>> requestOrderSubscriber;

  @OnClick({R.id.test, R.id.test_2})
  public void onViewClicked(View view) {
    if (isPaying) {
      return;
    }
    // Set before the order request starts, so a second tap while the order is being created is
    // ignored.
    isPaying = true;
    switch (view.getId()) {
      case R.id.test:
        // The second argument is the pay type. It selects case 1 or case 2 in onComplete.
        Pay.createOrder(productId, 1, 1, getRequestOrderSubscriber(1));
        break;
      case R.id.test_2:
        Pay.createOrder(productId, 2, 1, getRequestOrderSubscriber(2));
        break;
    }
  }

  private RequestSubscriber<RequestResult<OrderDetail>> getRequestOrderSubscriber(final int payType) {
    if (requestOrderSubscriber == null || requestOrderSubscriber.isUnsubscribed()) {
      requestOrderSubscriber = new RequestSubscriber<RequestResult<OrderDetail>>() {
        @Override
        public void onError(ApiException throwable) {
          payFailed();
        }

        @Override
        public void onBefore() {
          // The lock loading shown here is hidden in onAfter.
          showLockLoading();
        }

        @Override
        public void onComplete(final RequestResult<OrderDetail> orderDetailRequestResult) {
          if (orderDetailRequestResult != null && orderDetailRequestResult.getCode() == 0) {
            switch (payType) {
              // 支付宝
              case 1:
                // payV2 blocks until the user finishes in the SDK, so it runs off the main thread
                // and reports back through mHandler.
                Thread payThread = new Thread(new Runnable() {
                  @Override
                  public void run() {
                    PayTask alipay = new PayTask(getActivity());
                    Map<String, String> result = alipay.payV2(orderDetailRequestResult.getData().getOrderInfo().getPayOrderInfo(), true);
                    Logger.d(JSON.toJSONString(result));
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    // The Handler delivers the message on the Looper thread where mHandler was
                    // created, so handleMessage runs there and not on payThread.
                    mHandler.sendMessage(msg);
                  }
                });
                payThread.start();
                break;
              // 微信
              case 2:
                // For WeChat the pay order string is JSON to be split into PayReq fields. For
                // Alipay the same string is passed to payV2 as it is.
                WxPayInfo wxPayInfo = JSON.parseObject(orderDetailRequestResult.getData().getOrderInfo().getPayOrderInfo(), WxPayInfo.class);
                // Any exception while building or sending the request clears isPaying through
                // payFailed. A request that sends successfully leaves isPaying set until one of
                // the WxPay events arrives.
                try {
                  IWXAPI api = WeChat.getIWXAPIInstance(getContext(), wxPayInfo.getAppid());
                  PayReq req = new PayReq();
                  req.appId = wxPayInfo.getAppid();
                  req.partnerId = wxPayInfo.getPartnerid();
                  req.prepayId = wxPayInfo.getPrepayid();
                  req.packageValue = "Sign=WXPay";
                  req.nonceStr = wxPayInfo.getNoncestr();
                  req.timeStamp = wxPayInfo.getTimestamp();
                  req.sign = wxPayInfo.getSign();
                  api.sendReq(req);
                } catch (Exception e) {
                  payFailed();
                }
                break;
            }
          } else {
            // A null result or a nonzero code goes to onError, which calls payFailed, so the
            // buttons work again.
            onError(new ApiException(orderDetailRequestResult));
          }
        }

        @Override
        public void onAfter() {
          hideLockLoading();
        }
      };
    }
    return requestOrderSubscriber;
  }

  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case SDK_PAY_FLAG: {
          @SuppressWarnings("unchecked")
          PayResult payResult = new PayResult((Map<String, String>) msg.obj);
          @SuppressWarnings("unused")
          String resultInfo = payResult.getResult();// 同步返回需要验证的信息
          String resultStatus = payResult.getResultStatus();
          // 判断resultStatus 为9000则代表支付成功
          if (TextUtils.equals(resultStatus, "9000")) {
            paySuccess();
          } else {
            payFailed();
          }
          break;
        }
      }
    }
  };

  /**
   * payFailed, paySuccess and payCanceled only reset isPaying. The first of them to run re-enables
   * the buttons.
   */
  private void payFailed() {
    isPaying = false;
  }

  private void paySuccess() {
    isPaying = false;
  }

  private void payCanceled() {
    isPaying = false;
  }

  @Override
  protected int getContentView() {
    return R.layout.fragment_pay_preview;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(WxPaySuccessEvent event) {
    // MAIN mode delivers on the main thread, the same thread as clicks, so isPaying is not touched
    // concurrently.
    if (event != null) {
      paySuccess();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(WxPayFailedEvent event) {
    if (event != null) {
      payFailed();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(WxPayCanceledEvent event) {
    if (event != null) {
      payCanceled();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Registering in onAttach and unregistering in onDetach limits WeChat result events to while
    // the fragment is attached.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    EventBus.getDefault().unregister(this);
    // Unsubscribing here stops order callbacks from reaching a detached fragment.
    SubscriberUtils.unSubscriber(requestOrderSubscriber);
  }
}
