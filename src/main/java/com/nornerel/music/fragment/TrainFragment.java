/*
 * Shows the training tab: a title bar with its side controls hidden, five practice rows that open
 * a training screen by type, and the last practice day for each row, fetched from the server.
 * Every status request goes through Request_ykb.getTrainStatus with the shared trainStatusHandler,
 * which fills the rows or hides them depending on the login state. Event-bus events only set
 * needRefresh, and the request is sent later from onViewCreated or onResume, while
 * onRefreshFragment asks at once. A logout hides the rows without any request. The fragment stays
 * registered on the default EventBus from onCreate to onDestroy.
 */
package com.nornerel.music.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.TextHttpResponseHandler;
import com.nornerel.music.R;
import com.nornerel.music.activities.MainActivity;
import com.nornerel.music.cache.LoginCache;
import com.nornerel.music.event.LoginSuccessEvent;
import com.nornerel.music.event.LogoutEvent;
import com.nornerel.music.event.RefreshTrainMainListEvent;
import com.nornerel.music.network.Request_ykb;
import com.nornerel.music.network.ResponseEntity_New;
import com.nornerel.music.network.ShowHttpApi;
import com.nornerel.music.util.DateUtils;
import com.nornerel.music.util.Logger;
import com.nornerel.music.util.StringUtil;
import com.nornerel.music.util.UIHelper;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainFragment extends BaseFragment implements MainActivity.IMainTabFragment {
  //页面布局
  private View view;
  @BindView(R.id.tv_title_name)TextView tv_title_name;

  @BindView(R.id.iv_title_return)ImageView iv_title_return;
  @BindView(R.id.iv_settings)ImageView iv_settings;
  @BindView(R.id.tv_settings)TextView tv_settings;


  /**
   * Rows that carry the last-practice dates; they are made visible only after a successful status
   * answer while logged in.
   */
  @BindView(R.id.lv_solfege)        LinearLayout lv_solfege;
  @BindView(R.id.lv_theory)         LinearLayout lv_theory;
  @BindView(R.id.lv_accompany)      LinearLayout lv_accompany;
  @BindView(R.id.lv_listening)      LinearLayout lv_listening;
  @BindView(R.id.lv_knowledge)      LinearLayout lv_knowledge;

  /**
   * Each one receives either a month-day date or the not-practised text from trainStatusHandler.
   */
  @BindView(R.id.tv_solfege_time)   TextView tv_solfege_time;
  @BindView(R.id.tv_theory_time)    TextView tv_theory_time;
  @BindView(R.id.tv_accompany_time) TextView tv_accompany_time;
  @BindView(R.id.tv_listening_time) TextView tv_listening_time;
  @BindView(R.id.tv_knowledge_time) TextView tv_knowledge_time;

  Intent intent;

  //是否需要刷新界面
  private boolean needRefresh = false;
  
  @Override
  protected int getLayoutId() {
    return R.layout.fragment_train;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Paired with unregister in onDestroy, so events keep arriving for the whole fragment
    // lifetime, even while its view is not shown; the handlers only touch the cached views, which
    // stay in their fields.
    EventBus.getDefault().register(this);
  }
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The result of BaseFragment's onCreateView is ignored; the fragment's view is the one this
    // method inflates itself.
    super.onCreateView(inflater, container, savedInstanceState);
    //获取布局
    if (view == null) {
      // Inflated with no parent, so the root element's layout attributes are not applied by this
      // call.
      view = inflater.inflate(R.layout.fragment_train, null);
      ButterKnife.bind(this, view);
      initUI();
    }
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after every onCreateView but sends a request only when an event has set needRefresh;
    // the first load comes from initUI instead.
    refreshView();
  }

  /**
   * Needs ButterKnife.bind to have run first, since every field used here is set by the binding.
   */
  private void initUI() {
    tv_title_name.setText("训练");
    iv_title_return.setVisibility(View.GONE);
    iv_settings.setVisibility(View.GONE);
    tv_settings.setVisibility(View.GONE);
    // First status load; trainStatusHandler is a field initialised when the fragment is
    // constructed, so it already exists here.
    Request_ykb.getTrainStatus(trainStatusHandler);
  }

  /**
   * Each row id maps to a fixed number for UIHelper.openTrainingActivityByType. Theory passes 9
   * while knowledge passes 4, so the numbers do not follow the row order. Ids outside the five
   * fall to default and do nothing.
   */
  @Override
  @OnClick({R.id.rl_solfege,R.id.rl_accompany,R.id.rl_listening,R.id.rl_theory,R.id.rl_knowledge})
  public void onClick(View v){

    switch (v.getId()){
       //<!--视唱练耳-->
      case R.id.rl_solfege:
        UIHelper.openTrainingActivityByType(getContext(), 1);
        break;
        //<!--即兴伴奏-->
      case R.id.rl_accompany:
        UIHelper.openTrainingActivityByType(getContext(), 2);
        break;
        //<!--听辩能力-->
      case R.id.rl_listening:
        UIHelper.openTrainingActivityByType(getContext(), 3);
        break;
        //乐理能力
      case R.id.rl_theory:
        UIHelper.openTrainingActivityByType(getContext(), 9);
        break;
        //  知识竞赛
        case R.id.rl_knowledge:
          UIHelper.openTrainingActivityByType(getContext(), 4);
          break;
      default:
        break;
    }

  }
  /**
   * Both overloads use getActivity() as the context, so callers must make sure the fragment is
   * attached first, as trainStatusHandler does.
   */
  protected void toastShort(int resid) {
    Toast.makeText(getActivity(), resid, Toast.LENGTH_SHORT).show();
  }

  protected void toastShort(String msg) {
    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The page name must be the same string given to onPageEnd in onPause so that the two calls
    // pair up.
    MobclickAgent.onPageStart("training_home"); //统计页面
    //从外部返回刷新页面
    refreshView();
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("training_home"); //统计页面
  }
  /**
   * 刷新界面
   */
  private void refreshView() {
    // The flag is cleared before the request is sent, so several events received while away lead
    // to a single request on return, and a failed request is not retried automatically.
    if (needRefresh){
      needRefresh = false;
      Request_ykb.getTrainStatus(trainStatusHandler);
    }
  }




  /**
   * 刷新训练主页
   * @param event
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(RefreshTrainMainListEvent event){
    // Only marks the page as stale; the work is left to refreshView, so no request is made while
    // the tab is out of view.
    if (event != null){
      needRefresh = true;
    }
  }

  /**
   * 刷新训练主页
   * @param event
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(LoginSuccessEvent event){
    // A login event whose user id is zero or less does not mark the page as stale.
    if (event != null &&event.getUserId()>0){
      needRefresh = true;
    }
  }

  /**
   * 退出登录，刷新训练主页
   * @param event
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(LogoutEvent event) {
    // Hides the rows at once instead of asking the server. The date texts stay as they were until
    // the next successful status answer overwrites them.
    if (event != null) {
      lv_solfege.setVisibility(View.GONE);
      lv_accompany.setVisibility(View.GONE);
      lv_listening.setVisibility(View.GONE);
      lv_knowledge.setVisibility(View.GONE);
      lv_theory.setVisibility(View.GONE);
    }
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
  /**
   * Unlike refreshView, this ignores needRefresh and always sends a request, leaving the flag as
   * it is.
   */
  @Override
  public void onRefreshFragment() {
    Request_ykb.getTrainStatus(trainStatusHandler);
  }

  /**
   * Shared by every status request and created together with the fragment. Its callbacks may run
   * after the fragment has left its activity, so both check getActivity before touching the UI.
   */
  private final TextHttpResponseHandler trainStatusHandler = new TextHttpResponseHandler() {

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
      Logger.i("getTrackList fail:", "statusCode==" + statusCode);
      // An answer that arrives after the fragment has left its activity is dropped.
      if (getActivity() == null) return;
      toastShort(R.string.net_error);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
      if (getActivity() == null) return;
      // Concatenating with an empty string turns a null body into the text null before it reaches
      // ShowHttpApi.jsonTokener.
      String result = ShowHttpApi.jsonTokener(responseString + "");
      // This empty object is replaced on the next line; a parse failure jumps straight to the
      // catch.
      JSONObject json = new JSONObject();
      try {
        json = JSONObject.parseObject(result);
        // If the answer has no code, getInteger yields null and unboxing it throws, which ends in
        // the catch and the db_error toast.
        int code = json.getInteger("code");
        String data = json.getString("data");
        Logger.e("getTrackList", data+"");
        // Code 0 counts as success; any other code shows the server's message field as a toast.
        if (code == 0) {
          ResponseEntity_New.TrainStatus trainStatus= JSON.parseObject(data,ResponseEntity_New.TrainStatus.class);
          // The login state is read from LoginCache when the answer arrives, not when the request
          // was sent.
          if (LoginCache.getInstance().isLogin()) {
              lv_solfege.setVisibility(View.VISIBLE);
              lv_accompany.setVisibility(View.VISIBLE);
              lv_listening.setVisibility(View.VISIBLE);
              lv_knowledge.setVisibility(View.VISIBLE);
              lv_theory.setVisibility(View.VISIBLE);
              if(!StringUtil.isEmpty(trainStatus.solfege)){
                // Parses the server timestamp with the pattern yyyy-MM-dd HH:mm:ss and formats it
                // as MM-dd, so the year and time are dropped from the label; an empty value shows
                // the not-practised text instead.
                String dateb=DateUtils.dateToString(DateUtils.stringToDate(trainStatus.solfege,"yyyy-MM-dd HH:mm:ss"),"MM-dd");
                tv_solfege_time.setText(dateb);
              }else {
                tv_solfege_time.setText("未练习");
              }

            if(!StringUtil.isEmpty(trainStatus.accompany)){
              String dateb=DateUtils.dateToString(DateUtils.stringToDate(trainStatus.accompany,"yyyy-MM-dd HH:mm:ss"),"MM-dd");
              tv_accompany_time.setText(dateb);
            }else {
              tv_accompany_time.setText("未练习");
            }


            if(!StringUtil.isEmpty(trainStatus.listening)){
              String dateb=DateUtils.dateToString(DateUtils.stringToDate(trainStatus.listening,"yyyy-MM-dd HH:mm:ss"),"MM-dd");
              tv_listening_time.setText(dateb);
            }else {
              tv_listening_time.setText("未练习");
            }
            if(!StringUtil.isEmpty(trainStatus.theory)){
              String dateb=DateUtils.dateToString(DateUtils.stringToDate(trainStatus.theory,"yyyy-MM-dd HH:mm:ss"),"MM-dd");
              tv_theory_time.setText(dateb);
            }else {
              tv_theory_time.setText("未练习");
            }
            if(!StringUtil.isEmpty(trainStatus.knowledge)){
              String dateb=DateUtils.dateToString(DateUtils.stringToDate(trainStatus.knowledge,"yyyy-MM-dd HH:mm:ss"),"MM-dd");
              tv_knowledge_time.setText(dateb);
            }else {
              tv_knowledge_time.setText("未练习");
            }
          } else {
            lv_solfege.setVisibility(View.GONE);
            lv_accompany.setVisibility(View.GONE);
            lv_listening.setVisibility(View.GONE);
            lv_knowledge.setVisibility(View.GONE);
            lv_theory.setVisibility(View.GONE);
          }
        } else {
          String message = json.getString("message");
          toastShort(message);
        }
      } catch (Exception e) {
        e.printStackTrace();
        toastShort(R.string.db_error);
      }
    }
  };

}
