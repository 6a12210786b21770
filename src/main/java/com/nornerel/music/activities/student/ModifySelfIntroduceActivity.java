/*
 * Edits a free-text self introduction of up to 200 characters and returns it to the caller. initUI
 * fills the field from the "default" extra, shows how many characters remain, and keeps that count
 * current through a TextWatcher. Confirming rejects empty or over-long text with a toast.
 * Otherwise it returns the text under "self" with result code 401, while the back arrow finishes
 * without a result.
 */
package com.nornerel.music.activities.student;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nornerel.music.R;
import com.nornerel.music.activities.common.BaseActivity;
import com.nornerel.music.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

public class ModifySelfIntroduceActivity extends BaseActivity implements View.OnClickListener {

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
  @BindView(R.id.yi_text_count_tips)
  TextView txtCountTips;

  private Intent intent;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_modify_self_introduce;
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

    tv_title_name.setText("自我介绍");
    iv_title_return.setVisibility(View.VISIBLE);
    iv_settings.setVisibility(View.GONE);
    tv_settings.setVisibility(View.VISIBLE);
    tv_settings.setText("确定");

    // The watcher is attached only after this setText, so the prefill does not update the counter,
    // and the next lines set it by hand. A null or empty default leaves the counter as the layout
    // defines it. Example: a 150-character default shows 剩余50个字.
    String defaultIntroduce = intent.getStringExtra("default");
    et_input.setText(defaultIntroduce);
    if (!TextUtils.isEmpty(defaultIntroduce)) {
      txtCountTips.setText(String.format("剩余%d个字", 200 - defaultIntroduce.length()));
    }

    et_input.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
          // The count is not clamped: 210 characters show 剩余-10个字.
          txtCountTips.setText(String.format("剩余%d个字", 200 - s.length()));
        } else {
          txtCountTips.setText(String.format("剩余%s个字", 200));
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();

    // Paired with MobclickAgent.onPause so the analytics SDK sees a matching resume and pause for
    // this screen.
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
        // Both checks use the value returned by StringUtil.trimToEmpty, not the raw field text
        // that the counter measures.
        String self = StringUtil.trimToEmpty(et_input.getText().toString());
        if (self.length() == 0) {
          toastShort("请输入自我介绍");
          break;
        }
        // Exactly 200 characters passes; 201 is refused and the screen stays open for editing.
        if (self.length() > 200) {
          toastShort("自我介绍不能超过200个字");
          break;
        }
        Bundle bundle = new Bundle();
        bundle.putString("self", self);
        intent.putExtras(bundle);
        // The caller tells this result apart by code 401 and reads the text from the "self" extra
        // on the launching Intent.
        setResult(401, intent);
        finish();
        break;
    }
  }

  @Override
  public String getDescription() {
    return "edit_introduce";
  }
}
