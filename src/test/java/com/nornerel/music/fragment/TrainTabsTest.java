package com.nornerel.music.fragment;

import static com.nornerel.music.fragment.TabsSupport.click;
import static com.nornerel.music.fragment.TabsSupport.nextPage;
import static com.nornerel.music.fragment.TabsSupport.openNext;
import static com.nornerel.music.fragment.TabsSupport.signIn;
import static com.nornerel.music.fragment.TabsSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.nornerel.music.R;
import com.nornerel.music.TestServer;
import com.nornerel.music.activities.MainActivity;
import com.nornerel.music.base.FragmentParameter;
import com.nornerel.music.cache.Cache;
import com.nornerel.music.data.entity.common.HomeRecommend;
import com.nornerel.music.event.LoginSuccessEvent;
import com.nornerel.music.event.LogoutEvent;
import com.nornerel.music.event.RefreshTrainMainListEvent;
import com.nornerel.music.fragment.home.HomeFragment;
import com.nornerel.music.fragment.train.TrainingFragment;
import com.nornerel.music.network.ShowHttpApi;
import com.nornerel.music.stub.server.StubServer;
import com.nornerel.music.util.UIHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Tabs, training tab, training entries, training page by type. */
@RunWith(RobolectricTestRunner.class)
public class TrainTabsTest {
  private StubServer server;

