/*
 * Builds the home tab as one RecyclerView whose adapter header holds the recommendation view and
 * whose rows are news items. requestData fetches the recommendation. Only a successful answer
 * stores it, fills the header, switches the ViewSwitcher to its content child and then reloads the
 * news of the current kind, so news are fetched after each recommendation success. Both request
 * subscribers live in fields and are reused until unsubscribed, and the news one is cancelled
 * before each new news request. Every scroll rechecks whether the header's tab row has passed
 * above the list top, and shows the sticky tab row and float button to match.
 */
package com.nornerel.music.fragment.home;

import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.R;
import com.nornerel.music.activities.MainActivity;
import com.nornerel.music.base.fragment.AbsFragment;
import com.nornerel.music.cache.Cache;
import com.nornerel.music.cache.LoginCache;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.data.base.RequestSubscriber;
import com.nornerel.music.data.entity.common.HomeRecommend;
import com.nornerel.music.data.entity.common.News;
import com.nornerel.music.data.exception.ApiException;
import com.nornerel.music.domain.Home;
import com.nornerel.music.fragment.user.LoginFragment;
import com.nornerel.music.helper.rxjava.SubscriberUtils;
import com.nornerel.music.helper.upan.UPanHelper;
import com.nornerel.music.util.ComponentUriBrowseUtil;
import com.nornerel.music.view.BarLoadingView;
import com.nornerel.music.view.LoadingPage;
import com.nornerel.music.view.TabView;
import com.nornerel.music.widget.refreshview.XRefreshView;

import java.util.List;

/**
 * The home tab: the recommendation header (banners, training menu, teachers, hot lives and videos)
 * on top of a list of news of the chosen kind (training or common knowledge). The header's tab
 * row sticks under the title bar once it scrolls away.
 */
public class HomeFragment extends AbsFragment implements MainActivity.IMainTabFragment {

  /**
   * News kinds passed to Home.getNewsList and to the tab views; setTabs selects the training tab
   * for 1 and the common tab for 2.
   */
  private static final int NEWS_TRAINING = 1;
  private static final int NEWS_COMMON = 2;

  @BindView(R.id.yi_avatar)
  SimpleDraweeView avatarView;
  @BindView(R.id.yi_title)
  TextView titleView;
  @BindView(R.id.yi_menu)
  ImageView pubMenuView;
  @BindView(R.id.yi_loading_page)
  LoadingPage loadingPage;
  @BindView(R.id.yi_tab_container_stick)
  LinearLayout stickTabContainer;
  @BindView(R.id.yi_refresh_view)
  XRefreshView refreshView;
  @BindView(R.id.yi_list_view)
  RecyclerView listView;
  @BindView(R.id.yi_reuse_switcher)
  ViewSwitcher viewSwitcher;
  @BindView(R.id.yi_float_btn)
  ImageView floatBtn;
  @BindView(R.id.yi_tab_10)
  TabView trainingTab;
  @BindView(R.id.yi_tab_11)
  TabView commonTab;

  private RecommendHeaderView headerView;
  private NewsAdapter newsAdapter;
  /**
   * Last successfully loaded recommendation, null until the first success. It decides whether a
   * load shows the full loading page and whether a failure shows the error page or only a toast.
   */
  private HomeRecommend recommend;
  /**
   * Currently chosen news kind. It starts as training, so the first recommendation success loads
   * training news.
   */
  private int newsType = NEWS_TRAINING;

  /**
   * Each subscriber is reused while still subscribed and recreated by its getter once
   * unsubscribed, for example after onDestroyView.
   */
  private RequestSubscriber<RequestResult<HomeRecommend>> recommendSubscriber;
  private RequestSubscriber<RequestResult<List<News>>> newsSubscriber;

  @Override
  protected int getContentView() {
    return R.layout.fragment_home;
  }

