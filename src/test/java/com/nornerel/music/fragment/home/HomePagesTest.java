/*
 * Exercises the home tab of the main activity, the older home page, the teacher home and the video
 * page with Robolectric against a StubServer that each test starts and stops. Pages opened through
 * launch or jumpFragment only record an Intent; host() takes the next recorded Intent and builds a
 * ReuseActivity from it, so it has to follow the launch it should show. Clicks go through click(),
 * which idles the main looper afterwards. Navigation from a page is checked by reading the
 * fragment class name from the next Intent that page started.
 */
package com.nornerel.music.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alivc.player.AliVcMediaPlayer;
import com.nornerel.music.R;
import com.nornerel.music.TestServer;
import com.nornerel.music.activities.common.ReuseActivity;
import com.nornerel.music.base.FragmentParameter;
import com.nornerel.music.base.ReuseActivityHelper;
import com.nornerel.music.cache.Cache;
import com.nornerel.music.cache.LoginCache;
import com.nornerel.music.data.entity.common.News;
import com.nornerel.music.fragment.user.VipTeacherHomeFragment;
import com.nornerel.music.fragment.video.VideoDetailFragment;
import com.nornerel.music.network.ResponseEntity_New;
import com.nornerel.music.network.ShowHttpApi;
import com.nornerel.music.stub.server.StubServer;
import com.nornerel.music.util.UIHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** On the server stand-in: home tab, older home, teacher home, video page. */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {
  private StubServer server;

  @Before
  public void setUp() throws Exception {
    server = TestServer.start();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /** Runs the generic host for the page that launch asked for. */
  private Activity host() {
    // getNextStartedActivity removes the Intent it returns, so a second call sees the next launch
    // instead of this one.
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    return Robolectric.buildActivity(ReuseActivity.class, intent).setup().get();
  }

  private static String startedFragment(Activity from) {
    // Reads the fragment class that ReuseActivity was asked to show from the EXTRA_FRAGMENT extra;
    // like host(), it consumes the Intent it reads.
    return shadowOf(from).getNextStartedActivity().getStringExtra(ReuseActivityHelper.EXTRA_FRAGMENT);
  }

  /** Clicks, then lets ButterKnife's click guard re-open on the main looper. */
  private static void click(View view) {
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The first cell of a header pager's current page. */
  private static View firstCell(ViewPager pager) {
    // The current page is the child whose left edge equals the pager's scroll offset, because
    // ViewPager keeps neighbouring pages as children too and their order says nothing about which
    // is shown; for example, with page width w and current item 1, scrollX is w and the page laid
    // out at left w is picked.
    for (int i = 0; i < pager.getChildCount(); i++) {
      ViewGroup page = (ViewGroup) pager.getChildAt(i);
      if (page.getLeft() == pager.getScrollX()) return page.getChildAt(0);
    }
    throw new AssertionError("no current page");
  }

  private static int topBanners() {
    // Any failure, such as no promotion cached yet, returns -1, so a wait on the count can poll
    // before the first load without throwing.
    try {
      return Cache.getInstance().getPromotion().getHomeTop().size();
    } catch (Exception e) {
      return -1;
    }
  }

  @Test
  public void homeTabShowsRecommendationAndSwitchesNews() throws Exception {
    Activity main = Robolectric.buildActivity(com.nornerel.music.activities.MainActivity.class).setup().get();
    // The home fragment is found by the tag tab0; its listView, viewSwitcher, commonTab and
    // refreshView are read directly below.
    final HomeFragment home = (HomeFragment) ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tab0");
    final RecyclerView list = home.listView;
    TestServer.await(() -> list.getAdapter().getItemCount() == 3);
    View header = home.getView();  // the header is the list's first row
    // 2 banners; 3 teachers looped into pages [2,-] [0,1] [2,-] [0,1]; the 3 lives on air and 4
    // videos looped into 6 pages
    assertEquals(2, ((ViewPager) ((ViewGroup) header.findViewById(R.id.yi_banner)).getChildAt(0)).getAdapter().getCount());
    ViewPager teachers = header.findViewById(R.id.head_teacher);
    assertEquals(4, teachers.getAdapter().getCount());
    // Item 1 is the first real page, just after the leading copy.
    assertEquals(1, teachers.getCurrentItem());
    assertEquals(6, ((ViewPager) header.findViewById(R.id.head_live)).getAdapter().getCount());
    assertEquals(2, topBanners());
    assertEquals(1, home.viewSwitcher.getDisplayedChild());

    // the common-knowledge tab lists the other news, newest first; a news row opens its page
    click(header.findViewById(R.id.yi_tab_01));
    // The wait is on an exact title at the top of the list, which only the common-knowledge tab's
    // own answer puts there, so it does not pass on rows left from the recommendation.
    TestServer.await(() -> ((News) ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().get(0)).getTitle().equals("2025年音乐类专业统考时间公布"));
    assertEquals("2025年音乐类专业统考时间公布", ((News) ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().get(0)).getTitle());
    assertTrue(home.commonTab.isSelected());

    // a teacher opens the teacher home, a hot video its page
    click(firstCell(teachers));
    assertEquals(VipTeacherHomeFragment.class.getName(), startedFragment(main));
    ViewPager lives = header.findViewById(R.id.head_live);
    // Item 3 is a real page, so its first cell is a video; the move has no animation and the idle
    // lays the page out at its offset before firstCell looks for it.
    lives.setCurrentItem(3, false);
    shadowOf(Looper.getMainLooper()).idle();
    click(firstCell(lives));
    assertEquals(VideoDetailFragment.class.getName(), startedFragment(main));

    // pull to refresh asks again; the avatar opens sign-in while signed out
    server.db.getJSONObject("promotion").getJSONArray("homeTop").remove(0);
    home.refreshView.startRefresh();
    TestServer.await(() -> topBanners() == 1);
    assertEquals(1, topBanners());
    // No one signed in during this test, so the avatar leads to the login fragment.
    click(header.findViewById(R.id.yi_avatar_container));
    assertEquals("com.nornerel.music.fragment.user.LoginFragment", startedFragment(main));
  }

  @Test
  public void olderHomeListsNewsUnderHeader() throws Exception {
    UIHelper.jumpFragment(RuntimeEnvironment.getApplication(), new FragmentParameter(com.nornerel.music.fragment.HomeFragment.class));
    final ListView list = host().findViewById(R.id.yi_list);
    // Three rows include the single header row, so item 1 is the first news item.
    TestServer.await(() -> list.getAdapter().getCount() == 3);
    assertEquals(1, list.getHeaderViewsCount());
    assertEquals("视唱练耳每日一练：三拍子节奏", ((News) list.getAdapter().getItem(1)).getTitle());
  }

  @Test
  public void teacherHomeFollowsAndGoesBack() throws Exception {
    // Signs in as a second phone straight through the API: ask for a code, read it from the
    // server's codes map, log in with it and store the answer's data, so the follow below is sent
    // as that user.
    ShowHttpApi.post("getVerifyCode", ShowHttpApi.params("phone", "13800000002"));
    String answer = ShowHttpApi.post("login", ShowHttpApi.params("phone", "13800000002", "code", server.codes.get("13800000002")));
    LoginCache.getInstance().doLogin(LoginCache.loginInfoWrap(JSON.parseObject(answer).getObject("data", ResponseEntity_New.LoginResponse.class)));

    // With the follows array gone, the later contains check can only pass through the follow
    // click.
    server.find("users", 2).remove("follows");
    VipTeacherHomeFragment.launch(RuntimeEnvironment.getApplication(), 101);
    Activity page = host();
    final TextView title = page.findViewById(R.id.yi_title);
    TestServer.await(() -> "王丽华".equals(title.getText().toString()));
    // info header, 4 lives and 2 videos of teacher 101
    assertEquals(7, ((RecyclerView) page.findViewById(R.id.yi_list_view)).getAdapter().getItemCount());
    assertEquals("声乐", ((TextView) page.findViewById(R.id.yi_teacher_subject)).getText().toString());

    final CheckedTextView follow = page.findViewById(R.id.yi_teacher_follow_state);
    click(page.findViewById(R.id.yi_follow_btn));
    // The follow state view becomes checked only once the server has answered, so this waits out
    // the request.
    TestServer.await(follow::isChecked);
    assertTrue(server.find("users", 2).getJSONArray("follows").contains(101));

    click(page.findViewById(R.id.yi_back));
    assertTrue(page.isFinishing());
  }

  @Test
  public void videoPagePlaysThroughThePlayer() throws Exception {
    VideoDetailFragment.launch(RuntimeEnvironment.getApplication(), 1);
    Activity page = host();
    final TextView count = page.findViewById(R.id.yi_video_count);
    TestServer.await(() -> count.getText().length() > 0);
    assertEquals("发声练习五分钟", ((TextView) page.findViewById(R.id.yi_video_title)).getText().toString());
    assertEquals("3211 次播放", count.getText().toString());
    Fragment fragment = ((android.support.v4.app.FragmentActivity) page).getSupportFragmentManager().getFragments().get(0);
    // The player is the fragment's private player field; waiting until it plays shows the page
    // starts playback by itself, and the play button then pauses it.
    final AliVcMediaPlayer player = ReflectionHelpers.getField(fragment, "player");
    TestServer.await(player::isPlaying);
    click(page.findViewById(R.id.yi_video_play));
    assertFalse(player.isPlaying());
    assertNotNull(page.findViewById(R.id.yi_video_desc));
  }
}
