package com.nornerel.music.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the older tab pages, which inflate and bind their own view in onCreateView.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

  protected abstract int getLayoutId();

  @Override
  public void onClick(View v) {
  }
}
