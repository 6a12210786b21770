/*
 * Connects VipTeacherHomeFragment to its layout. The constructor fills the fragment's view fields
 * and gives six clickable views debouncing listeners that forward to target.onViewClicked, so one
 * method handles every tap and tells the views apart by id. The clickable views are kept in fields
 * so unbind can detach their listeners. unbind then clears the fragment's fields and may run only
 * once.
 */
package com.nornerel.music.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornerel.music.R;

public class VipTeacherHomeFragment_ViewBinding implements Unbinder {
  private VipTeacherHomeFragment target;

  /**
   * Each of these six fields holds a clickable view only so unbind can remove its listener.
   */
  private View view2131296933;

  private View view2131297430;

  private View view2131297108;

  private View view2131297643;

  private View view2131297105;

  private View view2131296914;

  @UiThread
  public VipTeacherHomeFragment_ViewBinding(final VipTeacherHomeFragment target, View source) {
    this.target = target;

    View view;
    // The status view and the header bar are bound as plain View, so the fragment can use them
    // only through View methods unless it casts them.
    target.statusView = Utils.findRequiredView(source, R.id.yi_status_view, "field 'statusView'");
    // The back, share, follow, VIP and float buttons are stored as fields and also made clickable
    // from the same lookup.
    view = Utils.findRequiredView(source, R.id.yi_back, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.yi_back, "field 'backBtn'", ImageView.class);
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_share, "field 'shareBtn' and method 'onViewClicked'");
    target.shareBtn = Utils.castView(view, R.id.yi_share, "field 'shareBtn'", ImageView.class);
    view2131297430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView is bound without a listener; any item taps must be handled by whatever
    // adapter the fragment attaches.
    target.listView = Utils.findRequiredViewAsType(source, R.id.yi_list_view, "field 'listView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.yi_follow_btn, "field 'followBtn' and method 'onViewClicked'");
    target.followBtn = Utils.castView(view, R.id.yi_follow_btn, "field 'followBtn'", FrameLayout.class);
    view2131297108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_vip_btn, "field 'vipBtn' and method 'onViewClicked'");
    target.vipBtn = Utils.castView(view, R.id.yi_vip_btn, "field 'vipBtn'", FrameLayout.class);
    view2131297643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The follow state is a CheckedTextView, so the fragment can show followed or not-followed
    // through its checked state.
    target.followState = Utils.findRequiredViewAsType(source, R.id.yi_teacher_follow_state, "field 'followState'", CheckedTextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.yi_title, "field 'titleView'", TextView.class);
    target.headerBar = Utils.findRequiredView(source, R.id.yi_header, "field 'headerBar'");
    view = Utils.findRequiredView(source, R.id.yi_float_btn, "field 'floatBtn' and method 'onViewClicked'");
    target.floatBtn = Utils.castView(view, R.id.yi_float_btn, "field 'floatBtn'", ImageView.class);
    view2131297105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ask button is bound for clicks only; the fragment has no field for it, and it is tracked
    // here just so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.yi_ask_btn, "method 'onViewClicked'");
    view2131296914 = view;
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
    VipTeacherHomeFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.backBtn = null;
    target.shareBtn = null;
    target.listView = null;
    target.followBtn = null;
    target.vipBtn = null;
    target.followState = null;
    target.titleView = null;
    target.headerBar = null;
    target.floatBtn = null;

    // Listeners are detached before the holder fields are nulled, so every clickable view stops
    // forwarding taps to the fragment.
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
    view2131297430.setOnClickListener(null);
    view2131297430 = null;
    view2131297108.setOnClickListener(null);
    view2131297108 = null;
    view2131297643.setOnClickListener(null);
    view2131297643 = null;
    view2131297105.setOnClickListener(null);
    view2131297105 = null;
    view2131296914.setOnClickListener(null);
    view2131296914 = null;
  }
}
