package com.nornerel.music.fragment.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornerel.music.activities.student.ModifySelfIntroduceActivity;
import com.nornerel.music.beans.UserInfoDetail;
import com.nornerel.music.beans.UserRole;
import com.nornerel.music.cache.AreaCache;
import com.nornerel.music.cache.UserInfoCache;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.domain.User;
import com.nornerel.music.fragment.CommonChooseListFragment;
import com.nornerel.music.helper.dao.Province;
import com.nornerel.music.helper.dao.UserBase;
import com.nornerel.music.widget.EditInfoDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * The profile form behind the sign-in and profile screens. It keeps the values by the names
 * User.update sends (name, sex, area, examYear, examProvince, major, company, introduce; phone
 * and role only shown), the TextView showing each, and the rows that UserRole.fills hides for
 * the chosen role. The screens send their rows here: choose (CommonChooseListFragment), edit
 * (EditInfoDialog), introduceIntent (ModifySelfIntroduceActivity), and results to
 * onActivityResult.
 */
public class ProfileForm {
    /** Request code of ModifySelfIntroduceActivity, which answers with result code 401. */
    public static final int REQUEST_INTRODUCE = 401;

    private final UserBase user;
    private final Map<String, String> values = new HashMap<>();
    private final Map<String, TextView> views = new HashMap<>();
    private final Map<String, View[]> rows = new HashMap<>();
    private UserRole role;

    public ProfileForm(UserBase user) {
        this.user = user == null ? new UserBase() : user;
        JSONObject json = (JSONObject) JSON.toJSON(this.user);
        for (String key : json.keySet()) values.put(key, json.getString(key));
        UserInfoDetail.Examer examer = JSON.parseObject(this.user.getExtInfo(), UserInfoDetail.Examer.class);
        if (examer != null && examer.getExamYear() > 0) values.put("examYear", String.valueOf(examer.getExamYear()));
        for (Province province : AreaCache.getInstance().getProvinceList()) {
            if (examer != null && province.getPid() == examer.getExamProvince()) values.put("examProvince", province.getName());
        }
        role = UserRole.of(this.user.getRoleId());
        values.put("role", role.getTitle());
    }

    public UserRole getRole() {
        return role;
    }

    /** The view showing the value of key; it shows the current value at once. */
    public ProfileForm bind(String key, TextView view) {
        views.put(key, view);
        view.setText(values.get(key));
        return this;
    }

    /** Views shown only while the role fills key. */
    public ProfileForm row(String key, View... row) {
        rows.put(key, row);
        showRows();
        return this;
    }

    public void set(String key, String value) {
        values.put(key, value);
        if (views.containsKey(key)) views.get(key).setText(value);
        if (key.equals("role")) {
            role = UserRole.of(value);
            showRows();
        }
    }

    private void showRows() {
        for (Map.Entry<String, View[]> row : rows.entrySet()) {
            for (View view : row.getValue()) view.setVisibility(role.fills(row.getKey()) ? View.VISIBLE : View.GONE);
        }
    }

    /** Opens the chooser of key (sex, role, area, examYear or examProvince). */
    public void choose(Activity activity, String key) {
        ArrayList<String> items = new ArrayList<>();
        String title = "选择地区";
        if (key.equals("sex")) {
            title = "选择性别";
            items.addAll(Arrays.asList("男", "女"));
        } else if (key.equals("role")) {
            title = "选择身份";
            for (UserRole r : UserRole.values()) items.add(r.getTitle());
        } else if (key.equals("examYear")) {
            title = "选择报考年份";
            for (int i = 0; i < 10; i++) items.add(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + i));
        } else {
            for (Province province : AreaCache.getInstance().getProvinceList()) items.add(province.getName());
        }
        CommonChooseListFragment.launch(activity, title, views.get(key).getId(), items, values.get(key));
    }

    /** Opens the text editor of key, titled title. */
    public void edit(FragmentManager fragmentManager, final String key, String title) {
        final EditInfoDialog dialog = new EditInfoDialog();
        dialog.setDialogTitle(title);
        dialog.setDialogInfoLength(30);
        dialog.setEditHint("请输入" + title);
        dialog.setOnEditInfoActionInterface(new EditInfoDialog.OnEditInfoActionInterface() {
            @Override
            public void onSubmit(String value) {
                if (!value.isEmpty()) set(key, value);
                dialog.dismissAllowingStateLoss();
            }

            @Override
            public void onCancel() {
                dialog.dismissAllowingStateLoss();
            }
        });
        dialog.show(fragmentManager, key);
    }

    /** Starts ModifySelfIntroduceActivity on the current text; answer with REQUEST_INTRODUCE. */
    public Intent introduceIntent(Context context) {
        return new Intent(context, ModifySelfIntroduceActivity.class).putExtra("default", values.get("introduce"));
    }

    /** Takes a chooser's or the introduction editor's answer. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) return;
        if (requestCode == CommonChooseListFragment.REQUEST_CODE) {
            int viewId = data.getIntExtra(CommonChooseListFragment.ARGS_VIEW_ID, 0);
            for (Map.Entry<String, TextView> view : views.entrySet()) {
                if (view.getValue().getId() == viewId) set(view.getKey(), data.getStringExtra(CommonChooseListFragment.ARGS_RESULT));
            }
        } else if (resultCode == 401) {
            set("introduce", data.getStringExtra("self"));
        }
    }

    /** The filled fields the role asks for, as User.update sends them. */
    private Map<String, String> fields() {
        Map<String, String> fields = new HashMap<>();
        for (String key : new String[]{"name", "sex", "area", "examYear", "examProvince", "major", "company", "introduce"}) {
            if (role.fills(key) && !TextUtils.isEmpty(values.get(key))) fields.put(key, values.get(key));
        }
        if (fields.containsKey("examProvince")) {
            fields.put("examProvince", String.valueOf(AreaCache.getInstance().getProvinceByName(fields.get("examProvince")).getPid()));
        }
        return fields;
    }

    public void save(Subscriber<RequestResult<Integer>> subscriber) {
        User.update(role.getValue(), fields(), subscriber);
    }

    /** After a save: the cached user takes the saved fields (an examer's exam ones in extInfo). */
    public void saved() {
        Map<String, String> fields = fields();
        JSONObject json = (JSONObject) JSON.toJSON(user);
        json.putAll(fields);
        json.put("roleId", role.getValue());
        if (role == UserRole.EXAMER) {
            json.put("extInfo", JSON.toJSONString(JSON.parseObject(JSON.toJSONString(fields), UserInfoDetail.Examer.class)));
        }
        UserInfoCache.getInstance().saveUserInfo(json.toJavaObject(UserBase.class));
    }
}
