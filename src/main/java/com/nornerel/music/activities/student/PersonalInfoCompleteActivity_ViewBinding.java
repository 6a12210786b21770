/*
 * Wires PersonalInfoCompleteActivity's fields to the views of its layout and forwards taps on
 * twelve of them to the activity's single onClick. The constructor resolves each view by id in one
 * pass, so a layout missing any of them fails with an exception that names the field. Views that
 * take clicks are also stored in private fields. unbind runs once per binding: it nulls the
 * activity's view fields, strips the listeners from the stored views, then drops its own
 * references. The phone row and the title-bar settings views are bound but get no click handler
 * here.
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

public class PersonalInfoCompleteActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which makes it refuse a second call.
   */
  private PersonalInfoCompleteActivity target;

  /**
   * One field per clickable view, held only so unbind can remove its listener; views bound without
   * a handler have no entry here.
   */
  private View rlToUserInfoClick;
  private View titleReturnClick;
  private View btnStartClick;
  private View rlMyNameClick;
  private View rlMySexClick;
  private View rlMyRoleClick;
  private View rlAreaClick;
  private View rlExamYearClick;
  private View rlExamAreaClick;
  private View rlMajorClick;
  private View rlCompanyClick;
  private View rlSelfIntroduceClick;

  @UiThread
  public PersonalInfoCompleteActivity_ViewBinding(PersonalInfoCompleteActivity target) {
    // Defaults the search root to the window decor view, so the activity's content view has to be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoCompleteActivity_ViewBinding(final PersonalInfoCompleteActivity target,
      View source) {
    // target is stored first so that unbind can later find and clear the activity's fields.
    this.target = target;

    View view;
    // findRequiredView followed by castView handles views that need both a field and a listener:
    // the view is found once, checked against its field type, stored, and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_to_user_info, "field 'rl_to_user_info' and method 'onClick'");
    target.rl_to_user_info = Utils.castView(view, R.id.rl_to_user_info, "field 'rl_to_user_info'", RelativeLayout.class);
    rlToUserInfoClick = view;
    // Each listener in this constructor calls the same target.onClick with the tapped view, so the
    // activity has to dispatch on the view id. The debouncing base class drops a repeat tap that
    // arrives before clicks are re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'iv_title_return' and method 'onClick'");
    target.iv_title_return = Utils.castView(view, R.id.iv_title_return, "field 'iv_title_return'", ImageView.class);
    titleReturnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both title-bar settings views are bound here only as fields, with no click handler, unlike
    // on the edit screens.
    target.iv_settings = Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'iv_settings'", ImageView.class);
    target.tv_settings = Utils.findRequiredViewAsType(source, R.id.tv_settings, "field 'tv_settings'", TextView.class);
    // The avatar is a Fresco SimpleDraweeView; a plain ImageView under this id would fail the type
    // check.
    target.sdv_user_face = Utils.findRequiredViewAsType(source, R.id.sdv_user_face, "field 'sdv_user_face'", SimpleDraweeView.class);
    // The start button's taps go to the same onClick as the rows.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'onClick'");
    target.btn_start = Utils.castView(view, R.id.btn_start, "field 'btn_start'", Button.class);
    btnStartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone row gets a field but no listener, so tapping it does nothing through this binding.
    target.rl_my_phone = Utils.findRequiredViewAsType(source, R.id.rl_my_phone, "field 'rl_my_phone'", RelativeLayout.class);
    // From here, each profile row from name through self introduction is bound the same way: a
    // field, a stored view and a forwarding listener.
    view = Utils.findRequiredView(source, R.id.rl_my_name, "field 'rl_my_name' and method 'onClick'");
    target.rl_my_name = Utils.castView(view, R.id.rl_my_name, "field 'rl_my_name'", RelativeLayout.class);
    rlMyNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_sex, "field 'rl_my_sex' and method 'onClick'");
    target.rl_my_sex = Utils.castView(view, R.id.rl_my_sex, "field 'rl_my_sex'", RelativeLayout.class);
    rlMySexClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_role, "field 'rl_my_role' and method 'onClick'");
    target.rl_my_role = Utils.castView(view, R.id.rl_my_role, "field 'rl_my_role'", RelativeLayout.class);
    rlMyRoleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_area, "field 'rl_area' and method 'onClick'");
    target.rl_area = Utils.castView(view, R.id.rl_area, "field 'rl_area'", RelativeLayout.class);
    rlAreaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exam_year, "field 'rl_exam_year' and method 'onClick'");
    target.rl_exam_year = Utils.castView(view, R.id.rl_exam_year, "field 'rl_exam_year'", RelativeLayout.class);
    rlExamYearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exam_area, "field 'rl_exam_area' and method 'onClick'");
    target.rl_exam_area = Utils.castView(view, R.id.rl_exam_area, "field 'rl_exam_area'", RelativeLayout.class);
    rlExamAreaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_major, "field 'rl_major' and method 'onClick'");
    target.rl_major = Utils.castView(view, R.id.rl_major, "field 'rl_major'", RelativeLayout.class);
    rlMajorClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company, "field 'rl_company' and method 'onClick'");
    target.rl_company = Utils.castView(view, R.id.rl_company, "field 'rl_company'", RelativeLayout.class);
    rlCompanyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_self_introduce, "field 'rl_self_introduce' and method 'onClick'");
    target.rl_self_introduce = Utils.castView(view, R.id.rl_self_introduce, "field 'rl_self_introduce'", RelativeLayout.class);
    rlSelfIntroduceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The hint text views for each row follow, bound only as fields; the exam area hint comes
    // last, after the divider lines.
    target.tv_phone_hint = Utils.findRequiredViewAsType(source, R.id.tv_phone_hint, "field 'tv_phone_hint'", TextView.class);
    target.tv_my_name_hint = Utils.findRequiredViewAsType(source, R.id.tv_my_name_hint, "field 'tv_my_name_hint'", TextView.class);
    target.tv_my_sex_hint = Utils.findRequiredViewAsType(source, R.id.tv_my_sex_hint, "field 'tv_my_sex_hint'", TextView.class);
    target.tv_my_role_hint = Utils.findRequiredViewAsType(source, R.id.tv_my_role_hint, "field 'tv_my_role_hint'", TextView.class);
    target.tv_area_hint = Utils.findRequiredViewAsType(source, R.id.tv_area_hint, "field 'tv_area_hint'", TextView.class);
    target.tv_exam_year_hint = Utils.findRequiredViewAsType(source, R.id.tv_exam_year_hint, "field 'tv_exam_year_hint'", TextView.class);
    target.tv_major_hint = Utils.findRequiredViewAsType(source, R.id.tv_major_hint, "field 'tv_major_hint'", TextView.class);
    target.tv_company_hint = Utils.findRequiredViewAsType(source, R.id.tv_company_hint, "field 'tv_company_hint'", TextView.class);
    target.tv_self_introduce_hint = Utils.findRequiredViewAsType(source, R.id.tv_self_introduce_hint, "field 'tv_self_introduce_hint'", TextView.class);
    // The divider lines are fetched with findRequiredView and kept as plain View, so only their
    // presence is checked, not their class.
    target.v_exam_year_line = Utils.findRequiredView(source, R.id.v_exam_year_line, "field 'v_exam_year_line'");
    target.v_exam_area_line = Utils.findRequiredView(source, R.id.v_exam_area_line, "field 'v_exam_area_line'");
    target.v_major_line = Utils.findRequiredView(source, R.id.v_major_line, "field 'v_major_line'");
    target.v_company_line = Utils.findRequiredView(source, R.id.v_company_line, "field 'v_company_line'");
    // The exam area hint is bound apart from the other hints but unbound the same way, at the end
    // of the list.
    target.tv_exam_area_hint = Utils.findRequiredViewAsType(source, R.id.tv_exam_area_hint, "field 'tv_exam_area_hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field bound in the constructor is nulled here, 31 in all, so none of these
    // activity fields still points at a view after unbinding.
    target.rl_to_user_info = null;
    target.tv_title_name = null;
    target.iv_title_return = null;
    target.iv_settings = null;
    target.tv_settings = null;
    target.sdv_user_face = null;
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
    target.tv_major_hint = null;
    target.tv_company_hint = null;
    target.tv_self_introduce_hint = null;
    target.v_exam_year_line = null;
    target.v_exam_area_line = null;
    target.v_major_line = null;
    target.v_company_line = null;
    target.tv_exam_area_hint = null;

    // Listeners are removed from the stored views and not through the activity fields, which were
    // nulled above; the order of these pairs does not matter.
    rlToUserInfoClick.setOnClickListener(null);
    rlToUserInfoClick = null;
    titleReturnClick.setOnClickListener(null);
    titleReturnClick = null;
    btnStartClick.setOnClickListener(null);
    btnStartClick = null;
    rlMyNameClick.setOnClickListener(null);
    rlMyNameClick = null;
    rlMySexClick.setOnClickListener(null);
    rlMySexClick = null;
    rlMyRoleClick.setOnClickListener(null);
    rlMyRoleClick = null;
    rlAreaClick.setOnClickListener(null);
    rlAreaClick = null;
    rlExamYearClick.setOnClickListener(null);
    rlExamYearClick = null;
    rlExamAreaClick.setOnClickListener(null);
    rlExamAreaClick = null;
    rlMajorClick.setOnClickListener(null);
    rlMajorClick = null;
    rlCompanyClick.setOnClickListener(null);
    rlCompanyClick = null;
    // A new clickable view needs a new private field, a listener in the constructor and a matching
    // pair here, or its listener stays attached after unbind.
    rlSelfIntroduceClick.setOnClickListener(null);
    rlSelfIntroduceClick = null;
  }
}
