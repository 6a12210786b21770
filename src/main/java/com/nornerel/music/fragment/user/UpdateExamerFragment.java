/*
 * Collects a user's exam year and an optional exam province, then saves them as the EXAMER role.
 * Tapping a row opens CommonChooseListFragment with a list of options and the id of the TextView
 * to fill. onActivityResult writes the picked text into that view, and for the province it also
 * resolves the Province object into examProvince. submit reads the year text and examProvince,
 * sends them through User.update, and the shared subscriber, once the server accepts, updates the
 * cached UserBase, reports RESULT_OK and closes the screen.
 */
package com.nornerel.music.fragment.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.nornerel.music.R;
import com.nornerel.music.base.FragmentParameter;
import com.nornerel.music.base.fragment.AbsFragment;
import com.nornerel.music.beans.UserInfoDetail;
import com.nornerel.music.beans.UserRole;
import com.nornerel.music.cache.AreaCache;
import com.nornerel.music.cache.UserInfoCache;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.data.base.RequestSubscriber;
import com.nornerel.music.data.exception.ApiException;
import com.nornerel.music.domain.User;
import com.nornerel.music.fragment.CommonChooseListFragment;
import com.nornerel.music.helper.dao.Province;
import com.nornerel.music.helper.dao.UserBase;
import com.nornerel.music.util.Logger;
import com.nornerel.music.util.UIHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class UpdateExamerFragment extends AbsFragment {
    /**
     * Request code passed to jumpFragmentForResult, so the caller can recognise this screen's
     * RESULT_OK in its own onActivityResult.
     */
    public final static int REQUEST_CODE = 10392;

    @BindView(R.id.yi_exam_year)
    TextView examYearTextView;
    @BindView(R.id.yi_exam_province)
    TextView examProvinceTextView;

    /**
     * Stays null until a province is picked in onActivityResult; while null, the province is left
     * out of both the request and the cached Examer.
     */
    private Province examProvince;
    /**
     * Kept across submits so repeated taps reuse one subscriber until it unsubscribes; see
     * updateUserInfoRequestSubscriber().
     */
    private RequestSubscriber<RequestResult<Integer>> updateUserInfoRequestSubscriber;

    /**
     * Opens this screen for a result with an empty argument Bundle, no preparatory loading, a
     * visible action bar and swipe-back enabled.
     */
    public static void launch(Activity activity) {
        FragmentParameter fragmentParameter = new FragmentParameter(UpdateExamerFragment.class);
        fragmentParameter.setParams(new Bundle());
        fragmentParameter.setRequestCode(REQUEST_CODE);
        fragmentParameter.setPrepareLoading(false);
        fragmentParameter.setActionBarVisible(true);
        fragmentParameter.setEnableSwipeBack(true);
        UIHelper.jumpFragmentForResult(activity, fragmentParameter);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_update_examer;
    }

    @Override
    protected void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        setHomeAsUpEnabled(true);
        setTitle("完善考生信息");
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
    }

    @Override
    @OnClick({R.id.yi_exam_year_container, R.id.yi_exam_province_container, R.id.yi_apply_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yi_exam_year_container:
                // The view id sent with the list comes back in the result extras, so
                // onActivityResult knows which TextView to fill; the view's current text is passed
                // along too.
                CommonChooseListFragment.launch(getActivity(), "选择报考年份", R.id.yi_exam_year, getExamYearString(), this.examYearTextView.getText().toString());
                break;
            case R.id.yi_exam_province_container:
                CommonChooseListFragment.launch(getActivity(), "选择地区", R.id.yi_exam_province, getProvinceString(), this.examProvinceTextView.getText().toString());
                break;
            case R.id.yi_apply_btn:
                submit();
                break;
        }
    }

    private void submit() {
        // Only the year is required; if no year has been chosen, a toast is shown and nothing is
        // sent.
        if (TextUtils.isEmpty(this.examYearTextView.getText())) {
            toastMessage("请选择高考年份");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("examYear", this.examYearTextView.getText().toString());
        if (this.examProvince != null) {
            // The province is sent as its numeric id in decimal text, e.g. a pid of 11 becomes
            // "11", not as the name shown on screen.
            map.put("examProvince", this.examProvince.getPid().intValue() + "");
        }
        User.update(UserRole.EXAMER.getValue(), map, updateUserInfoRequestSubscriber());
    }

    private ArrayList<String> getProvinceString() {
        ArrayList<String> strings = new ArrayList<>();
        // Only names go to the chooser, so onActivityResult must map the returned name back to a
        // Province through AreaCache.
        for (Province province : AreaCache.getInstance().getProvinceList()) {
            strings.add(province.getName());
        }
        return strings;
    }

    private ArrayList<String> getExamYearString() {
        ArrayList<String> strings = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Lists ten years in a row starting at the current one: if the calendar year is Y, the
        // options are Y, Y+1 … Y+9.
        for (int i = 0; i < 10; i++) {
            strings.add(String.valueOf(calendar.get(Calendar.YEAR) + i));
        }
        return strings;
    }

    private RequestSubscriber<RequestResult<Integer>> updateUserInfoRequestSubscriber() {
        // A new subscriber is built only when none exists yet or the previous one has
        // unsubscribed; otherwise the same instance is returned.
        if (updateUserInfoRequestSubscriber == null || updateUserInfoRequestSubscriber.isUnsubscribed()) {
            updateUserInfoRequestSubscriber = new RequestSubscriber<RequestResult<Integer>>() {
                @Override
                public void onBefore() {

                }

                @Override
                public void onAfter() {
                }

                @Override
                public void onComplete(RequestResult<Integer> integerRequestResult) {
                    // A null result or any nonzero code counts as failure and goes to the same
                    // onError path as a request error.
                    if (integerRequestResult == null || integerRequestResult.getCode() != 0) {
                        onError(new ApiException(integerRequestResult));
                    } else {
                        // Mirrors the accepted change in the local cache so the rest of the app
                        // sees the new role without fetching again.
                        UserBase userBase = UserInfoCache.getInstance().getUserBase();
                        userBase.setRoleId((long) UserRole.EXAMER.getValue());

                        UserInfoDetail.Examer examer = new UserInfoDetail.Examer();
                        // Parses the same year text that submit sent; that text came from the
                        // numeric year list and was checked non-empty before sending.
                        examer.setExamYear(Integer.valueOf(examYearTextView.getText().toString()));
                        if (examProvince != null) {
                            examer.setExamProvince(examProvince.getPid().intValue());
                        }
                        // The examer details are stored on the cached user as a JSON string in the
                        // ext-info field.
                        userBase.setExtInfo(JSON.toJSONString(examer));
                        UserInfoCache.getInstance().saveUserInfo(userBase);

                        // The result must be set before finish so the caller that used
                        // REQUEST_CODE receives RESULT_OK.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onError(ApiException e) {
                    // Failures only show a toast and are logged; the screen stays open so the user
                    // can try again.
                    toastMessage(e.getMessage());
                    Logger.e("UpdateUserInfoFragment", e.getMessage());
                }
            };
        }
        return updateUserInfoRequestSubscriber;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 1421 and non-null extras are handled; others pass through
        // the super call only.
        if (requestCode == 1421 && data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            int viewId = bundle.getInt("args.viewId");
            String result = bundle.getString("args.result");
            // Finds the target by the returned id, so one handler serves both the year and the
            // province rows.
            View view = findViewById(viewId);
            if (view instanceof TextView) {
                ((TextView) view).setText(result);
            }
            if (viewId == R.id.yi_exam_province) {
                // The year needs no lookup because submit reads it straight from its TextView, but
                // the province must be resolved to an object for its pid.
                examProvince = AreaCache.getInstance().getProvinceByName(result);
            }
        }
    }
}
