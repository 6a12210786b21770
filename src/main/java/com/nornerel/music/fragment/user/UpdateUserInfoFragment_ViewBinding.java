/*
 * Connects UpdateUserInfoFragment to its layout. The constructor fills the fragment's view fields
 * and gives eleven clickable views listeners that forward to target.onClick. Some views are both a
 * field and a click target, some only a field, and some only a click target. unbind reverses the
 * constructor, clearing every field it set and detaching every listener it added, and it may run
 * only once.
 */
package com.nornerel.music.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.R;

public class UpdateUserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; its null state is what marks the bindings
   * as already cleared.
   */
  private UpdateUserInfoFragment target;

  /**
   * Each of these eleven fields holds one clickable view so unbind can remove its listener; they
   * are named by the view as stored and are not read anywhere else.
   */
  private View view2131296932;

  private View view2131297124;

  private View view2131297086;

  private View view2131297084;

  private View view2131297462;

  private View view2131297073;

  private View view2131297390;

  private View view2131297165;

  private View view2131297273;

  private View view2131296911;

  private View view2131296901;

  @UiThread
  public UpdateUserInfoFragment_ViewBinding(final UpdateUserInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails immediately if the id is missing or the view has the wrong type,
    // so the fragment never sees a null or mis-typed field after binding.
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.yi_avatar, "field 'avatarImageView'", SimpleDraweeView.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.yi_phone, "field 'phoneTextView'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.yi_name, "field 'nameTextView'", TextView.class);
    // The gender row is found once and used two ways: castView stores it as a RelativeLayout
    // field, and the same view gets a click listener.
    view = Utils.findRequiredView(source, R.id.yi_gender_container, "field 'genderContainer' and method 'onClick'");
    target.genderContainer = Utils.castView(view, R.id.yi_gender_container, "field 'genderContainer'", RelativeLayout.class);
    view2131297124 = view;
    // Every listener in this class is debouncing and calls the same target.onClick, so the
    // fragment tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.genderTextView = Utils.findRequiredViewAsType(source, R.id.yi_gender, "field 'genderTextView'", TextView.class);
    target.roleTextView = Utils.findRequiredViewAsType(source, R.id.yi_role, "field 'roleTextView'", TextView.class);
    target.areaTextView = Utils.findRequiredViewAsType(source, R.id.yi_area, "field 'areaTextView'", TextView.class);
    // The exam year and exam province TextViews use the same ids as in the examer screen, so the
    // same chooser-result handling can fill them.
    target.examYearTextView = Utils.findRequiredViewAsType(source, R.id.yi_exam_year, "field 'examYearTextView'", TextView.class);
    target.examProvinceTextView = Utils.findRequiredViewAsType(source, R.id.yi_exam_province, "field 'examProvinceTextView'", TextView.class);
    target.subjectTextView = Utils.findRequiredViewAsType(source, R.id.yi_subject, "field 'subjectTextView'", TextView.class);
    target.teacherEmployerTextView = Utils.findRequiredViewAsType(source, R.id.yi_teacher_employer, "field 'teacherEmployerTextView'", TextView.class);
    target.teacherIntroduceTextView = Utils.findRequiredViewAsType(source, R.id.yi_teacher_introduce, "field 'teacherIntroduceTextView'", TextView.class);
    // The exam year, exam province, subject, employer and introduce rows are kept as fields and
    // also made clickable, so the fragment can show or hide them as well as handle taps.
    view = Utils.findRequiredView(source, R.id.yi_exam_year_container, "field 'examYearContainer' and method 'onClick'");
    target.examYearContainer = Utils.castView(view, R.id.yi_exam_year_container, "field 'examYearContainer'", RelativeLayout.class);
    view2131297086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_exam_province_container, "field 'examProvinceContainer' and method 'onClick'");
    target.examProvinceContainer = Utils.castView(view, R.id.yi_exam_province_container, "field 'examProvinceContainer'", RelativeLayout.class);
    view2131297084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_subject_container, "field 'subjectContainer' and method 'onClick'");
    target.subjectContainer = Utils.castView(view, R.id.yi_subject_container, "field 'subjectContainer'", RelativeLayout.class);
    view2131297462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_employer_container, "field 'employerContainer' and method 'onClick'");
    target.employerContainer = Utils.castView(view, R.id.yi_employer_container, "field 'employerContainer'", RelativeLayout.class);
    view2131297073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_introduce_container, "field 'introduceContainer' and method 'onClick'");
    target.introduceContainer = Utils.castView(view, R.id.yi_introduce_container, "field 'introduceContainer'", RelativeLayout.class);
    view2131297165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The role switch button is bound as a FrameLayout, unlike the RelativeLayout rows, and its
    // label is bound separately just below.
    view = Utils.findRequiredView(source, R.id.yi_role_switch_btn, "field 'roleSwitchBtn' and method 'onClick'");
    target.roleSwitchBtn = Utils.castView(view, R.id.yi_role_switch_btn, "field 'roleSwitchBtn'", FrameLayout.class);
    view2131297390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.roleSwitchText = Utils.findRequiredViewAsType(source, R.id.yi_role_switch_text, "field 'roleSwitchText'", TextView.class);
    // The phone row is bound as a field only; it gets no listener, so taps on it never reach
    // onClick.
    target.phoneContainer = Utils.findRequiredViewAsType(source, R.id.yi_phone_container, "field 'phoneContainer'", RelativeLayout.class);
    // The avatar, name, area and apply views are bound for clicks only; the fragment gets no field
    // for them, and they are tracked here just for unbind.
    view = Utils.findRequiredView(source, R.id.yi_avatar_container, "method 'onClick'");
    view2131296932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_name_container, "method 'onClick'");
    view2131297273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_area_container, "method 'onClick'");
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_apply_btn, "method 'onClick'");
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserInfoFragment target = this.target;
    // Reading target into a local and nulling the field before the rest means a repeated call
    // fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is reset to null, so the fragment cannot reach views of
    // a layout that is being torn down.
    target.avatarImageView = null;
    target.phoneTextView = null;
    target.nameTextView = null;
    target.genderContainer = null;
    target.genderTextView = null;
    target.roleTextView = null;
    target.areaTextView = null;
    target.examYearTextView = null;
    target.examProvinceTextView = null;
    target.subjectTextView = null;
    target.teacherEmployerTextView = null;
    target.teacherIntroduceTextView = null;
    target.examYearContainer = null;
    target.examProvinceContainer = null;
    target.subjectContainer = null;
    target.employerContainer = null;
    target.introduceContainer = null;
    target.roleSwitchBtn = null;
    target.roleSwitchText = null;
    target.phoneContainer = null;

    // Each listener is removed before its holder field is nulled; doing it the other way round
    // would lose the only reference needed to detach it.
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
    view2131297086.setOnClickListener(null);
    view2131297086 = null;
    view2131297084.setOnClickListener(null);
    view2131297084 = null;
    view2131297462.setOnClickListener(null);
    view2131297462 = null;
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
    view2131297165.setOnClickListener(null);
    view2131297165 = null;
    view2131297390.setOnClickListener(null);
    view2131297390 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
    view2131297273.setOnClickListener(null);
    view2131297273 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
  }
}
