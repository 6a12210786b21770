/*
 * Searches users by the typed keyword: initWidgets reveals the search bar of the shared list
 * layout and routes the search button to onClick, onClick trims the keyword and starts
 * User.searchUser with a newly made subscriber, and that subscriber refills the users list the
 * adapter reads. A lock loading overlay is shown in onBefore and hidden in onAfter.
 */
package com.nornerel.music.fragment.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
 * Searches users by a keyword of their name; a found teacher opens the teacher home.
 */
public class UserSearchFragment extends AbsFragment {
  private EditText keywordView;
  private TextView emptyView;
  private final List<HomeRecommend.RecommendTeacher> users = new ArrayList<>();
  private UserRowAdapter adapter;
  private RequestSubscriber<RequestResult<List<HomeRecommend.RecommendTeacher>>> searchSubscriber;

  public static void launch(Context context) {
    FragmentParameter parameter = new FragmentParameter(UserSearchFragment.class);
    parameter.setActionBarVisible(true);
    UIHelper.jumpFragment(context, parameter);
  }

  @Override
  protected void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
    super.layoutInit(inflater, savedInstanceState);
    setTitle("搜索用户");
    setHomeAsUpEnabled(true);
  }

  @Override
  protected void initWidgets() {
    super.initWidgets();
    // The layout is also used by the famous-teacher list; only this page makes the search bar
    // visible.
    findViewById(R.id.yi_search_bar).setVisibility(View.VISIBLE);
    keywordView = findViewById(R.id.yi_search_keyword);
    emptyView = findViewById(R.id.yi_empty);
    adapter = new UserRowAdapter(getContext(), users);
    ((ListView) findViewById(R.id.yi_list_view)).setAdapter(adapter);
    // Only the search button is routed to onClick, so onClick treats every call as a search
    // request.
    findViewById(R.id.yi_search_btn).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    String keyword = keywordView.getText().toString().trim();
    // A keyword of only spaces trims to empty, so "  " shows the prompt and sends nothing.
    if (keyword.isEmpty()) {
      toastMessage("请输入搜索内容");
      return;
    }
    User.searchUser(keyword, getSearchSubscriber());
  }

  private RequestSubscriber<RequestResult<List<HomeRecommend.RecommendTeacher>>> getSearchSubscriber() {
    // The previous search's subscriber is handed to SubscriberUtils.unSubscriber before each new
    // search and again on destroy; the field always holds the latest one.
    SubscriberUtils.unSubscriber(searchSubscriber);
    searchSubscriber = new RequestSubscriber<RequestResult<List<HomeRecommend.RecommendTeacher>>>() {
      @Override
      public void onBefore() {
        showLockLoading();
      }

      @Override
      public void onComplete(RequestResult<List<HomeRecommend.RecommendTeacher>> result) {
        // Rows are swapped in place because the adapter holds this list; zero results show the
        // not-found text.
        users.clear();
        users.addAll(result.getData());
        adapter.notifyDataSetChanged();
        emptyView.setText("没有找到相关用户");
        emptyView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
      }

      @Override
      public void onError(ApiException e) {
        // A failed search keeps the previous results on screen.
        toastMessage(e.getMessage());
      }

      @Override
      public void onAfter() {
        hideLockLoading();
      }
    };
    return searchSubscriber;
  }

  @Override
  public void onDestroy() {
    SubscriberUtils.unSubscriber(searchSubscriber);
    super.onDestroy();
  }

  @Override
  protected int getContentView() {
    return R.layout.fragment_user_list;
  }
}
