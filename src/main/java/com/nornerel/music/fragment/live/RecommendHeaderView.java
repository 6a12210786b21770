/*
 * Fills a header from a LiveHome with up to three sections: a banner of recommendations that opens
 * an item's URL when tapped, a paged grid of hot courses, and a paged grid of waiting live events.
 * A section whose list is null or empty is hidden. bindingData may run repeatedly; each call
 * refills the two padded lists held by the instance, reuses the adapters made on the first call,
 * and replaces the page listeners. Both grids loop the same way: the list gains a copy of the last
 * page in front and of the first page at the end, the dots show the matching real page, and the
 * pager jumps from a copy to its real page once scrolling stops.
 */
package com.nornerel.music.fragment.live;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornerel.music.AppStructure;
import com.nornerel.music.R;
import com.nornerel.music.base.head.AbsBaseHeader;
import com.nornerel.music.data.entity.live.CourseInfo;
import com.nornerel.music.data.entity.live.LiveEvent;
import com.nornerel.music.data.entity.live.LiveHome;
import com.nornerel.music.fragment.live.adapter.HotCourseAdapter;
import com.nornerel.music.fragment.live.adapter.LiveWaitingAdapter;
import com.nornerel.music.helper.image.BannerImageLoader;
import com.nornerel.music.util.ComponentUriBrowseUtil;
import com.nornerel.music.view.DotSquareIndicatorView;
import com.nornerel.music.widget.GridViewPager;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class RecommendHeaderView extends AbsBaseHeader<LiveHome> {
    @BindView(R.id.yi_banner)
    Banner bannerView;
    @BindView(R.id.yi_course_container)
    ViewGroup courseContainer;
    @BindView(R.id.yi_course)
    GridViewPager headCourseView;
    @BindView(R.id.yi_course_indicator)
    DotSquareIndicatorView headCourseIndicatorView;
    @BindView(R.id.yi_live_wait_container)
    ViewGroup liveWaitContainer;
    @BindView(R.id.yi_live_wait)
    GridViewPager headLiveWaitView;
    @BindView(R.id.yi_live_wait_indicator)
    DotSquareIndicatorView headLiveWaitIndicatorView;

    private HotCourseAdapter hotCourseAdapter;
    /**
     * Padded list behind the course grid; the same list object is cleared and refilled on each
     * bindingData call.
     */
    private List<CourseInfo> hotCourseList;
    private LiveWaitingAdapter liveWaitingAdapter;
    /**
     * Padded list behind the live-waiting grid, refilled the same way as hotCourseList.
     */
    private List<LiveEvent> liveWaitEventList;

    public RecommendHeaderView() {
        this.hotCourseList = new ArrayList<>();
        this.liveWaitEventList = new ArrayList<>();
    }

    @Override
    public int inflateViewId() {
        return R.layout.head_live_home;
    }

    @Override
    public void bindingData(final LiveHome data) {
        // A null argument leaves every section as the previous call left it.
        if (data == null) return;
        this.mHeadInfoResponse = data;

        //Recommend
        if (data.getRecommendList() == null || data.getRecommendList().isEmpty()) {
            bannerView.setVisibility(View.GONE);
        } else {
            // Multiplying before dividing keeps the 150:375 ratio in integer math: a
            // 1080-pixel-wide screen gives a 432-pixel-tall banner.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
            params.width = AppStructure.getInstance().getScreenWidth();
            params.height = params.width * 150 / 375;
            bannerView.setLayoutParams(params);
            bannerView.setImageLoader(new BannerImageLoader());
            bannerView.setDelayTime(5000);
            bannerView.setIndicatorGravity(6);
            bannerView.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The analytics event is sent for every tap, even when the position turns out
                    // to be out of range.
                    MobclickAgent.onEvent(getContext(), "home_promotion_top");
                    // The listener reads the list from data at tap time, so it checks again that
                    // the list is non-empty and the position is in range before opening a URL.
                    if (data.getRecommendList() != null && !data.getRecommendList().isEmpty()
                            && data.getRecommendList().size() > position && position >= 0) {
                        ComponentUriBrowseUtil.openUrl(getContext(), data.getRecommendList().get(position).getUrl());
                    }
                }
            });
            bannerView.update(data.getRecommendList());
            bannerView.setVisibility(View.VISIBLE);
        }

        //Course
        hotCourseList.clear();
        // The list was cleared just before this check, so a missing or empty result leaves no
        // stale courses from an earlier call.
        if (data.getHotCourseList() == null || data.getHotCourseList().isEmpty()) {
            courseContainer.setVisibility(View.GONE);
        } else {
            // Pads the list for looping with whole pages: a copy of the last page goes in front and
            // a copy of the first page at the end. With 6 courses and 2 columns, the list becomes
            // items 4, 5, then 0 to 5, then 0, 1 (ten entries). An odd count leaves an empty slot
            // (null) on the last page and on its copy: 5 courses give 4, -, 0 to 4, -, 0, 1.
            if (data.getHotCourseList().size() > headCourseView.getColumnNumber()) {
                // last is the index of the first item on the final page: with 5 items, (5 - 1) / 2
                // * 2 = 4, and with 6 items, (6 - 1) / 2 * 2 = 4.
                int last = (data.getHotCourseList().size() - 1) / 2 * 2;
                hotCourseList.add(data.getHotCourseList().get(last));
                hotCourseList.add(last + 1 < data.getHotCourseList().size() ? data.getHotCourseList().get(last + 1) : null);
            }
            hotCourseList.addAll(data.getHotCourseList());
            if (data.getHotCourseList().size() > headCourseView.getColumnNumber()) {
                // With an odd count the null fills the final real page, so the copied items 0 and
                // 1 start a fresh page instead of being split.
                if (data.getHotCourseList().size() % 2 == 1) hotCourseList.add(null);
                hotCourseList.add(data.getHotCourseList().get(0));
                hotCourseList.add(data.getHotCourseList().get(1));
            }
            // The adapter is made only on the first call, around hotCourseList; later calls refill
            // that list and set the adapter on the pager again.
            if (hotCourseAdapter == null) {
                hotCourseAdapter = new HotCourseAdapter(getContext(), hotCourseList, R.layout.layout_course_item);
            }
            headCourseView.setAdapter(hotCourseAdapter);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headCourseView.getLayoutParams();
            layoutParams.width = AppStructure.getInstance().getScreenWidth();
            // Height is 83 dp plus half the width left after 41 dp, divided by 1.78: at width 1080
            // and density 3 this is 249 + (1080 - 123) / 2 / 1.78 ≈ 249 + 268.8, truncated to 517
            // pixels.
            layoutParams.height = (int) (83 * AppStructure.getInstance().getScreenDensity() + (AppStructure.getInstance().getScreenWidth() - 41 * AppStructure.getInstance().getScreenDensity()) / 2 / 1.78);
            headCourseView.setLayoutParams(layoutParams);

            //Indicator
            final int pageCount = (int) Math.ceil(data.getHotCourseList().size() / 2.0f);
            // pageCount counts real pages of two items each: 5 courses give ceil(2.5) = 3. When
            // the list is padded the pager holds pageCount + 2 pages.
            if (pageCount > 1) {
                headCourseIndicatorView.setDotCount(pageCount);
                headCourseIndicatorView.setSelectIndex(0);
                headCourseIndicatorView.setVisibility(View.VISIBLE);
                // Page 0 is the copy of the last page, so the grid starts on page 1, the first
                // real page, without animating.
                headCourseView.setCurrentItem(1, false);
            } else {
                headCourseIndicatorView.setVisibility(View.GONE);
            }

            //scroll handler
            headCourseView.clearOnPageChangeListeners();
            // Old listeners are cleared first because each call adds a new one holding its own
            // pageCount; otherwise earlier listeners would keep moving the pager with stale
            // counts.
            headCourseView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // With pageCount 3, positions 0 to 4 show dots 2, 0, 1, 2, 0, since position 0
                    // copies the last real page and position 4 copies the first.
                    if (position == 0) {
                        headCourseIndicatorView.setSelectIndex(pageCount - 1);
                    } else if (position > pageCount) {
                        headCourseIndicatorView.setSelectIndex(0);
                    } else {
                        headCourseIndicatorView.setSelectIndex(position - 1);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    switch (state) {
                        // The jump waits for the idle state so the swipe onto a copy finishes
                        // before the pager moves without animation to the matching real page: with
                        // pageCount 3, resting on 0 moves to 3 and resting on 4 moves to 1.
                        case ViewPager.SCROLL_STATE_IDLE:
                            if (headCourseView.getCurrentItem() == 0) {
                                headCourseView.setCurrentItem(pageCount, false);
                            } else if (headCourseView.getCurrentItem() == (pageCount + 1)) {
                                headCourseView.setCurrentItem(1, false);
                            }
                            break;
                    }
                }
            });

            courseContainer.setVisibility(View.VISIBLE);

        }


        //live waiting
        liveWaitEventList.clear();
        // The live-waiting grid repeats the course grid's padding, page count, starting page and
        // looping, and differs only in its adapter, item layout and height.
        if (data.getLiveWaitEventList() == null || data.getLiveWaitEventList().isEmpty()) {
            liveWaitContainer.setVisibility(View.GONE);
        } else {
            // The padding step reads indices 0 and 1 and keeps pages at even boundaries.
            if (data.getLiveWaitEventList().size() > headLiveWaitView.getColumnNumber()) {
                int last = (data.getLiveWaitEventList().size() - 1) / 2 * 2;
                liveWaitEventList.add(data.getLiveWaitEventList().get(last));
                liveWaitEventList.add(last + 1 < data.getLiveWaitEventList().size() ? data.getLiveWaitEventList().get(last + 1) : null);
            }
            liveWaitEventList.addAll(data.getLiveWaitEventList());

            if (data.getLiveWaitEventList().size() > headLiveWaitView.getColumnNumber()) {
                if (data.getLiveWaitEventList().size() % 2 == 1) liveWaitEventList.add(null);
                liveWaitEventList.add(data.getLiveWaitEventList().get(0));
                liveWaitEventList.add(data.getLiveWaitEventList().get(1));
            }

            if (liveWaitingAdapter == null) {
                liveWaitingAdapter = new LiveWaitingAdapter(getContext(), liveWaitEventList, R.layout.layout_live_wait_item);
            }
            headLiveWaitView.setAdapter(liveWaitingAdapter);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headLiveWaitView.getLayoutParams();
            layoutParams.width = AppStructure.getInstance().getScreenWidth();
            // This grid is 36 dp taller than the course grid: at width 1080 and density 3 it gets
            // 357 + 268.8, truncated to 625 pixels.
            layoutParams.height = (int) (119 * AppStructure.getInstance().getScreenDensity() + (AppStructure.getInstance().getScreenWidth() - 41 * AppStructure.getInstance().getScreenDensity()) / 2 / 1.78);
            headLiveWaitView.setLayoutParams(layoutParams);

            //Indicator
            final int pageCount = (int) Math.ceil(data.getLiveWaitEventList().size() / 2.0f);
            if (pageCount > 1) {
                headLiveWaitIndicatorView.setDotCount(pageCount);
                headLiveWaitIndicatorView.setSelectIndex(0);
                headLiveWaitIndicatorView.setVisibility(View.VISIBLE);
                // As with the course grid, page 1 is the first real page.
                headLiveWaitView.setCurrentItem(1, false);
            } else {
                headLiveWaitIndicatorView.setVisibility(View.GONE);
            }

            //scroll handler
            headLiveWaitView.clearOnPageChangeListeners();
            headLiveWaitView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (position == 0) {
                        headLiveWaitIndicatorView.setSelectIndex(pageCount - 1);
                    } else if (position > pageCount) {
                        headLiveWaitIndicatorView.setSelectIndex(0);
                    } else {
                        headLiveWaitIndicatorView.setSelectIndex(position - 1);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    switch (state) {
                        case ViewPager.SCROLL_STATE_IDLE:
                            if (headLiveWaitView.getCurrentItem() == 0) {
                                headLiveWaitView.setCurrentItem(pageCount, false);
                            } else if (headLiveWaitView.getCurrentItem() == (pageCount + 1)) {
                                headLiveWaitView.setCurrentItem(1, false);
                            }
                            break;
                    }
                }
            });
            liveWaitContainer.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.yi_course_more)
    public void onViewClicked() {

    }
}
