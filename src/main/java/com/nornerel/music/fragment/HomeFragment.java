/*
 * Builds the older home tab. onCreateView inflates and binds the views, attaches the
 * recommendation header to the ListView, wires the adapter, pull to refresh and retry, and starts
 * the first load. loadData asks for the home recommendation first, and only when that succeeds
 * does it stop the loading page, switch to the list and request the training news, so news is
 * never fetched after a failed header load. Pull to refresh and the loading page's retry both
 * rerun the same chain. newsList is the one list the adapter shows, and each good news answer
 * replaces its contents whole.
 */
package com.nornerel.music.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.R;
import com.nornerel.music.base.adapter.QuickAdapter;
import com.nornerel.music.base.inter.IViewHolder;
import com.nornerel.music.cache.Cache;
import com.nornerel.music.cache.LoginCache;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.data.base.RequestSubscriber;
import com.nornerel.music.data.entity.common.HomeRecommend;
import com.nornerel.music.data.entity.common.News;
import com.nornerel.music.data.exception.ApiException;
import com.nornerel.music.domain.Home;
import com.nornerel.music.fragment.home.RecommendHeaderView;
import com.nornerel.music.fragment.user.LoginFragment;
import com.nornerel.music.helper.upan.UPanHelper;
import com.nornerel.music.util.ComponentUriBrowseUtil;
import com.nornerel.music.view.BarLoadingView;
import com.nornerel.music.view.LoadingPage;
import com.nornerel.music.widget.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * The older home page: the recommendation header over the training news in a ListView.
 */
@Deprecated
public class HomeFragment extends BaseFragment {

  @BindView(R.id.yi_avatar)
  SimpleDraweeView avatar;
  @BindView(R.id.yi_title)
  TextView title;
  @BindView(R.id.yi_menu)
  ImageView menu;
  @BindView(R.id.yi_loading_page)
  LoadingPage loadingPage;
  @BindView(R.id.yi_list)
  ListView listView;
  @BindView(R.id.yi_refresh_view)
  XRefreshView refreshView;
  /**
   * onError shows child 0 together with the loading page's error, and onComplete shows child 1
   * with the list.
   */
  @BindView(R.id.yi_reuse_switcher)
  ViewSwitcher viewSwitcher;
  @BindView(R.id.yi_float_btn)
  ImageView floatBtn;

  /**
   * Created once with the fragment and bound again with each good home answer; onDestroyView
   * releases it.
   */
  private final RecommendHeaderView headerView = new RecommendHeaderView();
  /**
   * Cleared and refilled in place, then the adapter is notified, so it always reads this same
   * list.
   */
  private final List<News> newsList = new ArrayList<>();
  private QuickAdapter<News> newsAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home_old;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflated without attaching, as onCreateView must return the view for the fragment to add
    // itself.
    View view = inflater.inflate(getLayoutId(), container, false);
    ButterKnife.bind(this, view);
    title.setText("首页");
    headerView.instantiateView(listView);
    headerView.attachToParent(listView);
    // the news kind tabs belong to the newer home page
    headerView.hideTab();
    newsAdapter = new QuickAdapter<News>(getContext(), newsList, R.layout.layout_home_news_item) {
      @Override
      public void convert(IViewHolder holder, final News item, int position) {
        holder.setText(R.id.yi_news_title, item.getTitle()).setText(R.id.yi_news_time, item.getTime());
        ((SimpleDraweeView) holder.getView(R.id.yi_news_image)).setImageURI(Uri.parse(UPanHelper.getInstance().getOriginUrl(item.getImage())));
        // Set again on each convert because rows are reused; the listener captures this item, so a
        // recycled row opens its current news url, never an older one.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ComponentUriBrowseUtil.openUrl(getContext(), item.getUrl());
          }
        });
      }
    };
    listView.setAdapter(newsAdapter);
    // A pull reruns the whole chain: the header first, then the news.
    refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
      @Override
      public void onRefresh() {
        loadData();
      }
    });
    loadingPage.setLoadingErrorCallback(new BarLoadingView.OnLoadingErrorCallback() {
      @Override
      public void onReload() {
        loadData();
      }
    });
    // Shows the loading state before the first request, since loadData itself never starts it.
    loadingPage.startLoading();
    loadData();
    return view;
  }

  private void loadData() {
    // Unlike the news request, a failure here hides the list and shows the retry page, so the page
    // never shows a list under a missing header.
    Home.getHomeRecommend(new RequestSubscriber<RequestResult<HomeRecommend>>() {
      @Override
      public void onError(ApiException throwable) {
        refreshView.stopRefresh();
        viewSwitcher.setDisplayedChild(0);
        loadingPage.showError("加载失败，点击重试");
      }

      @Override
      public void onBefore() {
      }

      @Override
      public void onComplete(RequestResult<HomeRecommend> result) {
        // Three cases count as failure: no answer, a nonzero code, or no data. A null answer
        // becomes code -1 with the fixed retry message; code 0 with null data keeps code 0 and the
        // answer's own message.
        if (result == null || result.getCode() != 0 || result.getData() == null) {
          onError(new ApiException(result));
          return;
        }
        // Stopped on both the success and the error path, so the pull indicator never stays
        // spinning.
        refreshView.stopRefresh();
        // The promotion is cached before the header is bound, from the same answer.
        Cache.getInstance().setPromotion(result.getData().getPromotion());
        headerView.bindingData(result.getData());
        loadingPage.stopLoading();
        viewSwitcher.setDisplayedChild(1);
        // Chained here so the news loads only after a good header answer; type 1 asks for training
        // news.
        Home.getNewsList(1, newsSubscriber());
      }

      @Override
      public void onAfter() {
      }
    });
  }

  private RequestSubscriber<RequestResult<List<News>>> newsSubscriber() {
    return new RequestSubscriber<RequestResult<List<News>>>() {
      @Override
      public void onError(ApiException throwable) {
        // Only a toast: the header and any news already shown stay as they are.
        Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onBefore() {
      }

      @Override
      public void onComplete(RequestResult<List<News>> result) {
        // A bad news answer is skipped without a message, leaving the previous news in place.
        if (result != null && result.getCode() == 0 && result.getData() != null) {
          newsList.clear();
          newsList.addAll(result.getData());
          newsAdapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onAfter() {
      }
    };
  }

  @OnClick({R.id.yi_avatar, R.id.yi_menu, R.id.yi_float_btn, R.id.yi_avatar_container})
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.yi_avatar:
      case R.id.yi_avatar_container:
        // When already logged in, a tap on the avatar does nothing.
        if (!LoginCache.getInstance().isLogin()) {
          LoginFragment.launch(getContext());
        }
        break;
      case R.id.yi_float_btn:
        // Position 0 is the header row added to the ListView, so this jumps to the very top,
        // header included.
        listView.setSelection(0);
        break;
    }
  }

  @Override
  public void onDestroyView() {
    // The header is released before super.onDestroyView, while the views it was attached to still
    // exist.
    headerView.onDestroy();
    super.onDestroyView();
  }
}
