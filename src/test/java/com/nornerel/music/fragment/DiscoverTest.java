package com.nornerel.music.fragment;

import static com.nornerel.music.fragment.TabsSupport.click;
import static com.nornerel.music.fragment.TabsSupport.nextPage;
import static com.nornerel.music.fragment.TabsSupport.open;
import static com.nornerel.music.fragment.TabsSupport.openNext;
import static com.nornerel.music.fragment.TabsSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.nornerel.music.R;
import com.nornerel.music.TestServer;
import com.nornerel.music.base.FragmentParameter;
import com.nornerel.music.cache.Cache;
import com.nornerel.music.data.entity.common.HomeRecommend;
import com.nornerel.music.fragment.user.FamousTeacherListFragment;
import com.nornerel.music.fragment.user.UserSearchFragment;
import com.nornerel.music.fragment.user.VipTeacherHomeFragment;
import com.nornerel.music.network.ShowHttpApi;
import com.nornerel.music.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import java.net.ServerSocket;

/** FoundFragment, FindFragment, user search, famous teachers, web page. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
  private StubServer server;
  private Activity from;

  @Before
  public void setUp() throws Exception {
    server = TestServer.start();
    from = Robolectric.buildActivity(Activity.class).setup().get();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /**
   * Builds a row view straight from the adapter, so rows can be read and clicked without the list
   * being laid out.
   */
  private static View row(ListView list, int position) {
    return list.getAdapter().getView(position, null, list);
  }

  @Test
  public void foundShowsTheCachedBannerAsTabAndWithItsActionBar() throws Exception {
    // Opened as a tab with no promotion cached, the page hides its banner and shows its own title
    // view. Launched as a page after the promotion is cached, the reverse holds and the frame
    // shows the title.
    FoundFragment tab = (FoundFragment) open(new FragmentParameter(FoundFragment.class));
    assertEquals(View.GONE, tab.banner.getVisibility());
    assertEquals(View.VISIBLE, tab.titleView.getVisibility());

    Cache.getInstance().setPromotion(JSON.parseObject(server.db.getJSONObject("promotion").toJSONString(), HomeRecommend.Promotion.class));
    FoundFragment.launch(from);
    FoundFragment page = (FoundFragment) openNext(from);
    assertEquals(View.VISIBLE, page.banner.getVisibility());
    assertEquals(View.GONE, page.titleView.getVisibility());
    assertEquals("发现", text(page.getActivity().getWindow().getDecorView(), R.id.frame_title_text));
    click(page.getView().findViewById(R.id.yi_famous_teacher));
    assertEquals(FamousTeacherListFragment.class.getName(), nextPage(page.getActivity()));
  }

  @Test
  public void findFillsTheAdPagerAndOpensItsRows() throws Exception {
    final FindFragment find = (FindFragment) open(new FragmentParameter(FindFragment.class));
    // Waiting for an adapter marks that the promotion answer has been applied.
    TestServer.await(() -> find.vp_advertisement.getAdapter() != null);
    ViewPager pager = find.vp_advertisement;
    // One pager page for each entry of the promotion's discoveryList.
    assertEquals(server.db.getJSONObject("promotion").getJSONArray("discoveryList").size(), pager.getAdapter().getCount());
    click(find.rl_search_users);
    assertEquals(UserSearchFragment.class.getName(), nextPage(find.getActivity()));
    // Consumes the user-search intent so the next peek sees only what the live row starts; null
    // afterwards means no started intent carries a fragment class.
    shadowOf(find.getActivity()).getNextStartedActivity();
    click(find.rl_live);
    assertNull(nextPage(find.getActivity()));
    click(find.rl_recruit_introduce);
    assertEquals("招生简章", text(openNext(find.getActivity()).getActivity().getWindow().getDecorView(), R.id.frame_title_text));

    // a failure that arrives after the page has left its activity is dropped
    try (ServerSocket silent = new ServerSocket(0)) {
      // Requests go to a socket that is bound but never answered. The page is removed before any
      // answer, and the socket closes when the try ends, so the pending request fails with the
      // page already gone.
      ShowHttpApi.setBaseUrl("http://127.0.0.1:" + silent.getLocalPort() + "/");
      FindFragment late = (FindFragment) open(new FragmentParameter(FindFragment.class));
      late.getFragmentManager().beginTransaction().remove(late).commitNow();
    }
    // Half a second of idling lets that failure come back on the main looper; the test passes only
    // if handling it does not throw.
    Screens.idle(500);
  }

  @Test
  public void userSearchListsTheFoundUsersAndOpensTheTeacherHome() throws Exception {
    UserSearchFragment.launch(from);
    UserSearchFragment search = (UserSearchFragment) openNext(from);
    View root = search.getView();
    final ListView list = root.findViewById(R.id.yi_list_view);
    click(root.findViewById(R.id.yi_search_btn));
    // With the keyword still empty, the page answers with this toast.
    assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

    ((EditText) root.findViewById(R.id.yi_search_keyword)).setText("王");
    click(root.findViewById(R.id.yi_search_btn));
    TestServer.await(() -> list.getAdapter().getCount() > 0);
    assertEquals(2, list.getAdapter().getCount());
    assertEquals("王丽华 / 声乐", text(row(list, 1), R.id.yi_user_name));
    row(list, 1).performClick();
    assertEquals(VipTeacherHomeFragment.class.getName(), nextPage(search.getActivity()));

    ((EditText) root.findViewById(R.id.yi_search_keyword)).setText("无此人");
    click(root.findViewById(R.id.yi_search_btn));
    // A keyword with no match empties the list, and the page then shows its empty view.
    TestServer.await(() -> list.getAdapter().getCount() == 0);
    assertEquals(View.VISIBLE, root.findViewById(R.id.yi_empty).getVisibility());
  }

  @Test
  public void famousTeachersListHighestLevelFirstAndOpenTheTeacherHome() throws Exception {
    FamousTeacherListFragment.launch(from);
    FamousTeacherListFragment teachers = (FamousTeacherListFragment) openNext(from);
    final ListView list = teachers.getView().findViewById(R.id.yi_list_view);
    TestServer.await(() -> list.getAdapter().getCount() > 0);
    assertEquals(3, list.getAdapter().getCount());
    assertEquals("陈志远 / 钢琴", text(row(list, 1), R.id.yi_user_name));
    row(list, 2).performClick();
    assertEquals(VipTeacherHomeFragment.class.getName(), nextPage(teachers.getActivity()));
  }

  @Test
  public void webPageShowsItsTitleAndLoadsTheUrl() {
    // The title and URL passed to launch come back as the frame's title and as the web view's last
    // loaded URL.
    BridgetWebFragment.launch(from, "考试大纲", server.baseUrl() + "train/1.html");
    BridgetWebFragment web = (BridgetWebFragment) openNext(from);
    assertEquals("考试大纲", text(web.getActivity().getWindow().getDecorView(), R.id.frame_title_text));
    WebView view = web.getView().findViewById(R.id.yi_web_view);
    assertEquals(server.baseUrl() + "train/1.html", shadowOf(view).getLastLoadedUrl());
  }
}
