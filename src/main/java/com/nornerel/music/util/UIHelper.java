package com.nornerel.music.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nornerel.music.base.FragmentParameter;
import com.nornerel.music.base.ReuseActivityHelper;

/**
 * Opens pages.
 */
public class UIHelper {

  /**
   * Shows the fragment in a new generic host activity.
   */
  public static void jumpFragment(Context context, FragmentParameter parameter) {
    Intent intent = ReuseActivityHelper.builder(context).setFragmentParameter(parameter).build();
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  /**
   * As jumpFragment; the result comes back to the activity with the parameter's request code.
   */
  public static void jumpFragmentForResult(Activity activity, FragmentParameter parameter) {
    activity.startActivityForResult(
        ReuseActivityHelper.builder(activity).setFragmentParameter(parameter).build(),
        parameter.getRequestCode());
  }
}
