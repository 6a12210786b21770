package com.nornerel.music.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornerel.music.base.BaseResponse;
import com.nornerel.music.base.FragmentParameter;
import com.nornerel.music.base.RequestHandler;
import com.nornerel.music.base.ReuseActivityHelper;
import com.nornerel.music.event.RefreshTrainMainListEvent;
import com.nornerel.music.fragment.BridgetWebFragment;
import com.nornerel.music.network.Request_ykb;

import org.greenrobot.eventbus.EventBus;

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

  /**
   * Opens the training page of a type (1 solfege, 2 accompany, 3 listening, 4 knowledge, 9 theory,
   * 20 distinguish) that the server names; the server counts it as practice, so the training list
   * is asked to refresh.
   */
  public static void openTrainingActivityByType(final Context context, int type) {
    Request_ykb.getTrainingPage(type, new RequestHandler() {
      @Override
      public void onSuccess(BaseResponse response) {
        JSONObject page = JSON.parseObject(response.getData());
        EventBus.getDefault().post(new RefreshTrainMainListEvent());
        BridgetWebFragment.launch(context, page.getString("title"), page.getString("url"));
      }

      @Override
      public void onFailure(int statusCode, int error_no, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
      }
    });
  }
}
