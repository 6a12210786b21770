/*
 * Wires a PersonalInfoUpdateActivity's view fields to widgets found under one root view and sends
 * clicks on eleven of them to the activity's single onClick. The constructor finds each widget by
 * id and casts it to its field's type. For each clickable widget it also keeps the view in a
 * private field and attaches a debouncing click listener. unbind reverses this: it nulls the
 * activity's fields and removes those listeners, and it may run only once per binding.
 */
package com.nornerel.music.activities.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.R;

public class PersonalInfoUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private PersonalInfoUpdateActivity target;

  /**
   * Each of the eleven private view fields keeps one clickable widget only so that unbind can
   * remove its listener later; widgets bound without a listener get no such field.
   */
  private View view2131624141;

  private View view2131624134;

  private View view2131624142;

  private View view2131624143;

  private View view2131624144;

  private View view2131624145;

  private View view2131624146;

  private View view2131624147;

  private View view2131624148;

  private View view2131624149;

  private View view2131624150;

  @UiThread
  public PersonalInfoUpdateActivity_ViewBinding(PersonalInfoUpdateActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below cannot find the ids and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoUpdateActivity_ViewBinding(final PersonalInfoUpdateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the description string names the
    // field and method so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.rl_to_user_info, "field 'rl_to_user_info' and method 'onClick'");
    // castView checks that the found view really is a RelativeLayout and throws with the same
    // description if it is not, instead of failing later with a ClassCastException.
    target.rl_to_user_info = Utils.castView(view, R.id.rl_to_user_info, "field 'rl_to_user_info'", RelativeLayout.class);
    view2131624141 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable widget in this binding calls the same onClick with the tapped view, so
        // the activity has to tell them apart by the view, typically by its id.
        target.onClick(p0);
      }
    });
    // Display-only widgets are found and cast in one step, get no listener and need no stored view
    // reference.
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'iv_title_return' and method 'onClick'");
    target.iv_title_return = Utils.castView(view, R.id.iv_title_return, "field 'iv_title_return'", ImageView.class);
    view2131624134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_settings = Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'iv_settings'", ImageView.class);
    target.tv_settings = Utils.findRequiredViewAsType(source, R.id.tv_settings, "field 'tv_settings'", TextView.class);
    target.user_face_img = Utils.findRequiredViewAsType(source, R.id.user_face_img, "field 'user_face_img'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'onClick'");
    target.btn_start = Utils.castView(view, R.id.btn_start, "field 'btn_start'", Button.class);
    view2131624142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone and role rows get no listener here, so taps on them do not reach onClick through
    // this binding, unlike the neighbouring rows.
    target.rl_my_phone = Utils.findRequiredViewAsType(source, R.id.rl_my_phone, "field 'rl_my_phone'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_my_name, "field 'rl_my_name' and method 'onClick'");
    target.rl_my_name = Utils.castView(view, R.id.rl_my_name, "field 'rl_my_name'", RelativeLayout.class);
    view2131624143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_sex, "field 'rl_my_sex' and method 'onClick'");
    target.rl_my_sex = Utils.castView(view, R.id.rl_my_sex, "field 'rl_my_sex'", RelativeLayout.class);
    view2131624144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_my_role = Utils.findRequiredViewAsType(source, R.id.rl_my_role, "field 'rl_my_role'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_area, "field 'rl_area' and method 'onClick'");
    target.rl_area = Utils.castView(view, R.id.rl_area, "field 'rl_area'", RelativeLayout.class);
    view2131624145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exam_year, "field 'rl_exam_year' and method 'onClick'");
    target.rl_exam_year = Utils.castView(view, R.id.rl_exam_year, "field 'rl_exam_year'", RelativeLayout.class);
    view2131624146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exam_area, "field 'rl_exam_area' and method 'onClick'");
    target.rl_exam_area = Utils.castView(view, R.id.rl_exam_area, "field 'rl_exam_area'", RelativeLayout.class);
    view2131624147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_major, "field 'rl_major' and method 'onClick'");
    target.rl_major = Utils.castView(view, R.id.rl_major, "field 'rl_major'", RelativeLayout.class);
    view2131624148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company, "field 'rl_company' and method 'onClick'");
    target.rl_company = Utils.castView(view, R.id.rl_company, "field 'rl_company'", RelativeLayout.class);
    view2131624149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_self_introduce, "field 'rl_self_introduce' and method 'onClick'");
    target.rl_self_introduce = Utils.castView(view, R.id.rl_self_introduce, "field 'rl_self_introduce'", RelativeLayout.class);
    view2131624150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The hint labels are only looked up; all ten are required, so a layout lacking any one of
    // them makes binding throw.
    target.tv_phone_hint = Utils.findRequiredViewAsType(source, R.id.tv_phone_hint, "field 'tv_phone_hint'", TextView.class);
    target.tv_my_name_hint = Utils.findRequiredViewAsType(source, R.id.tv_my_name_hint, "field 'tv_my_name_hint'", TextView.class);
    target.tv_my_sex_hint = Utils.findRequiredViewAsType(source, R.id.tv_my_sex_hint, "field 'tv_my_sex_hint'", TextView.class);
    target.tv_my_role_hint = Utils.findRequiredViewAsType(source, R.id.tv_my_role_hint, "field 'tv_my_role_hint'", TextView.class);
    target.tv_area_hint = Utils.findRequiredViewAsType(source, R.id.tv_area_hint, "field 'tv_area_hint'", TextView.class);
    target.tv_exam_year_hint = Utils.findRequiredViewAsType(source, R.id.tv_exam_year_hint, "field 'tv_exam_year_hint'", TextView.class);
    target.tv_exam_area_hint = Utils.findRequiredViewAsType(source, R.id.tv_exam_area_hint, "field 'tv_exam_area_hint'", TextView.class);
    target.tv_major_hint = Utils.findRequiredViewAsType(source, R.id.tv_major_hint, "field 'tv_major_hint'", TextView.class);
    target.tv_company_hint = Utils.findRequiredViewAsType(source, R.id.tv_company_hint, "field 'tv_company_hint'", TextView.class);
    target.tv_self_introduce_hint = Utils.findRequiredViewAsType(source, R.id.tv_self_introduce_hint, "field 'tv_self_introduce_hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before any clearing, so a second unbind
    // call fails the null check instead of clearing twice.
    PersonalInfoUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each activity field drops its reference to the view tree; activity code that reads
    // these fields after unbind gets null.
    target.rl_to_user_info = null;
    target.tv_title_name = null;
    target.iv_title_return = null;
    target.iv_settings = null;
    target.tv_settings = null;
    target.user_face_img = null;
    target.btn_start = null;
    target.rl_my_phone = null;
    target.rl_my_name = null;
    target.rl_my_sex = null;
    target.rl_my_role = null;
    target.rl_area = null;
    target.rl_exam_year = null;
    target.rl_exam_area = null;
    target.rl_major = null;
    target.rl_company = null;
    target.rl_self_introduce = null;
    target.tv_phone_hint = null;
    target.tv_my_name_hint = null;
    target.tv_my_sex_hint = null;
    target.tv_my_role_hint = null;
    target.tv_area_hint = null;
    target.tv_exam_year_hint = null;
    target.tv_exam_area_hint = null;
    target.tv_major_hint = null;
    target.tv_company_hint = null;
    target.tv_self_introduce_hint = null;

    // The listener is removed before the reference is dropped because each anonymous listener
    // holds the activity, and the view could otherwise keep it reachable.
    view2131624141.setOnClickListener(null);
    view2131624141 = null;
    view2131624134.setOnClickListener(null);
    view2131624134 = null;
    view2131624142.setOnClickListener(null);
    view2131624142 = null;
    view2131624143.setOnClickListener(null);
    view2131624143 = null;
    view2131624144.setOnClickListener(null);
    view2131624144 = null;
    view2131624145.setOnClickListener(null);
    view2131624145 = null;
    view2131624146.setOnClickListener(null);
    view2131624146 = null;
    view2131624147.setOnClickListener(null);
    view2131624147 = null;
    view2131624148.setOnClickListener(null);
    view2131624148 = null;
    view2131624149.setOnClickListener(null);
    view2131624149 = null;
    view2131624150.setOnClickListener(null);
    view2131624150 = null;
  }
}
