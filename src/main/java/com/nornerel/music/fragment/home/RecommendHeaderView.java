/*
 * Fills the home page's recommendation header from a HomeRecommend response with two promotion
 * banners, a row of menu shortcuts, and two paging strips of teachers and live videos. The strips
 * page two items at a time and wrap around endlessly. bindingData stores the response in
 * mHeadInfoResponse and rebuilds each section, hiding any whose source list is null or empty.
 * onStart and onStop later read that stored response to start or stop banner auto-play, and
 * onDestroy releases both banners. Tab clicks are passed to the hosting fragment, which must be a
 * HomeFragment because getFragment() is cast to it.
 */
package com.nornerel.music.fragment.home;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornerel.music.AppStructure;
import com.nornerel.music.R;
import com.nornerel.music.base.SingleClickListener;
import com.nornerel.music.base.head.AbsBaseHeader;
import com.nornerel.music.data.entity.common.HomeRecommend;
import com.nornerel.music.fragment.home.adapter.HomeVideoAdapter;
import com.nornerel.music.fragment.home.adapter.RecommendTeacherAdapter;
import com.nornerel.music.helper.image.BannerImageLoader;
import com.nornerel.music.util.ComponentUriBrowseUtil;
import com.nornerel.music.util.UIHelper;
import com.nornerel.music.view.DotSquareIndicatorView;
import com.nornerel.music.view.TabView;
import com.nornerel.music.widget.GridViewPager;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>文件描述：推荐header<p>
 */

public class RecommendHeaderView extends AbsBaseHeader<HomeRecommend> {

    @BindView(R.id.yi_banner)
    Banner topBannerView;
    @BindView(R.id.yi_ad_banner)
    Banner adBannerView;

    @BindView(R.id.yi_menu_container)
    LinearLayout menuContainer;
    @BindView(R.id.yi_tab_container)
    LinearLayout tabContainer;
    @BindView(R.id.yi_tab_00)
    TabView trainingTab;
    @BindView(R.id.yi_tab_01)
    TabView commonTab;
    @BindView(R.id.yi_teacher_container)
    ViewGroup teacherContainer;
    @BindView(R.id.head_teacher)
    GridViewPager headTeacherView;
    /**
     * Created on the first non-empty bind and reused afterwards; it keeps the same list instance,
     * which is refilled in place on every bind before setAdapter is called again.
     */
    private RecommendTeacherAdapter recommendTeacherAdapter;
    /**
     * Holds the padded page list fed to the teacher adapter, not the response's own list; null
     * entries are empty slots.
     */
    private List<HomeRecommend.RecommendTeacher> recommendTeacherList = new ArrayList<>();

    @BindView(R.id.head_teacher_indicator)
    DotSquareIndicatorView headTeacherIndicatorView;
    @BindView(R.id.yi_live_container)
    ViewGroup liveContainer;
    @BindView(R.id.head_live)
    GridViewPager headLiveView;
    private HomeVideoAdapter videoAdapter;
    /**
     * Padded like recommendTeacherList, but for the hot-live items shown in headLiveView.
     */
    private List<HomeRecommend.Video> recommendVideoList = new ArrayList<>();
    // made with the header on the main thread, so its start runs on the main Looper
    private final Handler startHandler = new Handler();

    @BindView(R.id.head_live_indicator)
    DotSquareIndicatorView headLiveIndicatorView;

    @Override
    public int inflateViewId() {
        return R.layout.header_home_recommend;
    }

