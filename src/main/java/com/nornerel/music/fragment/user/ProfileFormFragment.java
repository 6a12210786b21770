/*
 * Shares one flow across the profile pages: initWidgets builds a ProfileForm from the cached user
 * and lets the subclass bind its views, onClick turns each shared row into a form chooser or
 * editor, results coming back to the fragment are forwarded to the form, and apply sends the form
 * through a subscriber that on success writes the saved fields to the cache and closes the page.
 * Subclasses reach this onClick only for the ids listed in their own OnClick bindings.
 */
package com.nornerel.music.fragment.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nornerel.music.R;
import com.nornerel.music.base.fragment.AbsFragment;
import com.nornerel.music.cache.UserInfoCache;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.data.base.RequestSubscriber;
import com.nornerel.music.data.exception.ApiException;

/**
 * The newer profile pages (UpdateUserInfoFragment, RegisterFragment): the form from
 * UserInfoCache, the rows both share, the answers of choosers and editors, and the apply button,
 * which saves through User.update and closes with RESULT_OK.
 */
public abstract class ProfileFormFragment extends AbsFragment {
    /**
     * Package-private so the subclasses can read the role and call set; it is replaced each time
     * initWidgets runs.
     */
    ProfileForm form;
    private RequestSubscriber<RequestResult<Integer>> updateSubscriber;

    /** Binds a form on the cached user to this page's views. */
    protected abstract void bindForm(ProfileForm form);

    @Override
    protected void initWidgets() {
        super.initWidgets();
        // The form copies the cached user at this moment, so a page rebuilt after the cache
        // changed shows the new values.
        form = new ProfileForm(UserInfoCache.getInstance().getUserBase());
        bindForm(form);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yi_name_container:
                form.edit(getChildFragmentManager(), "name", "姓名");
                break;
            case R.id.yi_gender_container:
                form.choose(getActivity(), "sex");
                break;
            case R.id.yi_area_container:
                form.choose(getActivity(), "area");
                break;
            case R.id.yi_exam_year_container:
                form.choose(getActivity(), "examYear");
                break;
            case R.id.yi_exam_province_container:
                form.choose(getActivity(), "examProvince");
                break;
            case R.id.yi_subject_container:
            // Both subject rows edit the same major field, so whichever of the two ids a layout
            // uses reaches one key.
            case R.id.yi_teacher_subject_container:
                form.edit(getChildFragmentManager(), "major", "专业");
                break;
            case R.id.yi_employer_container:
                form.edit(getChildFragmentManager(), "company", "单位");
                break;
            case R.id.yi_introduce_container:
                // The introduction editor's answer arrives in onActivityResult below and is passed
                // to the form, which picks it out by its result code.
                startActivityForResult(form.introduceIntent(getContext()), ProfileForm.REQUEST_INTRODUCE);
                break;
            case R.id.yi_apply_btn:
                form.save(updateSubscriber());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        form.onActivityResult(requestCode, resultCode, data);
    }

    private RequestSubscriber<RequestResult<Integer>> updateSubscriber() {
        // A subscriber that is still subscribed is handed out again, so a second apply tap during
        // a request reuses it instead of creating another.
        if (updateSubscriber == null || updateSubscriber.isUnsubscribed()) {
            updateSubscriber = new RequestSubscriber<RequestResult<Integer>>() {
                @Override
                public void onBefore() {
                    showLockLoading();
                }

                @Override
                public void onComplete(RequestResult<Integer> result) {
                    // The cache is written before setResult and finish, so it already holds the
                    // saved fields by the time this page closes.
                    form.saved();
                    toastMessage("保存成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                }

                @Override
                public void onError(ApiException e) {
                    // On error the page stays open with its values, so apply can be tapped again.
                    toastMessage(e.getMessage());
                }

                @Override
                public void onAfter() {
                    hideLockLoading();
                }
            };
        }
        return updateSubscriber;
    }
}
