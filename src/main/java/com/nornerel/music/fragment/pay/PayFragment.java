/*
 * Shows the payment page for one product. launch opens it at once, and getLaunchIntent returns an
 * Intent for the caller to start. Both pack the product ID into the arguments. parserParams reads
 * that ID back, and requestData fetches the product's pre-order details with it. On success the
 * product is stored, the page is marked loaded, and a PayPreviewFragment carrying the same ID is
 * added into R.id.yi_fragment. onDestroy unsubscribes the pending request.
 */
package com.nornerel.music.fragment.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.nornerel.music.R;
import com.nornerel.music.base.FragmentParameter;
import com.nornerel.music.base.ReuseActivityHelper;
import com.nornerel.music.base.fragment.AbsFragment;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.data.base.RequestSubscriber;
import com.nornerel.music.data.entity.pay.Product;
import com.nornerel.music.data.exception.ApiException;
import com.nornerel.music.domain.Pay;
import com.nornerel.music.helper.rxjava.SubscriberUtils;
import com.nornerel.music.util.UIHelper;

import org.greenrobot.eventbus.EventBus;

public class PayFragment extends AbsFragment {
  /**
   * The one key that launch and getLaunchIntent write and parserParams reads, so all three must
   * agree on it.
   */
  private static final String ARGS_PRODUCT_ID = "args.product_id";

  private PayPreviewFragment payPreviewFragment;
  private PayResultFragment payResultFragment;

  //商品id
  private int productId;
  //商品详情
  private Product product;

  /**
   * Created lazily by getProductRequestSubscriber and unsubscribed in onDestroy.
   */
  private RequestSubscriber<RequestResult<Product>> requestProductSubscriber;

  /**
   * 支付页面
   *
   * @param context
   * @param productId 商品id
   */
  public static void launch(Context context, int productId) {
    // Builds the same parameters as getLaunchIntent, but jumps to the page directly instead of
    // returning an Intent.
    FragmentParameter parameter = new FragmentParameter(PayFragment.class);
    Bundle bundle = new Bundle();
    bundle.putInt(ARGS_PRODUCT_ID, productId);
    parameter.setParams(bundle);
    parameter.setSingleInstance(true);
    parameter.setActionBarVisible(true);
    parameter.setPrepareLoading(true);
    UIHelper.jumpFragment(context, parameter);
  }

  /**
   * 支付页面intent
   *
   * @param context
   * @param productId 商品id
   */
  public static Intent getLaunchIntent(Context context, int productId) {
    // Same setup as launch. The page opens only when the caller starts the returned Intent.
    FragmentParameter parameter = new FragmentParameter(PayFragment.class);
    Bundle bundle = new Bundle();
    bundle.putInt(ARGS_PRODUCT_ID, productId);
    parameter.setParams(bundle);
    parameter.setSingleInstance(true);
    parameter.setActionBarVisible(true);
    parameter.setPrepareLoading(true);
    return ReuseActivityHelper.builder(context).setFragmentParameter(parameter).build();
  }

  @Override
  protected int getContentView() {
    return R.layout.fragment_pay;
  }

  @Override
  protected void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
    super.layoutInit(inflater, savedInstanceState);
  }

  @Override
  protected void parserParams(Bundle bundle) {
    super.parserParams(bundle);
    // Bundle.getInt returns 0 when the key is absent, so a caller that skipped both launch helpers
    // would request product 0.
    productId = bundle.getInt(ARGS_PRODUCT_ID);
  }

  @Override
  public void requestData() {
    super.requestData();
    // Relies on parserParams having already set productId.
    Pay.getProductPreOrderDetail(productId, getProductRequestSubscriber());
  }

  private RequestSubscriber<RequestResult<Product>> getProductRequestSubscriber() {
    // A live subscriber is reused. One that has been unsubscribed gets no further events in
    // RxJava, so it is replaced with a new one. For example, a retry after onDestroy's unsubscribe
    // gets a new subscriber.
    if (requestProductSubscriber == null || requestProductSubscriber.isUnsubscribed()) {
      requestProductSubscriber = new RequestSubscriber<RequestResult<Product>>() {
        @Override
        public void onError(ApiException throwable) {
          pageLoadingError();
        }

        @Override
        public void onBefore() {
        }

        @Override
        public void onComplete(RequestResult<Product> productRequestResult) {
          // Only code 0 counts as success. A null result or any other code goes to onError, which
          // shows the page's error with its retry.
          if (productRequestResult != null && productRequestResult.getCode() == 0) {
            product = productRequestResult.getData();
            pageLoadingSuccess();
            // The product ID is handed over through the package-private field and not through
            // fragment arguments.
            payPreviewFragment = new PayPreviewFragment();
            payPreviewFragment.productId = productId;
            // commitAllowingStateLoss lets the add go ahead even if the response arrives after the
            // activity has saved its state. In that case this transaction is not part of the saved
            // state.
            getChildFragmentManager().beginTransaction().add(R.id.yi_fragment, payPreviewFragment).commitAllowingStateLoss();
          } else {
            onError(new ApiException(productRequestResult));
          }
        }

        @Override
        public void onAfter() {
        }
      };
    }
    return requestProductSubscriber;
  }

  @Override
  public void onDestroy() {
    // Unsubscribing before super.onDestroy keeps a late response from adding a child fragment to a
    // destroyed page.
    SubscriberUtils.unSubscriber(requestProductSubscriber);
    super.onDestroy();
  }
}
