package com.nornerel.music.activities.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.nornerel.music.R;
import com.nornerel.music.base.ReuseActivityHelper;
import com.nornerel.music.base.fragment.AbsFragment;

/**
 * The generic host: shows the one fragment its Intent names (see ReuseActivityHelper) and hands it
 * key presses and activity results.
 */
public class ReuseActivity extends BaseActivity {

  private Fragment fragment;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_reuse;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    if (!intent.getBooleanExtra(ReuseActivityHelper.EXTRA_FIT_STATUS_BAR, true)) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    setContentView(getLayoutId());
    fragment = getSupportFragmentManager().findFragmentById(R.id.frame_reuse_container);
    if (fragment == null) {
      fragment = Fragment.instantiate(this, intent.getStringExtra(ReuseActivityHelper.EXTRA_FRAGMENT),
          intent.getBundleExtra(ReuseActivityHelper.EXTRA_ARGS));
      getSupportFragmentManager().beginTransaction().add(R.id.frame_reuse_container, fragment).commit();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (fragment instanceof AbsFragment && ((AbsFragment) fragment).onKeyDown(keyCode, event)) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onBackPressed() {
    if (!(fragment instanceof AbsFragment && ((AbsFragment) fragment)
        .onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))) {
      super.onBackPressed();
    }
  }

  /**
   * Results of activities started by the activity itself (e.g. with getActivity()) go on to the
   * fragment too; those the fragment started reach it through the support library.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if ((requestCode >> 16) == 0 && fragment != null) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }
  }
}
