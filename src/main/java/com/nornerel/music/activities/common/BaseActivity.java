package com.nornerel.music.activities.common;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of the app's activities: the layout id, a toast, and the page name that Umeng records
 * while the activity is in front.
 */
public abstract class BaseActivity extends FragmentActivity {

  protected abstract int getLayoutId();

  public String getDescription() {
    return getClass().getSimpleName();
  }

  protected void toastShort(CharSequence text) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart(getDescription());
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(getDescription());
  }
}
