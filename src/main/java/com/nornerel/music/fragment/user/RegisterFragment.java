/*
 * Fills in the profile after a first sign-in: bindForm ties each field's TextView and the
 * role-dependent containers to the shared form, and onClick keeps the role chooser for itself
 * while every other listed id goes to the shared handler. A chosen role comes back through the
 * chooser result, updates the role text and shows or hides the registered rows.
 */
package com.nornerel.music.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.R;

/**
 * The profile form after a first sign-in, in the newer style: the role is chosen here.
 */
public class RegisterFragment extends ProfileFormFragment {

    @BindView(R.id.yi_avatar)
    SimpleDraweeView avatarImageView;
    @BindView(R.id.yi_phone)
    TextView phoneTextView;
    @BindView(R.id.yi_name)
    TextView nameTextView;
    @BindView(R.id.yi_gender)
    TextView genderTextView;
    @BindView(R.id.yi_role)
    TextView roleTextView;
    @BindView(R.id.yi_area)
    TextView areaTextView;
    @BindView(R.id.yi_exam_year)
    TextView examYearTextView;
    @BindView(R.id.yi_exam_province)
    TextView examProvinceTextView;
    @BindView(R.id.yi_teacher_subject)
    TextView teacherSubjectTextView;
    @BindView(R.id.yi_teacher_employer)
    TextView teacherEmployerTextView;
    @BindView(R.id.yi_teacher_introduce)
    TextView teacherIntroduceTextView;
    @BindView(R.id.yi_exam_year_container)
    RelativeLayout examYearContainer;
    @BindView(R.id.yi_exam_province_container)
    RelativeLayout examProvinceContainer;
    @BindView(R.id.yi_teacher_subject_container)
    RelativeLayout teacherSubjectContainer;
    @BindView(R.id.yi_employer_container)
    RelativeLayout employerContainer;
    /**
     * The introduce and phone containers are bound here but never passed to row, so the form never
     * hides them, whatever the role.
     */
    @BindView(R.id.yi_introduce_container)
    RelativeLayout introduceContainer;
    @BindView(R.id.yi_phone_container)
    RelativeLayout phoneContainer;

    @Override
    protected int getContentView() {
        return R.layout.fragment_register;
    }

    @Override
    protected void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        setHomeAsUpEnabled(true);
        setTitle("完善个人信息");
    }

    @Override
    protected void bindForm(ProfileForm form) {
        // Each bind shows the form's current value at once, and each row call reapplies visibility
        // from the current role, so after the last call all four containers match it; a role whose
        // fills rejects examYear, for example, leaves examYearContainer gone.
        form.bind("phone", phoneTextView).bind("name", nameTextView).bind("sex", genderTextView)
                .bind("role", roleTextView).bind("area", areaTextView).bind("examYear", examYearTextView)
                .bind("examProvince", examProvinceTextView).bind("major", teacherSubjectTextView)
                .bind("company", teacherEmployerTextView).bind("introduce", teacherIntroduceTextView)
                .row("examYear", examYearContainer).row("examProvince", examProvinceContainer)
                .row("major", teacherSubjectContainer).row("company", employerContainer);
    }

    @OnClick({R.id.yi_exam_year_container, R.id.yi_exam_province_container, R.id.yi_teacher_subject_container,
            R.id.yi_employer_container, R.id.yi_introduce_container, R.id.yi_avatar_container,
            R.id.yi_name_container, R.id.yi_gender_container, R.id.yi_role_container, R.id.yi_area_container,
            R.id.yi_apply_btn, R.id.yi_feedback})
    @Override
    public void onClick(View v) {
        // The shared onClick has no role case, so the role chooser opens here; the chosen title
        // returns through the chooser result to the form's set, which swaps the role and reruns
        // the row visibility.
        if (v.getId() == R.id.yi_role_container) {
            form.choose(getActivity(), "role");
        } else {
            super.onClick(v);
        }
    }
}
