/*
 * Binds a MeFragment's view fields to views looked up by id in a given view hierarchy, and routes
 * clicks on twelve of those views to the fragment's single onClick method. The constructor does
 * all lookups and listener wiring at once. The private view fields keep each clickable view so
 * that unbind can detach its listener later. One instance serves one hierarchy: create it once the
 * layout exists and call unbind exactly once when that hierarchy is torn down, because a second
 * call throws.
 */
package com.nornerel.music.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.R;
import com.nornerel.music.view.badge.BadgeTextView;
import com.nornerel.music.widget.switchbutton.SwitchButton;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; unbind sets it to null, and that null is
   * how a repeated unbind is detected.
   */
  private MeFragment target;

  /**
   * Each of these twelve fields holds one clickable view so unbind can remove its listener,
   * including views that have no matching field on the fragment.
   */
  private View view2131296717;

  private View view2131296570;

  private View view2131296569;

  private View view2131296573;

  private View view2131296568;

  private View view2131296567;

  private View view2131296547;

  private View view2131296718;

  private View view2131296697;

  private View view2131296560;

  private View view2131296559;

  private View view2131296582;

  /**
   * Must run on the UI thread, and source must already contain every id used below; a missing view
   * or a view of the wrong type stops binding with an exception.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field assignment and a listener, so
    // it is stored before the listener is attached.
    View view;
    // Butter Knife's findRequiredViewAsType fails if the id is absent or the view is not a
    // TextView; the quoted description only feeds that error message.
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    target.iv_title_return = Utils.findRequiredViewAsType(source, R.id.iv_title_return, "field 'iv_title_return'", ImageView.class);
    target.iv_settings = Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'iv_settings'", ImageView.class);
    target.tv_settings = Utils.findRequiredViewAsType(source, R.id.tv_settings, "field 'tv_settings'", TextView.class);
    // The description names both the field and onClick because this view is assigned to a field
    // and also receives a click listener.
    view = Utils.findRequiredView(source, R.id.user_head_icon, "field 'user_head_icon' and method 'onClick'");
    target.user_head_icon = Utils.castView(view, R.id.user_head_icon, "field 'user_head_icon'", SimpleDraweeView.class);
    // Kept here as well as on the fragment, because unbind nulls the fragment field before it
    // removes the listener.
    view2131296717 = view;
    // Butter Knife's DebouncingOnClickListener filters rapid repeat clicks before it calls
    // doClick, so a quick double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Uses the final constructor parameter rather than this.target, so the lambda-like
        // anonymous class keeps the fragment reachable until the listener is removed in unbind.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_focus, "field 'rl_my_focus' and method 'onClick'");
    target.rl_my_focus = Utils.castView(view, R.id.rl_my_focus, "field 'rl_my_focus'", RelativeLayout.class);
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_fans, "field 'rl_my_fans' and method 'onClick'");
    target.rl_my_fans = Utils.castView(view, R.id.rl_my_fans, "field 'rl_my_fans'", RelativeLayout.class);
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_report, "field 'rl_my_report' and method 'onClick'");
    target.rl_my_report = Utils.castView(view, R.id.rl_my_report, "field 'rl_my_report'", RelativeLayout.class);
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_comment, "field 'rl_my_comment' and method 'onClick'");
    target.rl_my_comment = Utils.castView(view, R.id.rl_my_comment, "field 'rl_my_comment'", RelativeLayout.class);
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_club, "field 'rl_my_club' and method 'onClick'");
    target.rl_my_club = Utils.castView(view, R.id.rl_my_club, "field 'rl_my_club'", RelativeLayout.class);
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'rl_about_us' and method 'onClick'");
    target.rl_about_us = Utils.castView(view, R.id.rl_about_us, "field 'rl_about_us'", RelativeLayout.class);
    view2131296547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name, "field 'user_name' and method 'onClick'");
    target.user_name = Utils.castView(view, R.id.user_name, "field 'user_name'", TextView.class);
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound as a field only; tapping this icon does nothing here.
    target.iv_recognized = Utils.findRequiredViewAsType(source, R.id.iv_recognized, "field 'iv_recognized'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_role_or_college, "field 'tv_role_or_college' and method 'onClick'");
    target.tv_role_or_college = Utils.castView(view, R.id.tv_role_or_college, "field 'tv_role_or_college'", TextView.class);
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_location_or_major = Utils.findRequiredViewAsType(source, R.id.tv_location_or_major, "field 'tv_location_or_major'", TextView.class);
    target.tv_self_introduce = Utils.findRequiredViewAsType(source, R.id.tv_self_introduce, "field 'tv_self_introduce'", TextView.class);
    target.tv_focus_num = Utils.findRequiredViewAsType(source, R.id.tv_focus_num, "field 'tv_focus_num'", TextView.class);
    target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
    target.tv_my_report_num = Utils.findRequiredViewAsType(source, R.id.tv_my_report_num, "field 'tv_my_report_num'", TextView.class);
    target.tv_my_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_my_comment_num, "field 'tv_my_comment_num'", TextView.class);
    target.tv_my_club_num = Utils.findRequiredViewAsType(source, R.id.tv_my_club_num, "field 'tv_my_club_num'", TextView.class);
    // The field name and the id differ, yi_push_enabled versus pushEnabled, and the error text
    // uses the field name.
    target.pushEnabled = Utils.findRequiredViewAsType(source, R.id.yi_push_enabled, "field 'pushEnabled'", SwitchButton.class);
    target.badgeTextView = Utils.findRequiredViewAsType(source, R.id.yi_badge, "field 'badgeTextView'", BadgeTextView.class);
    // Stays a plain View with no cast, so any view type with this id is accepted.
    target.dyContainer = Utils.findRequiredView(source, R.id.yi_dy_container, "field 'dyContainer'");
    target.dyContainerSeperator = Utils.findRequiredView(source, R.id.yi_dy_container_sp, "field 'dyContainerSeperator'");
    // These last three views are bound only for clicks: the fragment gets no field for them, and
    // the private reference is the only handle unbind has.
    view = Utils.findRequiredView(source, R.id.rl_find, "method 'onClick'");
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener calls the same onClick, so the fragment has to tell rl_find, rl_feedback,
        // rl_share and the others apart by the view it receives.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onClick'");
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second call fails fast instead of dereferencing the already-cleared views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view hierarchy be collected while the fragment
    // object itself lives on.
    target.tv_title_name = null;
    target.iv_title_return = null;
    target.iv_settings = null;
    target.tv_settings = null;
    target.user_head_icon = null;
    target.rl_my_focus = null;
    target.rl_my_fans = null;
    target.rl_my_report = null;
    target.rl_my_comment = null;
    target.rl_my_club = null;
    target.rl_about_us = null;
    target.user_name = null;
    target.iv_recognized = null;
    target.tv_role_or_college = null;
    target.tv_location_or_major = null;
    target.tv_self_introduce = null;
    target.tv_focus_num = null;
    target.tv_fans_num = null;
    target.tv_my_report_num = null;
    target.tv_my_comment_num = null;
    target.tv_my_club_num = null;
    target.pushEnabled = null;
    target.badgeTextView = null;
    target.dyContainer = null;
    target.dyContainerSeperator = null;

    // Removing each listener drops the reference from the view to the anonymous listener, which
    // holds the fragment; nulling the field then releases the view from this binder.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296547.setOnClickListener(null);
    view2131296547 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    // The order matches the constructor's binding order.
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
  }
}
