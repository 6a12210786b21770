/*
 * Shows the current user's profile header, activity counts and menu rows on the main "me" tab. It
 * also provides static helpers for counts, profile navigation and sharing, which MeFragment
 * reuses. refresh is the single path that redraws from LoginCache and UserInfoCache. It runs on
 * resume, when the tab is shown again, and when the host asks the tab to refresh. Each refresh
 * zeroes the six counters; if signed in, it fills the header and starts one count request, whose
 * subscriber is cancelled before the next refresh and on destroy.
 */
package com.nornerel.music.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.R;
import com.nornerel.music.activities.MainActivity;
import com.nornerel.music.base.FragmentParameter;
import com.nornerel.music.base.fragment.AbsFragment;
import com.nornerel.music.beans.UserRole;
import com.nornerel.music.cache.LoginCache;
import com.nornerel.music.cache.UserInfoCache;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.data.base.RequestSubscriber;
import com.nornerel.music.data.exception.ApiException;
import com.nornerel.music.domain.User;
import com.nornerel.music.fragment.user.LoginFragment;
import com.nornerel.music.fragment.user.UpdateUserInfoFragment;
import com.nornerel.music.helper.dao.UserBase;
import com.nornerel.music.helper.rxjava.SubscriberUtils;
import com.nornerel.music.helper.upan.UPanHelper;
import com.nornerel.music.util.UIHelper;
import com.nornerel.music.view.badge.BadgeTextView;
import com.nornerel.music.widget.switchbutton.SwitchButton;
import com.nornerel.sharesdk.utils.Constants;

/**
 * The "me" tab: the signed-in user's avatar, name, role and area or introduction from the caches,
 * and the counts from the server; signed out, the name row is the sign-in entry.
 */
public class MineFragment extends AbsFragment implements MainActivity.IMainTabFragment {
  @BindView(R.id.yi_mine_avatar)
  SimpleDraweeView myAvatar;
  @BindView(R.id.yi_mine_name)
  TextView myName;
  @BindView(R.id.yi_teacher_flag)
  ImageView teacherFlag;
  @BindView(R.id.yi_user_info)
  TextView myInfo;
  @BindView(R.id.yi_dynamic)
  View dynamicView;
  @BindView(R.id.yi_my_post_count)
  TextView myPostCount;
  @BindView(R.id.yi_my_cmt_count)
  TextView myCmtCount;
  @BindView(R.id.yi_my_club_count)
  TextView myClubCount;
  @BindView(R.id.yi_my_ask_count)
  TextView myAskCount;
  @BindView(R.id.yi_my_ask)
  RelativeLayout myAsk;
  @BindView(R.id.yi_push_enabled)
  SwitchButton pushBtn;
  @BindView(R.id.yi_focus_count)
  TextView focusCount;
  @BindView(R.id.yi_fans_count)
  TextView fansCount;
  @BindView(R.id.yi_version_badge)
  BadgeTextView versionBagde;
  @BindView(R.id.yi_ask_badge)
  BadgeTextView askBadge;

  /**
   * The pending count request; replaced on each signed-in refresh, and null until the first one.
   */
  private RequestSubscriber<RequestResult<JSONObject>> countSubscriber;

  @Override
  public void onResume() {
    super.onResume();
    refresh();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // A hidden tab is not redrawn; it is refreshed when shown again, so sign-in changes made
    // elsewhere appear then.
    if (!hidden) {
      refresh();
    }
  }

  @Override
  public void onRefreshFragment() {
    // Part of MainActivity.IMainTabFragment; redraws the same way as on resume.
    refresh();
  }

  private void refresh() {
    UserBase user = LoginCache.getInstance().isLogin() ? UserInfoCache.getInstance().getUserBase() : null;
    // Zeroes the counters before anything else, so both branches start from 0 and a signed-out
    // user sees no stale numbers.
    showCounts(null, countViews());
    if (user == null) {
      myName.setText("点击登录");
      myAvatar.setImageURI((Uri) null);
      teacherFlag.setVisibility(View.GONE);
      // Signed out, the info line and the dynamic block are hidden rather than left showing the
      // last user's text.
      myInfo.setVisibility(View.GONE);
      dynamicView.setVisibility(View.GONE);
      return;
    }
    myName.setText(user.getName());
    myAvatar.setImageURI(Uri.parse(UPanHelper.getInstance().getOriginUrl(user.getAvatar())));
    UserRole role = UserRole.of(user.getRoleId());
    teacherFlag.setVisibility(role == UserRole.TEACHER ? View.VISIBLE : View.GONE);
    myInfo.setText(infoText(user));
    myInfo.setVisibility(View.VISIBLE);
    dynamicView.setVisibility(View.VISIBLE);
    // Cancels the earlier count load so only the newest answer fills the counters.
    SubscriberUtils.unSubscriber(countSubscriber);
    countSubscriber = loadCounts(countViews());
  }