  @Override
  protected void initWidgets() {
    super.initWidgets();
    titleView.setText("首页");
    newsAdapter = new NewsAdapter();
    headerView = new RecommendHeaderView();
    // The header is bound to this fragment, inflated against the list and attached to the adapter
    // before the adapter is set, so it is already the adapter's header when the list first lays
    // out.
    headerView.bindFragment(this);
    listView.setLayoutManager(new LinearLayoutManager(getContext()));
    headerView.instantiateView(listView);
    headerView.attachToParent(newsAdapter);
    listView.setAdapter(newsAdapter);
    // Each scroll step rechecks stickiness, so the sticky tabs follow the header row's position.
    listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        updateStickTab();
      }
    });
    refreshView.setPullRefreshEnable(true);
    // Only pull-to-refresh is enabled; the news list is a single page with no load-more.
    refreshView.setPullLoadEnable(false);
    refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
      @Override
      public void onRefresh() {
        requestData();
      }
    });
    loadingPage.setLoadingErrorCallback(new BarLoadingView.OnLoadingErrorCallback() {
      @Override
      public void onReload() {
        requestData();
      }
    });
    // Marks the training tab as selected in both the header and the sticky row before any data
    // arrives.
    setTabs(newsType);
  }

  @Override
  public void requestData() {
    super.requestData();
    // Only a load made before any recommendation has succeeded hides the content behind the
    // loading page; later refreshes keep the old content on screen.
    if (recommend == null) {
      viewSwitcher.setDisplayedChild(0);
      loadingPage.startLoading();
    }
    Home.getHomeRecommend(getRecommendSubscriber());
  }

  /**
   * Lists the training news; reload asks the server again even when they are shown.
   */
  public void showTrainingNews(boolean reload) {
    showNews(NEWS_TRAINING, reload);
  }

  public void showCommonNews(boolean reload) {
    showNews(NEWS_COMMON, reload);
  }

  private void showNews(int type, boolean reload) {
    // Clicking the tab already shown does nothing unless reload is true; the recommendation
    // success path always passes true so the list refreshes with it.
    if (type == newsType && !reload) {
      return;
    }
    newsType = type;
    setTabs(type);
    // the answer for the last chosen kind wins
    SubscriberUtils.unSubscriber(newsSubscriber);
    // If the cancel left the old subscriber unsubscribed, getNewsSubscriber builds a fresh one for
    // this request.
    Home.getNewsList(type, getNewsSubscriber());
  }

  /**
   * Keeps the header's tab row and the sticky tab row showing the same kind.
   */
  private void setTabs(int type) {
    headerView.setTab(type);
    trainingTab.setTabSelected(type == NEWS_TRAINING);
    commonTab.setTabSelected(type == NEWS_COMMON);
  }

  /** The stick tabs show, and the header's hide, once the header's tab row is above the list top. */
  private void updateStickTab() {
    View header = headerView.getContentView();
    // the header sits in the adapter's header layout, the list's first row while it is on screen
    View row = (View) header.getParent();
    // Sticky when the header row is detached from the list, or when the tab row's top in list
    // coordinates is negative. Example: row top -300, header top 0, tab top 250 gives -50 < 0, so
    // the sticky tabs and float button show.
    boolean stick = row == null || row.getParent() == null || row.getTop() + header.getTop() + headerView.getTabTop() < 0;
    stickTabContainer.setVisibility(stick ? View.VISIBLE : View.GONE);
    floatBtn.setVisibility(stick ? View.VISIBLE : View.GONE);
    // Only one tab row is visible at a time: the header's row hides while the sticky row shows.
    if (stick) {
      headerView.hideTab();
    } else {
      headerView.showTab();
    }
  }

  @Override
  public void onRefreshFragment() {
    // Called through MainActivity.IMainTabFragment. It jumps the list back to the header before
    // starting the pull refresh, which ends in requestData.
    listView.scrollToPosition(0);
    refreshView.startRefresh();
  }

  @OnClick({R.id.yi_menu, R.id.yi_float_btn, R.id.yi_tab_10, R.id.yi_tab_11, R.id.yi_avatar_container})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.yi_float_btn:
        listView.scrollToPosition(0);
        updateStickTab();
        break;
      case R.id.yi_tab_10:
        showTrainingNews(false);
        break;
      case R.id.yi_tab_11:
        showCommonNews(false);
        break;
      case R.id.yi_avatar_container:
        // The avatar opens login only for a user who is not logged in; for a logged-in user the
        // click does nothing here.
        if (!LoginCache.getInstance().isLogin()) {
          LoginFragment.launch(getContext());
        }
        break;
    }
  }

  /**
   * Lazily creates the recommendation subscriber. Because it is reused, a second requestData
   * during a running request passes the same subscriber again.
   */
  private RequestSubscriber<RequestResult<HomeRecommend>> getRecommendSubscriber() {
    if (recommendSubscriber == null || recommendSubscriber.isUnsubscribed()) {
      recommendSubscriber = new RequestSubscriber<RequestResult<HomeRecommend>>() {
        @Override
        public void onError(ApiException throwable) {
          refreshView.stopRefresh();
          // The error page appears only when nothing was ever loaded; otherwise the old content
          // stays and the message is shown as a toast.
          if (recommend == null) {
            loadingPage.showError("加载失败，点击重试");
          } else {
            toastMessage(throwable.getMessage());
          }
        }

        @Override
        public void onBefore() {
        }

        @Override
        public void onComplete(RequestResult<HomeRecommend> result) {
          // Success needs a non-null result, code 0 and non-null data. Anything else, a null
          // result included, is routed to onError through an ApiException built from the result.
          if (result != null && result.getCode() == 0 && result.getData() != null) {
            refreshView.stopRefresh();
            recommend = result.getData();
            // The promotion part of the recommendation is stored in the shared Cache singleton.
            Cache.getInstance().setPromotion(recommend.getPromotion());
            headerView.bindingData(recommend);
            loadingPage.stopLoading();
            viewSwitcher.setDisplayedChild(1);
            // Every successful recommendation load also reloads the current news kind, even if the
            // kind has not changed.
            showNews(newsType, true);
          } else {
            onError(new ApiException(result));
          }
        }

        @Override
        public void onAfter() {
        }
      };
    }
    return recommendSubscriber;
  }

  private RequestSubscriber<RequestResult<List<News>>> getNewsSubscriber() {
    if (newsSubscriber == null || newsSubscriber.isUnsubscribed()) {
      newsSubscriber = new RequestSubscriber<RequestResult<List<News>>>() {
        @Override
        public void onError(ApiException throwable) {
          toastMessage(throwable.getMessage());
        }

        @Override
        public void onBefore() {
        }

        @Override
        public void onComplete(RequestResult<List<News>> result) {
          // Unlike the recommendation, a code-0 answer is accepted without checking its data,
          // which goes to setNewData as it is.
          if (result != null && result.getCode() == 0) {
            newsAdapter.setNewData(result.getData());
          } else {
            onError(new ApiException(result));
          }
        }

        @Override
        public void onAfter() {
        }
      };
    }
    return newsSubscriber;
  }

  @Override
  public void onStart() {
    super.onStart();
    // The header's onStart is forwarded only once a recommendation has been bound, while onStop
    // below is forwarded unconditionally.
    if (recommend != null) {
      headerView.onStart();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    headerView.onStop();
  }

  @Override
  public void onDestroyView() {
    // Both pending requests are cancelled before the views are released, because their callbacks
    // update refreshView, loadingPage, the header and the adapter.
    SubscriberUtils.unSubscriber(recommendSubscriber);
    SubscriberUtils.unSubscriber(newsSubscriber);
    headerView.onDestroy();
    super.onDestroyView();
  }

  @Override
  public String getDescription() {
    return "home";
  }

  /** News rows; a row opens its article. */
  static class NewsAdapter extends BaseQuickAdapter<News, BaseViewHolder> {
    /**
     * Starts with no data; rows arrive through setNewData.
     */
    NewsAdapter() {
      super(R.layout.layout_home_news_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final News item) {
      helper.setText(R.id.yi_news_title, item.getTitle()).setText(R.id.yi_news_time, item.getTime());
      ((SimpleDraweeView) helper.getView(R.id.yi_news_image)).setImageURI(Uri.parse(UPanHelper.getInstance().getOriginUrl(item.getImage())));
      // The listener is set again on each bind, so a recycled row always opens the URL of the item
      // currently bound to it.
      helper.getConvertView().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ComponentUriBrowseUtil.openUrl(v.getContext(), item.getUrl());
        }
      });
    }
  }
}
