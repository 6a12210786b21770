/*
 * Shows the signed-in user's profile header and activity counts in an older layout. It reuses
 * MineFragment's static helpers for the counts, the profile entry and sharing. Each onResume
 * rereads the login and user caches and resets the five count views to zero. It then either shows
 * the signed-out state, or fills the profile rows and starts a count request. The pending request
 * is kept in countSubscriber, which is cancelled before a new one starts and again in onDestroy.
 */
package com.nornerel.music.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.R;
import com.nornerel.music.beans.UserRole;
import com.nornerel.music.cache.LoginCache;
import com.nornerel.music.cache.UserInfoCache;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.data.base.RequestSubscriber;
import com.nornerel.music.helper.dao.UserBase;
import com.nornerel.music.helper.rxjava.SubscriberUtils;
import com.nornerel.music.helper.upan.UPanHelper;
import com.nornerel.music.view.badge.BadgeTextView;
import com.nornerel.music.widget.switchbutton.SwitchButton;

/**
 * The older "me" page: the signed-in user's avatar, name, role, area and introduction from the
 * caches, and the counts from the server; signed out, the name row is the sign-in entry.
 */
@Deprecated
public class MeFragment extends BaseFragment {
  @BindView(R.id.tv_title_name)
  TextView tv_title_name;
  @BindView(R.id.iv_title_return)
  ImageView iv_title_return;
  @BindView(R.id.iv_settings)
  ImageView iv_settings;
  @BindView(R.id.tv_settings)
  TextView tv_settings;
  @BindView(R.id.user_head_icon)
  SimpleDraweeView user_head_icon;
  @BindView(R.id.rl_my_focus)
  RelativeLayout rl_my_focus;
  @BindView(R.id.rl_my_fans)
  RelativeLayout rl_my_fans;
  @BindView(R.id.rl_my_report)
  RelativeLayout rl_my_report;
  @BindView(R.id.rl_my_comment)
  RelativeLayout rl_my_comment;
  @BindView(R.id.rl_my_club)
  RelativeLayout rl_my_club;
  @BindView(R.id.rl_about_us)
  RelativeLayout rl_about_us;
  @BindView(R.id.user_name)
  TextView user_name;
  @BindView(R.id.iv_recognized)
  ImageView iv_recognized;
  @BindView(R.id.tv_role_or_college)
  TextView tv_role_or_college;
  @BindView(R.id.tv_location_or_major)
  TextView tv_location_or_major;
  @BindView(R.id.tv_self_introduce)
  TextView tv_self_introduce;
  @BindView(R.id.tv_focus_num)
  TextView tv_focus_num;
  @BindView(R.id.tv_fans_num)
  TextView tv_fans_num;
  @BindView(R.id.tv_my_report_num)
  TextView tv_my_report_num;
  @BindView(R.id.tv_my_comment_num)
  TextView tv_my_comment_num;
  @BindView(R.id.tv_my_club_num)
  TextView tv_my_club_num;
  @BindView(R.id.yi_push_enabled)
  SwitchButton pushEnabled;
  @BindView(R.id.yi_badge)
  BadgeTextView badgeTextView;
  @BindView(R.id.yi_dy_container)
  View dyContainer;
  @BindView(R.id.yi_dy_container_sp)
  View dyContainerSeperator;

  /**
   * The count request in flight, or null before the first signed-in resume; kept so onResume and
   * onDestroy can cancel it.
   */
  private RequestSubscriber<RequestResult<JSONObject>> countSubscriber;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // The view is bound to this fragment's fields right after inflation, so the @BindView fields
    // are usable only from here on.
    View view = inflater.inflate(R.layout.fragment_me, null);
    ButterKnife.bind(this, view);
    // The shared title bar is reused as a plain header: its return icon, settings icon and
    // settings text are hidden.
    tv_title_name.setText("我的");
    iv_title_return.setVisibility(View.GONE);
    iv_settings.setVisibility(View.GONE);
    tv_settings.setVisibility(View.GONE);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // A user exists only when LoginCache reports a sign-in; otherwise any cached UserBase is
    // ignored.
    UserBase user = LoginCache.getInstance().isLogin() ? UserInfoCache.getInstance().getUserBase() : null;
    // Five views in the order showCounts expects, so they take focusCount, fansCount, postCount,
    // commentCount and clubCount. The report row shows postCount, and askCount is never read
    // because the loop stops at the array length.
    TextView[] counts = {tv_focus_num, tv_fans_num, tv_my_report_num, tv_my_comment_num, tv_my_club_num};
    // Zeroes every count first, so a previous user's numbers don't stay visible while a new
    // request runs or after signing out.
    MineFragment.showCounts(null, counts);
    // One visibility value drives all signed-in-only rows, so the role, area, introduction and the
    // dynamic block appear or vanish together.
    int signedIn = user == null ? View.GONE : View.VISIBLE;
    tv_role_or_college.setVisibility(signedIn);
    tv_location_or_major.setVisibility(signedIn);
    tv_self_introduce.setVisibility(signedIn);
    dyContainer.setVisibility(signedIn);
    dyContainerSeperator.setVisibility(signedIn);
    if (user == null) {
      user_name.setText("点击登录");
      // A null Uri clears the avatar rather than leaving the last user's picture in place.
      user_head_icon.setImageURI((Uri) null);
      iv_recognized.setVisibility(View.GONE);
      return;
    }
    user_name.setText(user.getName());
    // The stored avatar value is turned into a full URL by UPanHelper before it is parsed.
    user_head_icon.setImageURI(Uri.parse(UPanHelper.getInstance().getOriginUrl(user.getAvatar())));
    UserRole role = UserRole.of(user.getRoleId());
    // Only the TEACHER role gets the recognised badge; every other role hides it.
    iv_recognized.setVisibility(role == UserRole.TEACHER ? View.VISIBLE : View.GONE);
    tv_role_or_college.setText(role.getTitle());
    tv_location_or_major.setText(user.getArea());
    tv_self_introduce.setText(user.getIntroduce());
    // Cancels the previous load before starting the next, so a slow older answer can't overwrite
    // the fresh one.
    SubscriberUtils.unSubscriber(countSubscriber);
    countSubscriber = MineFragment.loadCounts(counts);
  }

  @OnClick({R.id.user_head_icon, R.id.rl_my_focus, R.id.rl_my_fans, R.id.rl_my_report, R.id.rl_my_comment,
      R.id.rl_my_club, R.id.rl_about_us, R.id.user_name, R.id.tv_role_or_college, R.id.rl_find,
      R.id.rl_feedback, R.id.rl_share})
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // The avatar, the name and the role line all lead to the same action: the profile editor, or
      // sign-in when signed out.
      case R.id.user_head_icon:
      case R.id.user_name:
      case R.id.tv_role_or_college:
        MineFragment.openProfile(this);
        break;
      case R.id.rl_find:
        FoundFragment.launch(getContext());
        break;
      case R.id.rl_share:
        MineFragment.share(this);
        break;
    }
  }

  @Override
  public void onDestroy() {
    // Cancels the pending count load so its callback doesn't write into the views of a destroyed
    // fragment.
    SubscriberUtils.unSubscriber(countSubscriber);
    super.onDestroy();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_me;
  }
}
