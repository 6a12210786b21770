/*
 * Shows a one-field phone number editor and hands the typed text back to whichever screen started
 * it. onCreate inflates the layout and binds views through ButterKnife before initUI runs, because
 * initUI works on the bound fields. The confirm text in the title bar puts the input into the
 * launching Intent under "phone" and returns it with result code 101. The back arrow finishes
 * without setting a result.
 */
package com.nornerel.music.activities.student;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nornerel.music.R;
import com.nornerel.music.activities.common.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class ModifyPhoneNumActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title_name)
    TextView tv_title_name;
    @BindView(R.id.iv_title_return)
    ImageView iv_title_return;
    @BindView(R.id.iv_settings)
    ImageView iv_settings;
    @BindView(R.id.tv_settings)
    TextView tv_settings;
    @BindView(R.id.et_input)
    EditText et_input;

    /**
     * The Intent that launched this screen is reused as the result Intent, so extras the caller
     * sent come back along with "phone".
     */
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        intent = getIntent();

        // The title-bar settings icon is hidden, and its text slot becomes the confirm button that
        // onClick handles.
        tv_title_name.setText("手机号");
        iv_title_return.setVisibility(View.VISIBLE);
        iv_settings.setVisibility(View.GONE);
        tv_settings.setVisibility(View.VISIBLE);
        tv_settings.setText("确定");

        et_input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {                        //监听回车键的
                // This acts only on key release. The key press returns false and still reaches the
                // EditText. Enter hides the keyboard and keeps the typed number, and returning true
                // consumes the release.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {

                    // Hides the soft keyboard for the window that holds the input field; flag 0
                    // adds no extra condition.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with MobclickAgent.onPause below, so the Umeng SDK sees a matching resume and
        // pause for this activity.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    @OnClick({
            R.id.iv_title_return,
            R.id.tv_settings
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_return:
                finish();
                break;
            case R.id.tv_settings:
                // The text goes back exactly as typed, with no trimming or format check, so an
                // empty field returns an empty string.
                String phone = et_input.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putString("phone", phone);
                intent.putExtras(bundle);
                // The caller tells this result apart by code 101 and reads the number from the
                // "phone" extra.
                setResult(101, intent);
                finish();
                break;
        }
    }

    @Override
    public String getDescription() {
        return "edit_phone";
    }
}
