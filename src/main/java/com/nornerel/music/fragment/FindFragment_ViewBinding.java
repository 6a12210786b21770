/*
 * Connects FindFragment to its inflated layout. The constructor looks up each view by id in the
 * given root, stores it in the fragment's field, and gives every RelativeLayout row a click
 * listener that calls the fragment's onClick. unbind undoes this: it nulls the fragment's fields,
 * detaches the listeners and drops its own references. It can run only once per binding.
 */
package com.nornerel.music.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornerel.music.R;

public class FindFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and unbind uses that null to tell that the bindings were already
   * cleared.
   */
  private FindFragment target;

  /**
   * Each of these View fields keeps a clickable row so that unbind can remove its listener later.
   */
  private View view2131296580;

  private View view2131296564;

  private View view2131296549;

  private View view2131296566;

  private View view2131296557;

  private View view2131296579;

  private View view2131296558;

  /**
   * Has to run on the UI thread, and it throws IllegalStateException, quoting the description
   * string, when a required id is missing from the layout.
   */
  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    // Views that are not clickable are looked up and cast in a single step.
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    target.iv_title_return = Utils.findRequiredViewAsType(source, R.id.iv_title_return, "field 'iv_title_return'", ImageView.class);
    target.iv_settings = Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'iv_settings'", ImageView.class);
    target.tv_settings = Utils.findRequiredViewAsType(source, R.id.tv_settings, "field 'tv_settings'", TextView.class);
    // A clickable row is first found as a plain View, so the same instance can both receive the
    // listener and be cast into the typed field.
    view = Utils.findRequiredView(source, R.id.rl_search_users, "field 'rl_search_users' and method 'onClick'");
    target.rl_search_users = Utils.castView(view, R.id.rl_search_users, "field 'rl_search_users'", RelativeLayout.class);
    view2131296580 = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so onClick can tell the rows apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_live, "field 'rl_live' and method 'onClick'");
    target.rl_live = Utils.castView(view, R.id.rl_live, "field 'rl_live'", RelativeLayout.class);
    view2131296564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activities, "field 'rl_activities' and method 'onClick'");
    target.rl_activities = Utils.castView(view, R.id.rl_activities, "field 'rl_activities'", RelativeLayout.class);
    view2131296549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_famous_teacher, "field 'rl_famous_teacher' and method 'onClick'");
    target.rl_famous_teacher = Utils.castView(view, R.id.rl_famous_teacher, "field 'rl_famous_teacher'", RelativeLayout.class);
    // The field that keeps each row is matched again in unbind, so a row's listener is cleared
    // through the same field that stored it.
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_examination_syllabus, "field 'rl_examination_syllabus' and method 'onClick'");
    target.rl_examination_syllabus = Utils.castView(view, R.id.rl_examination_syllabus, "field 'rl_examination_syllabus'", RelativeLayout.class);
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_music_college, "field 'rl_music_college' and method 'onClick'");
    target.rl_music_college = Utils.castView(view, R.id.rl_music_college, "field 'rl_music_college'", RelativeLayout.class);
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recruit_introduce, "field 'rl_recruit_introduce' and method 'onClick'");
    target.rl_recruit_introduce = Utils.castView(view, R.id.rl_recruit_introduce, "field 'rl_recruit_introduce'", RelativeLayout.class);
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager gets no listener, because it only shows pages.
    target.vp_advertisement = Utils.findRequiredViewAsType(source, R.id.vp_advertisement, "field 'vp_advertisement'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes sure that any later call hits the check above.
    this.target = null;

    // Nulls the fragment's view fields, so code that runs after unbind sees null rather than
    // detached views.
    target.tv_title_name = null;
    target.iv_title_return = null;
    target.iv_settings = null;
    target.tv_settings = null;
    target.rl_search_users = null;
    target.rl_live = null;
    target.rl_activities = null;
    target.rl_famous_teacher = null;
    target.rl_examination_syllabus = null;
    target.rl_music_college = null;
    target.rl_recruit_introduce = null;
    target.vp_advertisement = null;

    // Removing each listener drops the reference that the anonymous listener holds to the
    // fragment.
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    view2131296549.setOnClickListener(null);
    view2131296549 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
  }
}
