/*
 * Binds seven views of a RecommendHeaderView from its layout onto fields and routes clicks on the
 * yi_course_more view to onViewClicked. unbind clears those fields and detaches that listener.
 */
package com.nornerel.music.fragment.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornerel.music.R;
import com.nornerel.music.view.DotSquareIndicatorView;
import com.nornerel.music.widget.GridViewPager;
import com.youth.banner.Banner;

public class RecommendHeaderView_ViewBinding implements Unbinder {
  private RecommendHeaderView target;

  /**
   * No field of the target refers to the yi_course_more view, so the binding keeps it here to
   * remove its listener in unbind.
   */
  private View courseMoreView;

  @UiThread
  public RecommendHeaderView_ViewBinding(RecommendHeaderView target, View source) {
    this.target = target;

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.yi_banner, "field 'bannerView'", Banner.class);
    target.courseContainer = Utils.findRequiredViewAsType(source, R.id.yi_course_container, "field 'courseContainer'", ViewGroup.class);
    target.headCourseView = Utils.findRequiredViewAsType(source, R.id.yi_course, "field 'headCourseView'", GridViewPager.class);
    target.headCourseIndicatorView = Utils.findRequiredViewAsType(source, R.id.yi_course_indicator, "field 'headCourseIndicatorView'", DotSquareIndicatorView.class);
    target.liveWaitContainer = Utils.findRequiredViewAsType(source, R.id.yi_live_wait_container, "field 'liveWaitContainer'", ViewGroup.class);
    target.headLiveWaitView = Utils.findRequiredViewAsType(source, R.id.yi_live_wait, "field 'headLiveWaitView'", GridViewPager.class);
    target.headLiveWaitIndicatorView = Utils.findRequiredViewAsType(source, R.id.yi_live_wait_indicator, "field 'headLiveWaitIndicatorView'", DotSquareIndicatorView.class);
    View view;
    // The view is looked up only for its click handler. A missing id still fails the binding, like
    // the field lookups above.
    view = Utils.findRequiredView(source, R.id.yi_course_more, "method 'onViewClicked'");
    courseMoreView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }


  @Override
  @CallSuper
  public void unbind() {
    RecommendHeaderView target = this.target;
    // Nulling target right after the check makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.courseContainer = null;
    target.headCourseView = null;
    target.headCourseIndicatorView = null;
    target.liveWaitContainer = null;
    target.headLiveWaitView = null;
    target.headLiveWaitIndicatorView = null;

    // The listener is removed before the kept reference is dropped, because the view is reachable
    // only through this field.
    courseMoreView.setOnClickListener(null);
    courseMoreView = null;

  }

}