  /**
   * "role · area", or "role · introduction" when the area is empty.
   */
  static String infoText(UserBase user) {
    // The area wins when it is non-null and non-empty; otherwise the introduction is used, even if
    // it is null or empty.
    String more = user.getArea() != null && !user.getArea().isEmpty() ? user.getArea() : user.getIntroduce();
    String role = UserRole.of(user.getRoleId()).getTitle();
    // Example: title T, no area and introduction "hi" gives "T · hi"; area "X" gives "T · X"; no
    // area and no introduction gives just "T".
    return more == null || more.isEmpty() ? role : role + " · " + more;
  }

  private TextView[] countViews() {
    // The order must match the key order in showCounts: focus, fans, post, comment, club, ask.
    return new TextView[]{focusCount, fansCount, myPostCount, myCmtCount, myClubCount, myAskCount};
  }

  /**
   * Fills views with focusCount, fansCount, postCount, commentCount, clubCount and askCount, in
   * that order (0 for null counts).
   */
  static void showCounts(JSONObject counts, TextView... views) {
    String[] keys = {"focusCount", "fansCount", "postCount", "commentCount", "clubCount", "askCount"};
    // Loops over the views, not the keys, so a shorter array (MeFragment passes five) leaves the
    // trailing keys unused. More than six views would run past keys and throw.
    for (int i = 0; i < views.length; i++) {
      // fastjson's getIntValue gives 0 for a missing key, so an answer that lacks a count shows 0
      // instead of failing.
      views[i].setText(String.valueOf(counts == null ? 0 : counts.getIntValue(keys[i])));
    }
  }

  /**
   * Asks the server for the counts and shows them in views as showCounts does.
   */
  static RequestSubscriber<RequestResult<JSONObject>> loadCounts(final TextView... views) {
    RequestSubscriber<RequestResult<JSONObject>> subscriber = new RequestSubscriber<RequestResult<JSONObject>>() {
      @Override
      public void onBefore() {
      }

      @Override
      public void onComplete(RequestResult<JSONObject> result) {
        // A null data object is shown as all zeros by showCounts.
        showCounts(result.getData(), views);
      }

      @Override
      public void onError(ApiException e) {
        // The toast borrows the first view's context, so at least one view must be passed.
        Toast.makeText(views[0].getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onAfter() {
      }
    };
    // The request starts here; the returned subscriber is the caller's handle for cancelling it.
    User.getMineCount(subscriber);
    return subscriber;
  }

  @OnClick({R.id.yi_mine_avatar, R.id.yi_mine_name, R.id.yi_user_info, R.id.yi_my_ask, R.id.yi_focus,
      R.id.yi_fans, R.id.yi_my_post, R.id.yi_my_cmt, R.id.yi_my_club, R.id.yi_find, R.id.yi_about_us,
      R.id.yi_feedback, R.id.yi_share})
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.yi_mine_avatar:
      case R.id.yi_mine_name:
      case R.id.yi_user_info:
        // The avatar, name and info line share this one action.
        openProfile(this);
        break;
      case R.id.yi_find:
        FoundFragment.launch(getContext());
        break;
      case R.id.yi_share:
        share(this);
        break;
    }
  }

  /**
   * Signed in, the profile editor (through the generic host); signed out, the sign-in page.
   */
  static void openProfile(android.support.v4.app.Fragment fragment) {
    // The login state is read at click time, not taken from the last refresh.
    if (LoginCache.getInstance().isLogin()) {
      // Signed in, the editor opens through UIHelper's generic fragment host with its action bar
      // shown.
      FragmentParameter parameter = new FragmentParameter(UpdateUserInfoFragment.class);
      parameter.setActionBarVisible(true);
      UIHelper.jumpFragment(fragment.getContext(), parameter);
    } else {
      LoginFragment.launch(fragment.getContext());
    }
  }

  /**
   * The platform's share sheet with the app's name.
   */
  static void share(android.support.v4.app.Fragment fragment) {
    // ACTION_SEND with text/plain offers the invite to any app that accepts plain text.
    // createChooser shows the picker every time, titled 分享到.
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_SUBJECT, Constants.APPNAME);
    intent.putExtra(Intent.EXTRA_TEXT, "我在用" + Constants.APPNAME + "学音乐，快来一起练习吧！");
    fragment.startActivity(Intent.createChooser(intent, "分享到"));
  }

  @Override
  public void onDestroy() {
    // Cancels the pending count load so its callback doesn't touch the views of a destroyed
    // fragment.
    SubscriberUtils.unSubscriber(countSubscriber);
    super.onDestroy();
  }

  @Override
  protected int getContentView() {
    return R.layout.fragment_mine;
  }

  @Override
  public String getDescription() {
    return "mine_home";
  }
}
