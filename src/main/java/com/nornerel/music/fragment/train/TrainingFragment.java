/*
 * Builds the training page: on widget setup it copies the cached promotion's home-top entries into
 * a local list, hides the banner when that list ends up empty, and otherwise gives the same list
 * to the banner as its images and as the lookup for clicks. Each of the six bound containers
 * launches the training activity with its own fixed type number.
 */
package com.nornerel.music.fragment.train;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornerel.music.R;
import com.nornerel.music.base.fragment.AbsFragment;
import com.nornerel.music.beans.HomeRecommendData;
import com.nornerel.music.cache.Cache;
import com.nornerel.music.cache.exception.CacheException;
import com.nornerel.music.helper.image.BannerImageLoader;
import com.nornerel.music.util.ComponentUriBrowseUtil;
import com.nornerel.music.util.UIHelper;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Training entries: the home banner of the cached promotion and six containers, each opening
 * training by its type as the home menu numbers them.
 */
public class TrainingFragment extends AbsFragment {

  @BindView(R.id.yi_training_banner)
  Banner banner;

  /**
   * Filled once in initWidgets and never cleared; the banner's images and its click lookup both
   * read this list, so a clicked position always indexes the entry whose image was shown.
   */
  private final List<HomeRecommendData.Recommend> bannerList = new ArrayList<>();

  @Override
  protected void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
    super.layoutInit(inflater, savedInstanceState);
    setTitle("训练");
    setHomeAsUpEnabled(true);
  }

  @Override
  protected void initWidgets() {
    super.initWidgets();
    // A cache failure is only logged; the list stays empty, so the banner is hidden below and the
    // page still opens.
    try {
      List<HomeRecommendData.Recommend> homeTop = Cache.getInstance().getPromotion().getHomeTop();
      if (homeTop != null) {
        bannerList.addAll(homeTop);
      }
    } catch (CacheException e) {
      e.printStackTrace();
    }
    // Returning here skips the image loader, the click listener and start, so an empty promotion
    // never starts the banner.
    if (bannerList.isEmpty()) {
      banner.setVisibility(View.GONE);
      return;
    }
    banner.setImageLoader(new BannerImageLoader());
    banner.setOnBannerListener(new OnBannerListener() {
      @Override
      public void OnBannerClick(int position) {
        ComponentUriBrowseUtil.openUrl(getContext(), bannerList.get(position).getUrl());
      }
    });
    banner.setImages(bannerList);
    banner.start();
  }

  @OnClick({R.id.yi_solfege_container, R.id.yi_accompany_container, R.id.yi_listening_container,
      R.id.yi_theory_container, R.id.yi_knowledge_container, R.id.yi_distinguish_container})
  @Override
  public void onClick(View v) {
    // Each case passes its number to UIHelper unchanged; ids outside the six do nothing.
    switch (v.getId()) {
      case R.id.yi_solfege_container:
        UIHelper.openTrainingActivityByType(getContext(), 1);
        break;
      case R.id.yi_accompany_container:
        UIHelper.openTrainingActivityByType(getContext(), 2);
        break;
      case R.id.yi_listening_container:
        UIHelper.openTrainingActivityByType(getContext(), 3);
        break;
      case R.id.yi_theory_container:
        UIHelper.openTrainingActivityByType(getContext(), 9);
        break;
      case R.id.yi_knowledge_container:
        UIHelper.openTrainingActivityByType(getContext(), 4);
        break;
      case R.id.yi_distinguish_container:
        UIHelper.openTrainingActivityByType(getContext(), 20);
        break;
    }
  }

  @Override
  protected int getContentView() {
    return R.layout.fragment_training;
  }
}
