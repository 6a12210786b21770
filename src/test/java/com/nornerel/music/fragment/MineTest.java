package com.nornerel.music.fragment;

import static com.nornerel.music.fragment.TabsSupport.click;
import static com.nornerel.music.fragment.TabsSupport.nextPage;
import static com.nornerel.music.fragment.TabsSupport.open;
import static com.nornerel.music.fragment.TabsSupport.signIn;
import static com.nornerel.music.fragment.TabsSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.nornerel.music.R;
import com.nornerel.music.TestServer;
import com.nornerel.music.base.FragmentParameter;
import com.nornerel.music.cache.UserInfoCache;
import com.nornerel.music.fragment.user.LoginFragment;
import com.nornerel.music.fragment.user.UpdateUserInfoFragment;
import com.nornerel.music.helper.dao.UserBase;
import com.nornerel.music.stub.server.StubServer;
import com.nornerel.sharesdk.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MineFragment and MeFragment: signed out, signed in, and their rows. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
  private StubServer server;

  @Before
  public void setUp() throws Exception {
    server = TestServer.start();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void mineShowsTheSignInEntryThenTheUserWithCountsAndOpensItsRows() throws Exception {
    MineFragment mine = (MineFragment) open(new FragmentParameter(MineFragment.class));
    assertEquals("点击登录", mine.myName.getText().toString());
    assertEquals(View.GONE, mine.myInfo.getVisibility());
    click(mine.myName);
    assertEquals(LoginFragment.class.getName(), nextPage(mine.getActivity()));

    signIn(server, "13800000001");
    UserBase user = UserInfoCache.getInstance().getUserBase();
    user.setArea("北京");
    // The area is set in the cached user before the refresh, so the info line can read "考生 · 北京".
    UserInfoCache.getInstance().saveUserInfo(user);
    mine.onRefreshFragment();
    // The post count arrives by request, so it is awaited; the other counts are checked once it
    // shows 3.
    TestServer.await(() -> "3".equals(mine.myPostCount.getText().toString()));
    assertEquals("张小明", mine.myName.getText().toString());
    assertEquals("考生 · 北京", mine.myInfo.getText().toString());
    assertEquals(View.GONE, mine.teacherFlag.getVisibility());
    assertEquals("2", mine.focusCount.getText().toString());
    assertEquals("2", mine.myClubCount.getText().toString());
    assertEquals("1", mine.myAskCount.getText().toString());

    // Consumes the sign-in page intent left by the earlier click, so the next peek sees only what
    // the avatar starts.
    shadowOf(mine.getActivity()).getNextStartedActivity();
    click(mine.myAvatar);
    assertEquals(UpdateUserInfoFragment.class.getName(), nextPage(mine.getActivity()));
    shadowOf(mine.getActivity()).getNextStartedActivity();
    click(mine.getView().findViewById(R.id.yi_find));
    assertEquals(FoundFragment.class.getName(), nextPage(mine.getActivity()));
    shadowOf(mine.getActivity()).getNextStartedActivity();
    click(mine.getView().findViewById(R.id.yi_share));
    // Sharing starts a chooser; the real share intent sits in its EXTRA_INTENT extra, and its text
    // must name the app.
    Intent chooser = shadowOf(mine.getActivity()).getNextStartedActivity();
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(Constants.APPNAME));
  }

  @Test
  public void meShowsTheUserWithCountsOrTheSignInEntry() throws Exception {
    signIn(server, "13900000001");
    final MeFragment me = (MeFragment) open(new FragmentParameter(MeFragment.class));
    // A fans count of "2" marks that the signed-in user's data has been applied.
    TestServer.await(() -> "2".equals(me.tv_fans_num.getText().toString()));
    assertEquals("王丽华", me.user_name.getText().toString());
    assertEquals("老师", me.tv_role_or_college.getText().toString());
    assertEquals(View.VISIBLE, me.iv_recognized.getVisibility());
    assertEquals(View.VISIBLE, me.dyContainer.getVisibility());
    click(me.tv_role_or_college);
    assertEquals(UpdateUserInfoFragment.class.getName(), nextPage(me.getActivity()));

    shadowOf(me.getActivity()).getNextStartedActivity();
    // Signing out and calling onResume by hand makes the page redraw without driving its
    // activity's lifecycle.
    com.nornerel.music.cache.LoginCache.getInstance().doLogout();
    me.onResume();
    assertEquals("点击登录", me.user_name.getText().toString());
    assertEquals("0", me.tv_fans_num.getText().toString());
    assertEquals(View.GONE, me.dyContainer.getVisibility());
    click(me.user_name);
    assertEquals(LoginFragment.class.getName(), nextPage(me.getActivity()));
  }
}