    @Override
    public void bindingData(HomeRecommend response) {
        // A null response returns before any view is touched, so whatever the last bind showed
        // stays on screen.
        if (response == null) {
            return;
        }
        // Kept so onStart can decide later which banners have items to auto-play.
        this.mHeadInfoResponse = response;
        // 设置首页顶部轮播广告栏
        if (response.getPromotion().getHomeTop() != null && !response.getPromotion().getHomeTop().isEmpty()) {
            // Full screen width with a 150:375 height; multiplying before dividing keeps integer
            // precision, e.g. width 1080 gives 1080*150/375 = 432 px.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topBannerView.getLayoutParams();
            layoutParams.width = AppStructure.getInstance().getScreenWidth();
            layoutParams.height = layoutParams.width * 150 / 375;
            topBannerView.setLayoutParams(layoutParams);
            topBannerView.setImageLoader(new BannerImageLoader());
            topBannerView.setDelayTime(5000);
            topBannerView.setIndicatorGravity(6);
            topBannerView.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    MobclickAgent.onEvent(getContext(), "home_promotion_top");
                    // The click re-checks bounds against the list captured from this response, so
                    // a position outside it is ignored instead of throwing.
                    if (response.getPromotion().getHomeTop() != null && !response.getPromotion().getHomeTop().isEmpty() &&
                            response.getPromotion().getHomeTop().size() > position && position >= 0) {
                        ComponentUriBrowseUtil.openUrl(getContext(), response.getPromotion().getHomeTop().get(position).getUrl());
                    }
                }
            });
            topBannerView.update(response.getPromotion().getHomeTop());
            topBannerView.setVisibility(View.VISIBLE);
        } else {
            topBannerView.setVisibility(View.GONE);
        }

        // Only children with a tag get a listener, and the tag's text must be a decimal integer or
        // Integer.valueOf throws NumberFormatException; rebinding replaces the listeners rather
        // than adding more.
        for (int i = 0; i < menuContainer.getChildCount(); i++) {
            if (menuContainer.getChildAt(i).getTag() != null) {
                menuContainer.getChildAt(i).setOnClickListener(new SingleClickListener(getMenuClickListener(Integer.valueOf(menuContainer.getChildAt(i).getTag().toString()))));
            }
        }

        // Sets up circular paging. Page 0 repeats the last page and page pageCount+1 repeats the
        // first, so real pages are 1..pageCount. Both copies are added only above
        // getColumnNumber() items. With 6 teachers the list is [4,5,0,1,2,3,4,5,0,1]; an odd
        // count leaves an empty slot (null) on the last page and its copy: [4,-,0,1,2,3,4,-,0,1].
        recommendTeacherList.clear();
        if (response.getRecommendTeacherList() != null && !response.getRecommendTeacherList().isEmpty()) {
            if (response.getRecommendTeacherList().size() > headTeacherView.getColumnNumber()) {
                // Index of the first item on the last two-item page: size 5 gives (4)/2*2 = 4,
                // whose partner index 5 is past the end, so a null fills the slot.
                int last = (response.getRecommendTeacherList().size() - 1) / 2 * 2;
                recommendTeacherList.add(response.getRecommendTeacherList().get(last));
                recommendTeacherList.add(last + 1 < response.getRecommendTeacherList().size() ? response.getRecommendTeacherList().get(last + 1) : null);
            }

            recommendTeacherList.addAll(response.getRecommendTeacherList());

            if (response.getRecommendTeacherList().size() > headTeacherView.getColumnNumber()) {
                // With an odd count, the null completes the last real page so the trailing copy of
                // page one starts on a page boundary.
                if (response.getRecommendTeacherList().size() % 2 == 1) recommendTeacherList.add(null);
                recommendTeacherList.add(response.getRecommendTeacherList().get(0));
                recommendTeacherList.add(response.getRecommendTeacherList().get(1));
            }

            if (recommendTeacherAdapter == null) {
                recommendTeacherAdapter = new RecommendTeacherAdapter(getContext(), recommendTeacherList, R.layout.layout_home_recommend_teacher_item);
            }
            headTeacherView.setAdapter(recommendTeacherAdapter);

            LinearLayout.LayoutParams teacherLayoutParams = (LinearLayout.LayoutParams) headTeacherView.getLayoutParams();
            teacherLayoutParams.width = AppStructure.getInstance().getScreenWidth();
            // Height is half the width left after 41 density units, scaled by 1/1.876, plus 46
            // density units; width 1080 at density 3 gives (1080-123)/2/1.876+138 ≈ 393 px.
            teacherLayoutParams.height = (int) ((AppStructure.getInstance().getScreenWidth() - 41 * AppStructure.getInstance().getScreenDensity()) / 2 / 1.876 + 46 * AppStructure.getInstance().getScreenDensity());
            headTeacherView.setLayoutParams(teacherLayoutParams);

            // One page per two items, rounding up: 5 teachers give 3 pages.
            final int pageCount = (int) Math.ceil(response.getRecommendTeacherList().size() / 2f);
            if (pageCount > 1) {
                headTeacherIndicatorView.setDotCount(pageCount);
                headTeacherIndicatorView.setSelectIndex(0);
                headTeacherIndicatorView.setVisibility(View.VISIBLE);
                // Position 1 is the first real page, because position 0 holds the copy of the last
                // page.
                headTeacherView.setCurrentItem(1, false);
            } else {
                headTeacherIndicatorView.setVisibility(View.GONE);
            }
            // Clearing first stops rebinds from stacking listeners that each hold an older
            // pageCount.
            headTeacherView.clearOnPageChangeListeners();
            headTeacherView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Maps pager positions to dots; with pageCount 3, positions 0 to 4 select dots
                    // 2, 0, 1, 2, 0.
                    if (position == 0) {
                        headTeacherIndicatorView.setSelectIndex(pageCount - 1);
                    } else if (position > pageCount) {
                        headTeacherIndicatorView.setSelectIndex(0);
                    } else {
                        headTeacherIndicatorView.setSelectIndex(position - 1);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    switch (state) {
                        case ViewPager.SCROLL_STATE_IDLE:
                            // Only once the swipe settles does the pager jump, without animation,
                            // from a copy page to the real page it repeats: 0 to pageCount,
                            // pageCount+1 to 1. Jumping mid-swipe would cut the scroll short.
                            if (headTeacherView.getCurrentItem() == 0) {
                                headTeacherView.setCurrentItem(pageCount, false);
                            } else if (headTeacherView.getCurrentItem() == pageCount + 1) {
                                headTeacherView.setCurrentItem(1, false);
                            }
                            break;
                    }
                }
            });
            teacherContainer.setVisibility(View.VISIBLE);
        } else {
            teacherContainer.setVisibility(View.GONE);
        }

        recommendVideoList.clear();
        // The hot-live strip uses the same padding, page count and wrap-around scheme as the
        // teacher strip.
        if (response.getHotLive() != null && !response.getHotLive().isEmpty()) {
            if (response.getHotLive().size() > this.headLiveView.getColumnNumber()) {
                int last = (response.getHotLive().size() - 1) / 2 * 2;
                recommendVideoList.add(response.getHotLive().get(last));
                recommendVideoList.add(last + 1 < response.getHotLive().size() ? response.getHotLive().get(last + 1) : null);
            }

            recommendVideoList.addAll(response.getHotLive());

            if (response.getHotLive().size() > this.headLiveView.getColumnNumber()) {
                if (response.getHotLive().size() % 2 == 1) recommendVideoList.add(null);
                recommendVideoList.add(response.getHotLive().get(0));
                recommendVideoList.add(response.getHotLive().get(1));
            }

            if (videoAdapter == null) {
                videoAdapter = new HomeVideoAdapter(getContext(), recommendVideoList, R.layout.layout_home_video_item);
            }
            headLiveView.setAdapter(videoAdapter);

            LinearLayout.LayoutParams videoLayoutParams = (LinearLayout.LayoutParams) headLiveView.getLayoutParams();
            videoLayoutParams.width = AppStructure.getInstance().getScreenWidth();
            // Same shape as the teacher height but with 1.561 and 48 density units: width 1080 at
            // density 3 gives 478.5/1.561+144 ≈ 450 px.
            videoLayoutParams.height = (int) ((AppStructure.getInstance().getScreenWidth() - 41 * AppStructure.getInstance().getScreenDensity()) / 2 / 1.561 + 48 * AppStructure.getInstance().getScreenDensity());
            headLiveView.setLayoutParams(videoLayoutParams);

            final int pageCount = (int) Math.ceil(response.getHotLive().size() / 2f);
            if (pageCount > 1) {
                headLiveIndicatorView.setDotCount(pageCount);
                headLiveIndicatorView.setSelectIndex(0);
                headLiveIndicatorView.setVisibility(View.VISIBLE);
                headLiveView.setCurrentItem(1, false);
            } else {
                headLiveIndicatorView.setVisibility(View.GONE);
            }
            // Cleared for the same reason as the teacher pager, since each listener captures its
            // own pageCount.
            headLiveView.clearOnPageChangeListeners();
            headLiveView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (position == 0) {
                        headLiveIndicatorView.setSelectIndex(pageCount - 1);
                    } else if (position > pageCount) {
                        headLiveIndicatorView.setSelectIndex(0);
                    } else {
                        headLiveIndicatorView.setSelectIndex(position - 1);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    switch (state) {
                        case ViewPager.SCROLL_STATE_IDLE:
                            if (headLiveView.getCurrentItem() == 0) {
                                headLiveView.setCurrentItem(pageCount, false);
                            } else if (headLiveView.getCurrentItem() == pageCount + 1) {
                                headLiveView.setCurrentItem(1, false);
                            }
                            break;
                    }
                }
            });
            liveContainer.setVisibility(View.VISIBLE);
        } else {
            liveContainer.setVisibility(View.GONE);
        }

        // 设置首页推荐文章顶部广告栏
        if (response.getPromotion().getNewsTop() != null && !response.getPromotion().getNewsTop().isEmpty()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adBannerView.getLayoutParams();
            layoutParams.width = AppStructure.getInstance().getScreenWidth();
            // Height is 120/375 of the screen width; width 1080 gives 129600/375 = 345 px after
            // integer division.
            layoutParams.height = layoutParams.width * 120 / 375;
            adBannerView.setLayoutParams(layoutParams);
            adBannerView.setImageLoader(new BannerImageLoader());
            adBannerView.setDelayTime(5000);
            adBannerView.setIndicatorGravity(6);
            adBannerView.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    MobclickAgent.onEvent(getContext(), "home_promotion_news_top");
                    if (response.getPromotion().getNewsTop() != null && !response.getPromotion().getNewsTop().isEmpty() &&
                            response.getPromotion().getNewsTop().size() > position && position >= 0) {
                        ComponentUriBrowseUtil.openUrl(getContext(), response.getPromotion().getNewsTop().get(position).getUrl());
                    }
                }
            });
            adBannerView.update(response.getPromotion().getNewsTop());
            adBannerView.setVisibility(View.VISIBLE);
        } else {
            adBannerView.setVisibility(View.GONE);
        }
    }

    public void hideTab() {
        // The null check makes this a no-op if the views are not bound yet.
        if (tabContainer != null) {
            // INVISIBLE keeps the row's space in the layout, so the header does not shift and
            // getTabTop keeps returning the same offset.
            tabContainer.setVisibility(View.INVISIBLE);
        }
    }

    public void showTab() {
        if (tabContainer != null) {
            tabContainer.setVisibility(View.VISIBLE);
        }
    }

    public int getTabTop() {
        if (tabContainer != null) {
            // getTop is relative to the tab row's parent, and it reads 0 before layout has run.
            return tabContainer.getTop();
        } else {
            return 0;
        }
    }

    /**
     * 选定tab
     *
     * @param index 1训练tab，2常识tab，其他值不改变选中状态
     */
    public void setTab(int index) {
        switch (index) {
            case 1:
                trainingTab.setTabSelected(true);
                commonTab.setTabSelected(false);
                break;
            case 2:
                trainingTab.setTabSelected(false);
                commonTab.setTabSelected(true);
                break;
        }
    }

    /**
     * Maps a menu tag from 0 to 5 to a training type passed to UIHelper; tags outside that range
     * produce a listener that does nothing.
     */
    private View.OnClickListener getMenuClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (position) {
                    case 0:
                        UIHelper.openTrainingActivityByType(getContext(), 1);
                        break;
                    case 1:
                        UIHelper.openTrainingActivityByType(getContext(), 2);
                        break;
                    case 2:
                        UIHelper.openTrainingActivityByType(getContext(), 3);
                        break;
                    case 3:
                        UIHelper.openTrainingActivityByType(getContext(), 9);
                        break;
                    case 4:
                        UIHelper.openTrainingActivityByType(getContext(), 4);
                        break;
                    case 5:
                        UIHelper.openTrainingActivityByType(getContext(), 20);
                        break;
                }
            }
        };
    }

    @OnClick({R.id.yi_tab_00, R.id.yi_tab_01})
    public void onViewClicked(View view) {
        // The header only forwards the tap; it does not change its own tab selection here, so any
        // setTab call must come from the fragment.
        switch (view.getId()) {
            case R.id.yi_tab_00:
                ((HomeFragment) getFragment()).showTrainingNews(false);
                break;
            case R.id.yi_tab_01:
                ((HomeFragment) getFragment()).showCommonNews(false);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null checks let onDestroy run safely even if the views were never bound.
        if (topBannerView != null) {
            topBannerView.releaseBanner();
        }
        if (adBannerView != null) {
            adBannerView.releaseBanner();
        }
    }

    public void onStart() {
        // Banners start 500 ms later, unless onStop comes first, and only those whose list from the
        // last bind is non-empty.
        startHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Every link in the stored response is checked because onStart may run before any
                // bind has happened, or after a bind with no promotion lists.
                if (topBannerView != null && mHeadInfoResponse != null && mHeadInfoResponse.getPromotion() != null && mHeadInfoResponse.getPromotion().getHomeTop() != null && !mHeadInfoResponse.getPromotion().getHomeTop().isEmpty()) {
                    topBannerView.start();
                }
                if (adBannerView != null && mHeadInfoResponse != null && mHeadInfoResponse.getPromotion() != null && mHeadInfoResponse.getPromotion().getNewsTop() != null && !mHeadInfoResponse.getPromotion().getNewsTop().isEmpty()) {
                    adBannerView.start();
                }
            }
        }, 500);
    }

    public void onStop() {
        // A start still pending from onStart is dropped with the auto-play.
        startHandler.removeCallbacksAndMessages(null);
        if (topBannerView != null) {
            topBannerView.stopAutoPlay();
        }
        if (adBannerView != null) {
            adBannerView.stopAutoPlay();
        }
    }
}
