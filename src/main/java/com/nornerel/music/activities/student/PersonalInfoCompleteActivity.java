/*
 * Shows a profile form whose rows open choosers, text editors or a self-introduction activity,
 * each row's hint TextView bound to a ProfileForm field key. The form is built from
 * UserInfoCache's user base in onCreate, and then initForm registers the rows that depend on the
 * role; subclasses override getLayoutId and initForm to reuse this flow. btn_start saves through
 * the form with a subscriber that, on success, marks the form saved, shows a toast and closes, and
 * on error shows the error message. Activity results are passed back to the form.
 */
package com.nornerel.music.activities.student;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.R;
import com.nornerel.music.activities.common.BaseActivity;
import com.nornerel.music.cache.UserInfoCache;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.data.base.RequestSubscriber;
import com.nornerel.music.data.exception.ApiException;
import com.nornerel.music.fragment.user.ProfileForm;

/**
 * The profile form a first sign-in opens (login status 0): the rows open the choosers and
 * editors of ProfileForm, the rows the chosen role does not fill are hidden with their lines,
 * btn_start saves through User.update and closes.
 */
public class PersonalInfoCompleteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ButterKnife.bind fills these fields in onCreate, so each id must exist in whichever layout
     * getLayoutId returns, the subclass's layout included.
     */
    @BindView(R.id.rl_to_user_info)
    RelativeLayout rl_to_user_info;
    @BindView(R.id.tv_title_name)
    TextView tv_title_name;
    @BindView(R.id.iv_title_return)
    ImageView iv_title_return;
    @BindView(R.id.iv_settings)
    ImageView iv_settings;
    @BindView(R.id.tv_settings)
    TextView tv_settings;
    @BindView(R.id.sdv_user_face)
    SimpleDraweeView sdv_user_face;
    @BindView(R.id.btn_start)
    Button btn_start;
    @BindView(R.id.rl_my_phone)
    RelativeLayout rl_my_phone;
    @BindView(R.id.rl_my_name)
    RelativeLayout rl_my_name;
    @BindView(R.id.rl_my_sex)
    RelativeLayout rl_my_sex;
    @BindView(R.id.rl_my_role)
    RelativeLayout rl_my_role;
    @BindView(R.id.rl_area)
    RelativeLayout rl_area;
    @BindView(R.id.rl_exam_year)
    RelativeLayout rl_exam_year;
    @BindView(R.id.rl_exam_area)
    RelativeLayout rl_exam_area;
    @BindView(R.id.rl_major)
    RelativeLayout rl_major;
    @BindView(R.id.rl_company)
    RelativeLayout rl_company;
    @BindView(R.id.rl_self_introduce)
    RelativeLayout rl_self_introduce;
    @BindView(R.id.tv_phone_hint)
    TextView tv_phone_hint;
    @BindView(R.id.tv_my_name_hint)
    TextView tv_my_name_hint;
    @BindView(R.id.tv_my_sex_hint)
    TextView tv_my_sex_hint;
    @BindView(R.id.tv_my_role_hint)
    TextView tv_my_role_hint;
    @BindView(R.id.tv_area_hint)
    TextView tv_area_hint;
    @BindView(R.id.tv_exam_year_hint)
    TextView tv_exam_year_hint;
    @BindView(R.id.tv_exam_area_hint)
    TextView tv_exam_area_hint;
    @BindView(R.id.tv_major_hint)
    TextView tv_major_hint;
    @BindView(R.id.tv_company_hint)
    TextView tv_company_hint;
    @BindView(R.id.tv_self_introduce_hint)
    TextView tv_self_introduce_hint;
    /**
     * Divider lines are passed with their rows to form.row here; PersonalInfoUpdateActivity
     * registers the same rows without lines.
     */
    @BindView(R.id.v_exam_year_line)
    View v_exam_year_line;
    @BindView(R.id.v_exam_area_line)
    View v_exam_area_line;
    @BindView(R.id.v_major_line)
    View v_major_line;
    @BindView(R.id.v_company_line)
    View v_company_line;

    /**
     * Package-visible so the subclass's initForm can register its rows on this same form.
     */
    ProfileForm form;
    /**
     * Kept between clicks and rebuilt only when needed; see updateSubscriber.
     */
    private RequestSubscriber<RequestResult<Integer>> updateSubscriber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info_complete;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, and going through getLayoutId lets a
        // subclass swap the layout while keeping this binding.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // On this screen the title bar shows its return arrow and hides the settings icon and
        // text.
        iv_title_return.setVisibility(View.VISIBLE);
        iv_settings.setVisibility(View.GONE);
        tv_settings.setVisibility(View.GONE);
        // Each bind pairs a field key with the TextView that shows its value; row, choose and edit
        // below pass the same key strings, so a key names one field across all these calls.
        form = new ProfileForm(UserInfoCache.getInstance().getUserBase())
                .bind("phone", tv_phone_hint).bind("name", tv_my_name_hint).bind("sex", tv_my_sex_hint)
                .bind("role", tv_my_role_hint).bind("area", tv_area_hint).bind("examYear", tv_exam_year_hint)
                .bind("examProvince", tv_exam_area_hint).bind("major", tv_major_hint)
                .bind("company", tv_company_hint).bind("introduce", tv_self_introduce_hint);
        // Called last, once form exists, because initForm and its override both call form.row.
        initForm();
    }

    /** The title and the rows that follow the role. */
    protected void initForm() {
        tv_title_name.setText("完善个人信息");
        form.row("examYear", rl_exam_year, v_exam_year_line).row("examProvince", rl_exam_area, v_exam_area_line)
                .row("major", rl_major, v_major_line).row("company", rl_company, v_company_line);
    }

    @OnClick({R.id.rl_to_user_info, R.id.iv_title_return, R.id.btn_start, R.id.rl_my_name, R.id.rl_my_sex,
            R.id.rl_my_role, R.id.rl_area, R.id.rl_exam_year, R.id.rl_exam_area, R.id.rl_major,
            R.id.rl_company, R.id.rl_self_introduce})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_return:
                finish();
                break;
            // Saving goes through the form with the shared subscriber, whose callbacks decide what
            // happens after the request.
            case R.id.btn_start:
                form.save(updateSubscriber());
                break;
            case R.id.rl_my_name:
                // Free-text fields open an editor through the support fragment manager with a
                // label; choice fields open a chooser with this activity as context.
                form.edit(getSupportFragmentManager(), "name", "姓名");
                break;
            case R.id.rl_my_sex:
                form.choose(this, "sex");
                break;
            case R.id.rl_my_role:
                form.choose(this, "role");
                break;
            case R.id.rl_area:
                form.choose(this, "area");
                break;
            case R.id.rl_exam_year:
                form.choose(this, "examYear");
                break;
            case R.id.rl_exam_area:
                form.choose(this, "examProvince");
                break;
            case R.id.rl_major:
                form.edit(getSupportFragmentManager(), "major", "专业");
                break;
            case R.id.rl_company:
                form.edit(getSupportFragmentManager(), "company", "单位");
                break;
            case R.id.rl_self_introduce:
                // The self-introduction editor is a separate activity started with the form's
                // request code, and its answer returns through onActivityResult.
                startActivityForResult(form.introduceIntent(this), ProfileForm.REQUEST_INTRODUCE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the form, whatever its request code.
        form.onActivityResult(requestCode, resultCode, data);
    }

    private RequestSubscriber<RequestResult<Integer>> updateSubscriber() {
        // A new subscriber is made only when none exists or the last one has unsubscribed, so a
        // tap while the previous one is still subscribed reuses that same object.
        if (updateSubscriber == null || updateSubscriber.isUnsubscribed()) {
            updateSubscriber = new RequestSubscriber<RequestResult<Integer>>() {
                // onBefore and onAfter are empty, so no progress is shown around the request.
                @Override
                public void onBefore() {
                }

                @Override
                public void onComplete(RequestResult<Integer> result) {
                    // The form is marked saved before the toast and finish, and finish closes
                    // whichever subclass is showing.
                    form.saved();
                    toastShort("保存成功");
                    finish();
                }

                @Override
                public void onError(ApiException e) {
                    // On error only the exception's message is shown and the activity stays open,
                    // so the user can try again.
                    toastShort(e.getMessage());
                }

                @Override
                public void onAfter() {
                }
            };
        }
        return updateSubscriber;
    }
}
