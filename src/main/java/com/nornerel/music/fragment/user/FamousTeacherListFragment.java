/*
 * Lists famous teachers fetched from the server: launch opens the page with the action bar and
 * prepare loading on, requestData fetches through User.getFamousTeacherList, and the subscriber
 * refills the teachers list that the adapter built in initWidgets reads, then reports page success
 * or failure. The running subscriber is handed to SubscriberUtils.unSubscriber before each new
 * request and again on destroy.
 */
package com.nornerel.music.fragment.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nornerel.music.R;
import com.nornerel.music.base.FragmentParameter;
import com.nornerel.music.base.fragment.AbsFragment;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.data.base.RequestSubscriber;
import com.nornerel.music.data.entity.common.HomeRecommend;
import com.nornerel.music.data.exception.ApiException;
import com.nornerel.music.domain.User;
import com.nornerel.music.fragment.user.adapter.UserRowAdapter;
import com.nornerel.music.helper.rxjava.SubscriberUtils;
import com.nornerel.music.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The famous teachers, highest level first; a teacher opens the teacher home.
 */
public class FamousTeacherListFragment extends AbsFragment {
  /**
   * The adapter holds this same list, so it is cleared and refilled in place rather than replaced.
   */
  private final List<HomeRecommend.RecommendTeacher> teachers = new ArrayList<>();
  private UserRowAdapter adapter;
  private RequestSubscriber<RequestResult<List<HomeRecommend.RecommendTeacher>>> teacherSubscriber;

  public static void launch(Context context) {
    FragmentParameter parameter = new FragmentParameter(FamousTeacherListFragment.class);
    parameter.setActionBarVisible(true);
    // Prepare loading is paired with the pageLoadingSuccess and pageLoadingError calls in the
    // subscriber below.
    parameter.setPrepareLoading(true);
    UIHelper.jumpFragment(context, parameter);
  }

  @Override
  protected void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
    super.layoutInit(inflater, savedInstanceState);
    setTitle("名师");
    setHomeAsUpEnabled(true);
  }

  @Override
  protected void initWidgets() {
    super.initWidgets();
    adapter = new UserRowAdapter(getContext(), teachers);
    ((ListView) findViewById(R.id.yi_list_view)).setAdapter(adapter);
  }

  @Override
  public void requestData() {
    super.requestData();
    // The earlier request's subscriber is released before a new one replaces the field, so the
    // field always holds the latest request.
    SubscriberUtils.unSubscriber(teacherSubscriber);
    teacherSubscriber = new RequestSubscriber<RequestResult<List<HomeRecommend.RecommendTeacher>>>() {
      @Override
      public void onBefore() {
      }

      @Override
      public void onComplete(RequestResult<List<HomeRecommend.RecommendTeacher>> result) {
        // The list is replaced as a whole: three teachers from an earlier load and two now leave
        // exactly two rows, and an empty answer shows the empty text.
        teachers.clear();
        teachers.addAll(result.getData());
        adapter.notifyDataSetChanged();
        TextView emptyView = findViewById(R.id.yi_empty);
        emptyView.setText("暂无名师");
        emptyView.setVisibility(teachers.isEmpty() ? View.VISIBLE : View.GONE);
        pageLoadingSuccess();
      }

      @Override
      public void onError(ApiException e) {
        // An error only marks the page as failed; rows from an earlier load stay as they were.
        pageLoadingError();
      }

      @Override
      public void onAfter() {
      }
    };
    User.getFamousTeacherList(teacherSubscriber);
  }

  @Override
  public void onDestroy() {
    SubscriberUtils.unSubscriber(teacherSubscriber);
    super.onDestroy();
  }

  @Override
  protected int getContentView() {
    return R.layout.fragment_user_list;
  }
}
