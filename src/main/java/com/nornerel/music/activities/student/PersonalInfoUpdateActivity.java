package com.nornerel.music.activities.student;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.R;

/**
 * The signed-in user's profile form, filled from UserInfoCache: as PersonalInfoCompleteActivity,
 * with the role shown but not chosen here and no divider lines.
 */
public class PersonalInfoUpdateActivity extends PersonalInfoCompleteActivity {

    @BindView(R.id.user_face_img)
    SimpleDraweeView user_face_img;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info_update;
    }

    @Override
    protected void initForm() {
        tv_title_name.setText("个人资料");
        form.row("examYear", rl_exam_year).row("examProvince", rl_exam_area).row("major", rl_major)
                .row("company", rl_company);
    }
}
