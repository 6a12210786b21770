/*
 * Shows a discovery screen whose banner is filled from the promotion data in the cache. launch
 * opens it with the in-page title hidden, parserParams reads that flag, and initWidgets applies
 * it, sets up the banner and fills it from the cache. Banner taps open the URL of the tapped item,
 * and two rows open a user search or a teacher list. onStart schedules a delayed banner start,
 * onStop cancels it and stops auto-play, and FrescoImageLoader turns each item into an image URI.
 */
package com.nornerel.music.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.AppStructure;
import com.nornerel.music.R;
import com.nornerel.music.base.FragmentParameter;
import com.nornerel.music.base.fragment.AbsFragment;
import com.nornerel.music.beans.HomeRecommendData;
import com.nornerel.music.cache.Cache;
import com.nornerel.music.cache.exception.CacheException;
import com.nornerel.music.data.entity.common.HomeRecommend;
import com.nornerel.music.fragment.user.FamousTeacherListFragment;
import com.nornerel.music.fragment.user.UserSearchFragment;
import com.nornerel.music.helper.upan.UPanHelper;
import com.nornerel.music.util.ComponentUriBrowseUtil;
import com.nornerel.music.util.UIHelper;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FoundFragment extends AbsFragment {

  /**
   * Argument key for showing the in-page title; when the key is absent, the title is shown.
   */
  static final String ARGS_TITLE = "args.show_title";

  @BindView(R.id.yi_found_banner)
  Banner banner;
  @BindView(R.id.yi_found_title)
  TextView titleView;

  /**
   * The same list is handed to the banner, so banner positions line up with indexes into it.
   */
  private List<HomeRecommendData.Recommend> recommendList = new ArrayList<>();
  private boolean showTitle = true;
  /**
   * Used for the delayed start in onStart, and onStop clears everything still queued on it.
   */
  private final Handler startHandler = new Handler();

  /**
   * Opens the screen with the action bar visible and the in-page title hidden, because
   * setActionBarVisible(true) is paired with ARGS_TITLE set to false.
   */
  public static void launch(Context context) {
    FragmentParameter parameter = new FragmentParameter(FoundFragment.class);

    Bundle bundle = new Bundle();
    bundle.putBoolean(ARGS_TITLE, false);
    parameter.setParams(bundle);
    parameter.setActionBarVisible(true);

    UIHelper.jumpFragment(context, parameter);
  }

  @Override
  protected void parserParams(Bundle args) {
    super.parserParams(args);
    // An argument bundle without the key leaves the title visible.
    this.showTitle = args.getBoolean(ARGS_TITLE, true);
  }

  @Override
  protected void initWidgets() {
    super.initWidgets();

    titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);

    banner.setImageLoader(new FrescoImageLoader());
    // Moves to the next page every 5000 ms while auto-play is on.
    banner.setDelayTime(5000);
    banner.setIndicatorGravity(0);
    banner.setOnBannerListener(new OnBannerListener() {
      @Override
      public void OnBannerClick(int position) {
        // Positions outside the list are ignored, so a tap can never index past recommendList.
        if (position < recommendList.size() && position >= 0) {
          HomeRecommendData.Recommend item = recommendList.get(position);
          ComponentUriBrowseUtil.openUrl(getContext(), item.getUrl());
        }
      }
    });

    try {
      // Reading the cache can throw CacheException, and both catch blocks below hide the banner.
      HomeRecommend.Promotion promotion = Cache.getInstance().getPromotion();
      if (promotion != null && promotion.getDiscoveryList() != null) {
        // Clearing before adding keeps repeated setups from adding the same items twice.
        recommendList.clear();
        recommendList.addAll(promotion.getDiscoveryList());

        banner.setImages(recommendList);

        // With an empty list, auto-play is turned off and start is not called, though the banner
        // itself stays visible.
        if (recommendList.size() > 0) {
          banner.isAutoPlay(true);
          banner.start();
        } else {
          banner.isAutoPlay(false);
        }

        // The cast assumes the banner sits in a LinearLayout; any other parent throws, and the
        // generic catch below hides the banner.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.width = AppStructure.getInstance().getScreenWidth();
        // Keeps a 375:120 ratio with integer division, so a width of 1080 gives 1080 * 120 / 375 =
        // 345 (345.6 rounded down).
        layoutParams.height = layoutParams.width * 120 / 375;
        banner.setLayoutParams(layoutParams);
        banner.setVisibility(View.VISIBLE);
      } else {
        banner.setVisibility(View.GONE);
      }
    } catch (CacheException e) {
      e.printStackTrace();
      banner.setVisibility(View.GONE);
    } catch (Exception e) {
      banner.setVisibility(View.GONE);
    }
  }

  @Override
  protected void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
    super.layoutInit(inflater, savedInstanceState);

    // Sets the action bar title and shows the up button.
    setTitle("发现");
    setHomeAsUpEnabled(true);
  }

  @OnClick({R.id.yi_search, R.id.yi_famous_teacher})
  @Override
  public void onClick(View v) {
    // Opens a screen chosen by the id of the tapped row.
    switch (v.getId()) {
      case R.id.yi_search:
        UserSearchFragment.launch(getContext());
        break;
      case R.id.yi_famous_teacher:
        FamousTeacherListFragment.launch(getContext());
        break;
    }
  }

  @Override
  public void onStart() {
    super.onStart();

    // Restarts the banner half a second after start, unless onStop comes first. The null check
    // covers the views having been unbound by then.
    startHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (banner != null) {
          banner.start();
        }
      }
    }, 500);
  }

  @Override
  public void onStop() {
    super.onStop();

    // A restart still pending from onStart is dropped with the rotation.
    startHandler.removeCallbacksAndMessages(null);
    if (banner != null) {
      // Stops paging while the screen is not visible, and the next onStart starts it again.
      banner.stopAutoPlay();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected int getContentView() {
    return R.layout.fragment_found;
  }

  @Override
  public String getDescription() {
    // Returns a fixed tag that names this screen.
    return "discover_home";
  }

  /**
   * Displays banner items, where path is the HomeRecommendData.Recommend item taken from the list
   * given to setImages.
   */
  public class FrescoImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
      // A null item leaves the image view unchanged.
      if (path == null) return;

      HomeRecommendData.Recommend item = (HomeRecommendData.Recommend) path;
      // Builds the full image URL from the item's image through UPanHelper before loading it.
      Uri mUri = Uri.parse(UPanHelper.getInstance().getOriginUrl(item.getImage()));
      ((SimpleDraweeView) imageView).setImageURI(mUri);
    }

    @Override
    public ImageView createImageView(Context context) {
      // The layout's root must be a SimpleDraweeView, because both this cast and the one in
      // displayImage depend on it.
      SimpleDraweeView imageView = (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.layout_banner_view, null);
      return imageView;
    }
  }

}
