/*
 * Connects a RegisterFragment to its form layout. Eleven display views (an avatar image and ten
 * text fields) and six RelativeLayout rows are stored on the fragment. Twelve views get debouncing
 * click listeners, and all of them call the fragment's one onClick with the clicked view. Five
 * rows (exam year, exam province, teacher subject, employer, introduce) are both stored and
 * clickable, phoneContainer is stored only, and avatar, name, gender, role, area, apply and
 * feedback are clickable only. unbind clears every stored field and listener and may run only
 * once.
 */
package com.nornerel.music.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there depends on it.
   */
  private RegisterFragment target;

  /**
   * The twelve View fields below hold the clickable views only so unbind can remove their
   * listeners; the fragment never receives them.
   */
  private View view2131297086;

  private View view2131297084;

  private View view2131297524;

  private View view2131297073;

  private View view2131297165;

  private View view2131296932;

  private View view2131297273;

  private View view2131297124;

  private View view2131297389;

  private View view2131296911;

  private View view2131296901;

  private View view2131297101;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // The avatar is a Fresco SimpleDraweeView, and the lookup fails if the id is absent or the
    // view has another type.
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.yi_avatar, "field 'avatarImageView'", SimpleDraweeView.class);
    // The other ten display fields are all TextViews and are stored only, with no click handling.
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.yi_phone, "field 'phoneTextView'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.yi_name, "field 'nameTextView'", TextView.class);
    target.genderTextView = Utils.findRequiredViewAsType(source, R.id.yi_gender, "field 'genderTextView'", TextView.class);
    target.roleTextView = Utils.findRequiredViewAsType(source, R.id.yi_role, "field 'roleTextView'", TextView.class);
    target.areaTextView = Utils.findRequiredViewAsType(source, R.id.yi_area, "field 'areaTextView'", TextView.class);
    target.examYearTextView = Utils.findRequiredViewAsType(source, R.id.yi_exam_year, "field 'examYearTextView'", TextView.class);
    target.examProvinceTextView = Utils.findRequiredViewAsType(source, R.id.yi_exam_province, "field 'examProvinceTextView'", TextView.class);
    target.teacherSubjectTextView = Utils.findRequiredViewAsType(source, R.id.yi_teacher_subject, "field 'teacherSubjectTextView'", TextView.class);
    target.teacherEmployerTextView = Utils.findRequiredViewAsType(source, R.id.yi_teacher_employer, "field 'teacherEmployerTextView'", TextView.class);
    target.teacherIntroduceTextView = Utils.findRequiredViewAsType(source, R.id.yi_teacher_introduce, "field 'teacherIntroduceTextView'", TextView.class);
    // For rows that are both a field and a click target, the view is found once, cast to
    // RelativeLayout for the field and then given the listener. The description names both uses so
    // a missing-view error mentions each.
    view = Utils.findRequiredView(source, R.id.yi_exam_year_container, "field 'examYearContainer' and method 'onClick'");
    target.examYearContainer = Utils.castView(view, R.id.yi_exam_year_container, "field 'examYearContainer'", RelativeLayout.class);
    view2131297086 = view;
    // Every listener in this constructor forwards to the same onClick, so the fragment can tell
    // the rows, the apply button and feedback apart only by the view passed in.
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
    view = Utils.findRequiredView(source, R.id.yi_teacher_subject_container, "field 'teacherSubjectContainer' and method 'onClick'");
    target.teacherSubjectContainer = Utils.castView(view, R.id.yi_teacher_subject_container, "field 'teacherSubjectContainer'", RelativeLayout.class);
    view2131297524 = view;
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
    // phoneContainer is bound as a field only and gets no click listener.
    target.phoneContainer = Utils.findRequiredViewAsType(source, R.id.yi_phone_container, "field 'phoneContainer'", RelativeLayout.class);
    // From here on the views are click targets only; no fragment field keeps them.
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
    view = Utils.findRequiredView(source, R.id.yi_gender_container, "method 'onClick'");
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_role_container, "method 'onClick'");
    view2131297389 = view;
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
    // The apply button and the feedback view use the same onClick as the form rows.
    view = Utils.findRequiredView(source, R.id.yi_apply_btn, "method 'onClick'");
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_feedback, "method 'onClick'");
    view2131297101 = view;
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
    RegisterFragment target = this.target;
    // A second unbind throws here rather than failing on the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all seventeen stored views, eleven display views and six rows, so the fragment no
    // longer refers to this layout.
    target.avatarImageView = null;
    target.phoneTextView = null;
    target.nameTextView = null;
    target.genderTextView = null;
    target.roleTextView = null;
    target.areaTextView = null;
    target.examYearTextView = null;
    target.examProvinceTextView = null;
    target.teacherSubjectTextView = null;
    target.teacherEmployerTextView = null;
    target.teacherIntroduceTextView = null;
    target.examYearContainer = null;
    target.examProvinceContainer = null;
    target.teacherSubjectContainer = null;
    target.employerContainer = null;
    target.introduceContainer = null;
    target.phoneContainer = null;

    // Each of the twelve listened views has its listener removed before its reference is dropped,
    // so no view points back at the fragment through a listener.
    view2131297086.setOnClickListener(null);
    view2131297086 = null;
    view2131297084.setOnClickListener(null);
    view2131297084 = null;
    view2131297524.setOnClickListener(null);
    view2131297524 = null;
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
    view2131297165.setOnClickListener(null);
    view2131297165 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
    view2131297273.setOnClickListener(null);
    view2131297273 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
    view2131297389.setOnClickListener(null);
    view2131297389 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
    view2131297101.setOnClickListener(null);
    view2131297101 = null;
  }
}
