/*
 * Turns a FragmentParameter into an Intent for ReuseActivity by writing the fragment class name,
 * the merged argument bundle and the status-bar flag under the keys that ReuseActivity reads back.
 */
package com.nornerel.music.base;

import android.content.Context;
import android.content.Intent;

import com.nornerel.music.activities.common.ReuseActivity;

/**
 * Builds the Intent of the generic host activity for a FragmentParameter.
 */
public class ReuseActivityHelper {

  /**
   * ReuseActivity.onCreate reads these same constants, so a rename here reaches both sides.
   */
  public static final String EXTRA_FRAGMENT = "reuse.fragment";
  public static final String EXTRA_ARGS = "reuse.args";
  public static final String EXTRA_FIT_STATUS_BAR = "reuse.fit_status_bar";

  private final Context context;
  private FragmentParameter parameter;

  private ReuseActivityHelper(Context context) {
    this.context = context;
  }

  public static ReuseActivityHelper builder(Context context) {
    return new ReuseActivityHelper(context);
  }

  public ReuseActivityHelper setFragmentParameter(FragmentParameter parameter) {
    this.parameter = parameter;
    return this;
  }

  /**
   * setFragmentParameter must be called before build, which reads the parameter directly; the
   * request code stored in it is not written to the Intent.
   */
  public Intent build() {
    Intent intent = new Intent(context, ReuseActivity.class);
    intent.putExtra(EXTRA_FRAGMENT, parameter.getFragmentClass().getName());
    intent.putExtra(EXTRA_ARGS, parameter.getArguments());
    intent.putExtra(EXTRA_FIT_STATUS_BAR, parameter.isFitStatusBar());
    return intent;
  }
}
