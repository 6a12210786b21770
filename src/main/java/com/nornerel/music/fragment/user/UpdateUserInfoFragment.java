/*
 * Shows and edits the signed-in user's profile: bindForm ties the views to the shared form and
 * labels the role switch, onClick sends every id but the switch to the shared handler, and the
 * switch either changes the form's role in place or launches UpdateExamerFragment. When that
 * fragment returns RESULT_OK under its request code, initWidgets runs again, building a fresh form
 * from the cache and rebinding every view.
 */
package com.nornerel.music.fragment.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.R;
import com.nornerel.music.beans.UserRole;

/**
 * The signed-in user's profile in the newer style. The role switch makes a student or teacher an
 * examer through UpdateExamerFragment (the page then shows the saved user again), and an examer a
 * student, saved with the form.
 */
public class UpdateUserInfoFragment extends ProfileFormFragment {

    @BindView(R.id.yi_avatar)
    SimpleDraweeView avatarImageView;
    @BindView(R.id.yi_phone)
    TextView phoneTextView;
    @BindView(R.id.yi_name)
    TextView nameTextView;
    @BindView(R.id.yi_gender_container)
    RelativeLayout genderContainer;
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
    @BindView(R.id.yi_subject)
    TextView subjectTextView;
    @BindView(R.id.yi_teacher_employer)
    TextView teacherEmployerTextView;
    @BindView(R.id.yi_teacher_introduce)
    TextView teacherIntroduceTextView;
    @BindView(R.id.yi_exam_year_container)
    RelativeLayout examYearContainer;
    @BindView(R.id.yi_exam_province_container)
    RelativeLayout examProvinceContainer;
    @BindView(R.id.yi_subject_container)
    RelativeLayout subjectContainer;
    @BindView(R.id.yi_employer_container)
    RelativeLayout employerContainer;
    @BindView(R.id.yi_introduce_container)
    RelativeLayout introduceContainer;
    @BindView(R.id.yi_role_switch_btn)
    FrameLayout roleSwitchBtn;
    @BindView(R.id.yi_role_switch_text)
    TextView roleSwitchText;
    @BindView(R.id.yi_phone_container)
    RelativeLayout phoneContainer;

    @Override
    protected int getContentView() {
        return R.layout.fragment_update_user_info;
    }

    @Override
    protected void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        setHomeAsUpEnabled(true);
        setTitle("个人资料");
    }

    @Override
    protected void bindForm(ProfileForm form) {
        form.bind("phone", phoneTextView).bind("name", nameTextView).bind("sex", genderTextView)
                .bind("role", roleTextView).bind("area", areaTextView).bind("examYear", examYearTextView)
                .bind("examProvince", examProvinceTextView).bind("major", subjectTextView)
                .bind("company", teacherEmployerTextView).bind("introduce", teacherIntroduceTextView)
                .row("examYear", examYearContainer).row("examProvince", examProvinceContainer)
                .row("major", subjectContainer).row("company", employerContainer);
        // Called after binding so the label reflects the role of the form just built, including
        // after the rebuild in onActivityResult.
        showRoleSwitch();
    }

    private void showRoleSwitch() {
        // The label names the role the switch would move to: an examer sees the student label, and
        // every other role sees the examer label.
        roleSwitchText.setText(form.getRole() == UserRole.EXAMER ? "切换为学生" : "切换为考生");
    }

    @OnClick({R.id.yi_gender_container, R.id.yi_exam_year_container, R.id.yi_exam_province_container,
            R.id.yi_subject_container, R.id.yi_employer_container, R.id.yi_introduce_container,
            R.id.yi_role_switch_btn, R.id.yi_avatar_container, R.id.yi_name_container,
            R.id.yi_area_container, R.id.yi_apply_btn})
    @Override
    public void onClick(View v) {
        // Only the switch is handled here; every other id, apply included, goes to the shared
        // handler.
        if (v.getId() != R.id.yi_role_switch_btn) {
            super.onClick(v);
        } else if (form.getRole() == UserRole.EXAMER) {
            // Setting the role through the form updates the role text and hides the rows the
            // student role does not fill at once; nothing reaches the server until apply is
            // tapped, and the label is refreshed by hand because set does not touch it.
            form.set("role", UserRole.STUDENT.getTitle());
            showRoleSwitch();
        } else {
            // Becoming an examer goes through its own page instead of the form; this page learns
            // the outcome only through onActivityResult.
            UpdateExamerFragment.launch(getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call forwards the result to the current form first, so chooser and
        // introduction answers are handled before the check below.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UpdateExamerFragment.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Rebuilding replaces form, so edits not yet saved on this page give way to the cached
            // user's values.
            initWidgets();
        }
    }
}