  @Before
  public void setUp() throws Exception {
    server = TestServer.start();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /**
   * Unlike TestServer.await, this has no stop condition: it idles the main looper for about millis
   * in 10 ms steps, which suits checks that something did not happen. Example: 300 gives 30
   * rounds.
   */
  private static void settle(int millis) throws InterruptedException {
    for (int i = 0; i < millis / 10; i++) {
      Thread.sleep(10);
      ShadowLooper.idleMainLooper();
    }
  }

  private static TrainFragment train(MainActivity main) {
    return (TrainFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
  }

  @Test
  public void mainShowsFourTabsKeepsEachAndRefreshesTheChosenOneAgain() throws Exception {
    signIn(server, "13800000001");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0") instanceof HomeFragment);
    assertEquals("我的", text(main.getWindow().getDecorView(), R.id.main_tab_mine));

    click(main.findViewById(R.id.main_tab_train));
    shadowOf(Looper.getMainLooper()).idle();
    final TrainFragment train = train(main);
    TestServer.await(() -> train.lv_solfege.getVisibility() == View.VISIBLE);
    assertEquals("03-02", train.tv_solfege_time.getText().toString());

    click(main.findViewById(R.id.main_tab_found));
    click(main.findViewById(R.id.main_tab_mine));
    shadowOf(Looper.getMainLooper()).idle();
    final MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("tab3");
    TestServer.await(() -> "2".equals(mine.focusCount.getText().toString()));
    assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab2") instanceof FoundFragment);
    assertTrue(train.isHidden());

    // choosing the current tab again refreshes it: a new fan shows
    server.find("users", 2).put("follows", JSON.parseArray("[101, 1]"));
    click(main.findViewById(R.id.main_tab_mine));
    TestServer.await(() -> "1".equals(mine.fansCount.getText().toString()));
    assertEquals("1", mine.fansCount.getText().toString());

    click(main.findViewById(R.id.main_tab_train));
    shadowOf(Looper.getMainLooper()).idle();
    // The same instance shows that the tab kept its fragment instead of building a new one on
    // return.
    assertSame(train, train(main));
    assertFalse(train.isHidden());
  }

  @Test
  public void trainTabFollowsSignInRefreshEventsAndSignOut() throws Exception {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    click(controller.get().findViewById(R.id.main_tab_train));
    // Signed out, the solfege row must stay hidden; a fixed 300 ms of idling gives any answer time
    // to arrive before the check.
    settle(300);
    final TrainFragment train = train(controller.get());
    assertEquals(View.GONE, train.lv_solfege.getVisibility());

    // a sign-in without a user id schedules nothing
    signIn(server, "13800000001");
    EventBus.getDefault().post(new LoginSuccessEvent(0));
    // Each event is followed by pause and resume, and only then is the row checked; with user id 0
    // it is still hidden after 300 ms.
    controller.pause().resume();
    settle(300);
    assertEquals(View.GONE, train.lv_solfege.getVisibility());

    EventBus.getDefault().post(new LoginSuccessEvent(1));
    controller.pause().resume();
    TestServer.await(() -> train.lv_solfege.getVisibility() == View.VISIBLE);
    assertEquals("未练习", train.tv_listening_time.getText().toString());
    assertEquals("03-01", train.tv_theory_time.getText().toString());

    // practice recorded on the stand-in shows after RefreshTrainMainListEvent and a resume
    server.find("users", 1).getJSONObject("train").put("listening", "2025-04-05 10:00:00");
    EventBus.getDefault().post(new RefreshTrainMainListEvent());
    controller.pause().resume();
    // The timestamp written above must come back in month-day form, so the await ends once the row
    // shows it.
    TestServer.await(() -> "04-05".equals(train.tv_listening_time.getText().toString()));

    EventBus.getDefault().post(new LogoutEvent());
    // The rows are checked right after the post with no idling, so the tab must hide them while
    // handling the event.
    assertEquals(View.GONE, train.lv_solfege.getVisibility());
    assertEquals(View.GONE, train.lv_knowledge.getVisibility());

    // a failure that arrives after the tab has left its activity is dropped
    try (ServerSocket silent = new ServerSocket(0)) {
      // The refresh goes to a socket that is never answered. The activity is destroyed and the
      // socket closed before any answer, and the following settle lets the failure reach the
      // detached tab without throwing.
      ShowHttpApi.setBaseUrl("http://127.0.0.1:" + silent.getLocalPort() + "/");
      train.onRefreshFragment();
      controller.pause().stop().destroy();
    }
    settle(500);
  }

  @Test
  public void trainingEntriesShowTheBannerAndOpenTrainingByType() throws Exception {
    // The promotion is cached before the page opens, so its banner can show.
    HomeRecommend.Promotion promotion = JSON.parseObject(server.db.getJSONObject("promotion").toJSONString(), HomeRecommend.Promotion.class);
    Cache.getInstance().setPromotion(promotion);
    TrainingFragment training = (TrainingFragment) TabsSupport.open(new FragmentParameter(TrainingFragment.class));
    assertEquals(View.VISIBLE, training.getView().findViewById(R.id.yi_training_banner).getVisibility());

    click(training.getView().findViewById(R.id.yi_distinguish_container));
    // The test waits until a started intent carries a fragment class before opening that page.
    TestServer.await(() -> nextPage(training.getActivity()) != null);
    BridgetWebFragment web = (BridgetWebFragment) openNext(training.getActivity());
    assertEquals("辨音训练", text(web.getActivity().getWindow().getDecorView(), R.id.frame_title_text));
  }

  @Test
  public void trainingByTypeOpensTheServedPageAndRecordsPractice() throws Exception {
    signIn(server, "13800000001");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    UIHelper.openTrainingActivityByType(main, 3);
    TestServer.await(() -> nextPage(main) != null);
    assertEquals(BridgetWebFragment.class.getName(), nextPage(main));
    BridgetWebFragment web = (BridgetWebFragment) openNext(main);
    assertEquals(server.baseUrl() + "train/3.html", shadowOf((android.webkit.WebView) web.getView().findViewById(R.id.yi_web_view)).getLastLoadedUrl());
    String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    assertTrue(server.find("users", 1).getJSONObject("train").getString("listening").startsWith(today));

    // For type 7 no page is started; the app answers with a toast, which the test waits for.
    UIHelper.openTrainingActivityByType(main, 7);
    TestServer.await(() -> ShadowToast.getLatestToast() != null);
    assertEquals("暂无该训练", ShadowToast.getTextOfLatestToast());
  }
}
