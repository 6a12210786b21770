/*
 * Wires a RecommendHeaderView to the views of its inflated layout. The constructor looks up each
 * required child of source by id, casts it and stores it in the matching field of target. It also
 * attaches debounced click listeners to the two tab views, and both forward to
 * target.onViewClicked. The tab views are kept here as well so unbind can detach their listeners,
 * and unbind may run only once, since a second call throws.
 */
package com.nornerel.music.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornerel.music.R;
import com.nornerel.music.view.DotSquareIndicatorView;
import com.nornerel.music.view.TabView;
import com.nornerel.music.widget.GridViewPager;
import com.youth.banner.Banner;

public class RecommendHeaderView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private RecommendHeaderView target;

  /**
   * Same view as target.trainingTab, held so unbind can still reach it to remove its listener
   * after the target field has been cleared.
   */
  private View trainingTabBoundView;

  /**
   * Same view as target.commonTab, held for the same reason as trainingTabBoundView.
   */
  private View commonTabBoundView;

  @UiThread
  public RecommendHeaderView_ViewBinding(RecommendHeaderView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field from the quoted description, if source lacks the id or
    // the view has another type, so the layout must contain every one of these ids.
    target.topBannerView = Utils.findRequiredViewAsType(source, R.id.yi_banner, "field 'topBannerView'", Banner.class);
    target.menuContainer = Utils.findRequiredViewAsType(source, R.id.yi_menu_container, "field 'menuContainer'", LinearLayout.class);
    target.teacherContainer = Utils.findRequiredViewAsType(source, R.id.yi_teacher_container, "field 'teacherContainer'", ViewGroup.class);
    target.headTeacherView = Utils.findRequiredViewAsType(source, R.id.head_teacher, "field 'headTeacherView'", GridViewPager.class);
    target.headTeacherIndicatorView = Utils.findRequiredViewAsType(source, R.id.head_teacher_indicator, "field 'headTeacherIndicatorView'", DotSquareIndicatorView.class);
    target.liveContainer = Utils.findRequiredViewAsType(source, R.id.yi_live_container, "field 'liveContainer'", ViewGroup.class);
    target.headLiveView = Utils.findRequiredViewAsType(source, R.id.head_live, "field 'headLiveView'", GridViewPager.class);
    target.headLiveIndicatorView = Utils.findRequiredViewAsType(source, R.id.head_live_indicator, "field 'headLiveIndicatorView'", DotSquareIndicatorView.class);
    target.adBannerView = Utils.findRequiredViewAsType(source, R.id.yi_ad_banner, "field 'adBannerView'", Banner.class);
    target.tabContainer = Utils.findRequiredViewAsType(source, R.id.yi_tab_container, "field 'tabContainer'", LinearLayout.class);
    // The tab is fetched untyped first because the same view is both stored as a TabView and given
    // a listener, and the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.yi_tab_00, "field 'trainingTab' and method 'onViewClicked'");
    target.trainingTab = Utils.castView(view, R.id.yi_tab_00, "field 'trainingTab'", TabView.class);
    trainingTabBoundView = view;
    // The debouncing listener drops a click that follows another too closely, so a rapid double
    // tap reaches onViewClicked once. Both tabs share that handler, which tells them apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_tab_01, "field 'commonTab' and method 'onViewClicked'");
    target.commonTab = Utils.castView(view, R.id.yi_tab_01, "field 'commonTab'", TabView.class);
    commonTabBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and then nulling this.target before anything else makes a second unbind hit the
    // exception instead of clearing fields again.
    RecommendHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBannerView = null;
    target.menuContainer = null;
    target.teacherContainer = null;
    target.headTeacherView = null;
    target.headTeacherIndicatorView = null;
    target.liveContainer = null;
    target.headLiveView = null;
    target.headLiveIndicatorView = null;
    target.adBannerView = null;
    target.tabContainer = null;
    target.trainingTab = null;
    target.commonTab = null;

    // The listeners capture target, so removing them stops the tab views from keeping the header
    // reachable after unbind.
    trainingTabBoundView.setOnClickListener(null);
    trainingTabBoundView = null;
    commonTabBoundView.setOnClickListener(null);
    commonTabBoundView = null;
  }
}
