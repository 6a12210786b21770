/*
 * Drives the live detail page in a ReuseActivity built by Robolectric from the fragment's launch
 * Intent, against a StubServer per test whose lives, comments, users and previewLeft records are
 * both set up and checked. open builds the page and waits until the share button shows, taken as
 * the end of the first load; it replaces host and controller, so helpers after it read the newest
 * page. Time moves through advance, which steps the main looper's clock a second at a time and
 * sleeps a little so answers to requests made meanwhile can arrive. previewEvents collects
 * VideoTimePreviewUpdateEvent posts only while the test is registered on the EventBus.
 */
package com.nornerel.music.fragment.live;

import static com.nornerel.music.fragment.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alivc.player.AliVcMediaPlayer;
import com.nornerel.music.R;
import com.nornerel.music.TestServer;
import com.nornerel.music.activities.common.ReuseActivity;
import com.nornerel.music.data.entity.live.LiveComment;
import com.nornerel.music.event.VideoTimePreviewUpdateEvent;
import com.nornerel.music.fragment.Screens;
import com.nornerel.music.network.ShowHttpApi;
import com.nornerel.music.stub.server.StubServer;
import com.nornerel.music.util.DateUtils;
import com.nornerel.music.widget.cmt.LiveTextCommentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The live detail page on the server stand-in, one state or rule per test. */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailTest {
    private StubServer server;
    private ReuseActivity host;
    /**
     * Kept so tests can pause, resume, stop and destroy the page; each open replaces it.
     */
    private ActivityController<ReuseActivity> controller;
    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test.
     */
    private final List<VideoTimePreviewUpdateEvent> previewEvents = new ArrayList<>();

    /**
     * Receives events only between the register and unregister calls in the preview test.
     */
    @Subscribe
    public void onEvent(VideoTimePreviewUpdateEvent event) {
        previewEvents.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ReuseActivity open(int eventId) throws Exception {
        controller = Robolectric.buildActivity(ReuseActivity.class,
                LiveNewDetailFragment.getLaunchIntent(RuntimeEnvironment.getApplication(), eventId));
        host = controller.setup().get();
        // Tests treat a visible share button as a loaded page; a page that never loads makes this
        // wait fail.
        TestServer.await(() -> host.findViewById(R.id.yi_share).getVisibility() == View.VISIBLE);
        return host;
    }

    /** Clicks through a ButterKnife binding; its debouncer re-enables clicks on the next loop. */
    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int id) {
        return host.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private boolean playing() {
        // Playing means the loading cover is gone and the video surface is visible, both at once.
        return view(R.id.yi_loading_player_container).getVisibility() == View.GONE
                && view(R.id.yi_live_surface_container).getVisibility() == View.VISIBLE;
    }

    /** Advances the page's clock and lets the answers it asked for arrive. */
    private void advance(int seconds) throws Exception {
        // Runs seconds + 1 rounds: round 0 only idles, each later round first moves the clock one
        // second, and every tenth round, round 0 included, sleeps 150 ms of real time before
        // idling so server answers can come in. For example, advance(10) moves 10 seconds and
        // sleeps in rounds 0 and 10.
        for (int i = 0; i <= seconds; i++) {
            if (i > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(i % 10 == 0 ? 150 : 0);
            ShadowLooper.idleMainLooper();
        }
    }

    private JSONObject live(int id) {
        return server.find("lives", id);
    }

    @Test
    public void livingPlaysTheDecryptedStreamListsCommentsAndGoesFullScreen() throws Exception {
        open(1);
        TestServer.await(this::playing);
        assertTrue(playing());
        assertEquals("直播中", text(R.id.yi_live_state));
        assertEquals("1280人参与", text(R.id.yi_live_info_txt));
        assertEquals("标清", text(R.id.yi_resolution));
        ListView comments = (ListView) view(R.id.yi_video_comment_list_view);
        // Twenty comments, counted without the header rows.
        assertEquals(20, comments.getAdapter().getCount() - comments.getHeaderViewsCount());

        // the comment bar posts through the comment screen; the comment tops the list
        click(R.id.yi_video_comment_bar);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // Only the low 16 bits are compared because a request started from a fragment carries the
        // fragment's index in the upper bits; 1011 is the comment screen's request code.
        assertEquals(1011, started.requestCode & 0xffff);
        // The comment screen is built from the exact Intent the page started; it finishes once the
        // server has the comment, and its result carries the new comment's id as cmt.id.
        LiveTextCommentActivity cmt = Robolectric.buildActivity(LiveTextCommentActivity.class, started.intent).setup().get();
        ((EditText) cmt.findViewById(R.id.yi_cmt_input)).setText("讲得很清楚");
        cmt.findViewById(R.id.yi_cmt_send).performClick();
        TestServer.await(cmt::isFinishing);
        Intent result = shadowOf(cmt).getResultIntent();
        assertEquals("讲得很清楚", server.find("comments", result.getIntExtra("cmt.id", 0)).getString("text"));
        // Handing the result back to the host puts the comment at the first position after the
        // headers.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals("讲得很清楚", ((LiveComment) comments.getItemAtPosition(comments.getHeaderViewsCount())).getText());

        // back from full screen, by the key and then by the title's back, leaves the player's
        // full screen too: the next tap on its button goes full screen again
        for (int back = 0; back < 2; back++) {
            // Each round goes to landscape and comes back to portrait, once by the back key and
            // once by the title's back, without finishing the host.
            click(R.id.yi_live_full);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, host.getRequestedOrientation());
            if (back == 0) host.onBackPressed(); else click(R.id.yi_back);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, host.getRequestedOrientation());
        }
        assertTrue(!host.isFinishing());
        click(R.id.yi_back);
        assertTrue(host.isFinishing());
    }

    private AliVcMediaPlayer player() {
        // The player sits under the host's private fragment field, its playerView and that view's
        // player, read by reflection; it can be null until playback has begun.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(ReflectionHelpers.getField(host, "fragment"), "playerView"), "player");
    }

    @Test
    public void replayRowTapShowsThatLiveAndStopsTheOldPlayer() throws Exception {
        open(1);
        TestServer.await(this::playing);
        AliVcMediaPlayer first = player();
        ViewGroup rows = (ViewGroup) view(R.id.yi_live_replay_list);  // lives 1 and 6
        rows.getChildAt(1).performClick();
        // Row 1 shows the stopped live, so the wait is on its state label, and the first live's
        // player must have stopped.
        TestServer.await(() -> text(R.id.yi_live_state).equals("已停播"));
        assertTrue(!first.isPlaying());
        assertEquals(View.VISIBLE, view(R.id.yi_live_thumbnail).getVisibility());
        assertEquals(View.GONE, view(R.id.yi_live_surface_container).getVisibility());
        // live 6 between its neighbours 1 and 7, the selector on its row
        assertEquals(3, rows.getChildCount());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.yi_selector).getVisibility());
        assertEquals("美声唱法入门（回放）", ((TextView) rows.getChildAt(1).findViewById(R.id.yi_title)).getText().toString());

        // Idling before the second row click lets clicks register again after the first.
        shadowOf(Looper.getMainLooper()).idle();
        rows.getChildAt(0).performClick();
        TestServer.await(() -> text(R.id.yi_live_state).equals("直播中"));
        TestServer.await(() -> player() != null && player().isPlaying());
        assertTrue(playing());
    }

    @Test
    public void futureShowsCoverStartTimeRemindAndDescription() throws Exception {
        // Signing in matters for the remind toggle, which the server stores in user 2's reminds.
        Screens.signIn(server, "13800000002");
        open(4);
        assertEquals(View.VISIBLE, view(R.id.yi_live_thumbnail).getVisibility());
        assertEquals(View.GONE, view(R.id.yi_live_surface_container).getVisibility());
        assertEquals("预告", text(R.id.yi_live_state));
        // Live 4 is expected to start 1440 minutes, 24 hours, after the server's startedAt; the
        // page shows it as MM-dd HH:mm.
        String start = StubServer.time(server.startedAt + 1440 * 60000L);
        assertEquals(DateUtils.formatTimeString(start, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm", ""), text(R.id.yi_live_info_txt));
        assertEquals(View.VISIBLE, view(R.id.yi_notify).getVisibility());
        assertEquals("提醒我", text(R.id.yi_notify_label));
        // Each notify click toggles the remind: the first adds 4 to the user's reminds, the second
        // empties them, and each wait is for the label the answer sets.
        click(R.id.yi_notify);
        TestServer.await(() -> text(R.id.yi_notify_label).equals("已提醒"));
        assertEquals("[4]", server.find("users", 2).getJSONArray("reminds").toString());
        click(R.id.yi_notify);
        TestServer.await(() -> text(R.id.yi_notify_label).equals("提醒我"));
        assertEquals("[]", server.find("users", 2).getJSONArray("reminds").toString());
        assertEquals(View.VISIBLE, view(R.id.yi_replay).getVisibility());
        assertTrue(((ViewGroup) view(R.id.yi_live_replay_list)).getChildCount() > 0);

        click(R.id.yi_video_desc);
        // The description opens as a DialogFragment tagged desc; its close button removes it once
        // the looper has run.
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("desc");
        assertEquals("常见节奏型的听辨与视唱。", ((TextView) dialog.getView().findViewById(R.id.yi_desc)).getText().toString());
        dialog.getView().findViewById(R.id.yi_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("desc") == null);
    }

    @Test
    public void stoppedShowsEndTimeAndVodAsksReplayOnPlay() throws Exception {
        open(7);
        assertEquals("已停播", text(R.id.yi_live_state));
        assertEquals(View.VISIBLE, view(R.id.yi_live_thumbnail).getVisibility());
        // Live 7 is expected to end 4260 minutes, -4320 + 60, before the server's startedAt, and
        // the info text shows that end time.
        String end = StubServer.time(server.startedAt + (-4320 + 60) * 60000L);
        assertEquals(DateUtils.formatTimeString(end, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm", ""), text(R.id.yi_live_info_txt));
        // no comments: the header shows with 暂无评论 under it, until a first comment comes
        ListView comments = (ListView) view(R.id.yi_video_comment_list_view);
        assertTrue(shown(comments, "往期直播"));
        assertEquals("暂无评论", ((TextView) comments.getAdapter().getView(1, null, comments)).getText().toString());
        click(R.id.yi_video_comment_bar);
        // A result with id 1 and text set by hand is fed in without running the comment screen;
        // the empty-state row gives way, no footer is left, and the new comment sits at position
        // 1.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("cmt.id", 1).putExtra("cmt.text", "第一条"));
        assertEquals(0, comments.getFooterViewsCount());
        assertEquals("第一条", ((LiveComment) comments.getItemAtPosition(1)).getText());

        // Opening live 8 replaces host and controller; the live 7 page is left open as it was.
        open(8);
        assertEquals(View.VISIBLE, view(R.id.yi_player_btn).getVisibility());
        assertEquals("流畅", text(R.id.yi_resolution));
        // the replay now offers hd only: the answer to the play button's request names it
        live(8).getJSONArray("resolutions").clear();
        live(8).getJSONArray("resolutions").add("hd");
        // The play button's request answers with hd only, so the resolution label switches before
        // playback starts.
        click(R.id.yi_player_btn);
        TestServer.await(() -> text(R.id.yi_resolution).equals("高清"));
        assertEquals("高清", text(R.id.yi_resolution));
        TestServer.await(this::playing);
        assertTrue(playing());
    }

    @Test
    public void stateChangesFollowThePoll() throws Exception {
        open(3);
        // Live 3 opens without its stream being pushed, so the page shows the reconnect tip;
        // pushing turned on at the server and ten seconds advanced let the page's poll see it and
        // start playing.
        TestServer.await(() -> text(R.id.yi_loading_tips).equals("直播信号中断，正在重连"));
        assertEquals("直播信号中断，正在重连", text(R.id.yi_loading_tips));
        live(3).put("pushing", true);
        advance(10);
        TestServer.await(this::playing);
        assertTrue(playing());

        // Live 1 is reopened with pushing off, then its duration cut to 10 minutes, so the next
        // poll reports it as stopped.
        live(1).put("pushing", false);
        open(1);
        TestServer.await(() -> text(R.id.yi_loading_tips).equals("直播信号中断，正在重连"));
        assertEquals("直播信号中断，正在重连", text(R.id.yi_loading_tips));
        live(1).put("durationMinutes", 10);
        advance(10);
        TestServer.await(() -> text(R.id.yi_live_state).equals("已停播"));
        assertEquals("已停播", text(R.id.yi_live_state));
    }

    @Test
    public void previewCountsDownReportsTicksAndEndsInThePayHolder() throws Exception {
        open(2);
        TestServer.await(() -> view(R.id.yi_top_tips_container).getVisibility() == View.VISIBLE);
        assertEquals("还可试看4分钟，19.90", text(R.id.yi_top_tips_view));
        // A guest's remaining preview seconds for live 2 are kept on the server under guest:2.
        TestServer.await(() -> server.map("previewLeft").containsKey("guest:2"));
        // the first frame starts the count (one second at once) and the first report
        assertEquals(299, server.map("previewLeft").getIntValue("guest:2"));
        advance(0);

        // a pause freezes the count, and a resume runs it on
        controller.pause();
        // The five paused seconds are not counted and the twelve after resume are, so the reported
        // value should sit 9 to 12 seconds under 299; the range also allows for where the last
        // report fell.
        advance(5);
        controller.resume();
        advance(12);
        TestServer.await(() -> server.map("previewLeft").getIntValue("guest:2") < 299);
        int reported = server.map("previewLeft").getIntValue("guest:2");
        assertTrue("reported " + reported, reported <= 290 && reported >= 287);
        // 248 more seconds bring the count under a minute, now shown in seconds.
        advance(248);
        assertEquals("还可试看39秒，19.90", text(R.id.yi_top_tips_view));
        // Forty more use it up: the server records 0 and the pay holder replaces the player.
        advance(40);
        TestServer.await(() -> server.map("previewLeft").getIntValue("guest:2") == 0);
        assertEquals(View.VISIBLE, view(R.id.yi_pay_holder).getVisibility());
        assertEquals("19.90", text(R.id.yi_pay_tips));
        assertEquals(0, server.map("previewLeft").getIntValue("guest:2"));

        // no preview left: the pay holder shows at once
        open(2);
        // Reopened with 0 left, the page skips loading and shows the pay holder straight away.
        assertEquals(View.VISIBLE, view(R.id.yi_pay_holder).getVisibility());
        assertEquals(View.GONE, view(R.id.yi_loading_player_container).getVisibility());

        // leaving during a preview posts the seconds left
        server.map("previewLeft").remove("guest:2");
        open(2);
        TestServer.await(() -> server.map("previewLeft").containsKey("guest:2"));
        // Registering only around the teardown catches just the event posted as the page leaves;
        // its leftTime is still 299 since no time was advanced.
        EventBus.getDefault().register(this);
        try {
            controller.pause().stop().destroy();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, previewEvents.size());
        assertEquals(299, (int) ReflectionHelpers.getField(previewEvents.get(0), "leftTime"));
    }

    @Test
    public void failedLoadOffersRetryAndMissingLiveShowsPageError() throws Exception {
        // Port 1 on localhost refuses connections, so the first load fails and the loading
        // content's second child shows the retry text.
        ShowHttpApi.setBaseUrl("http://127.0.0.1:1/");
        host = Robolectric.buildActivity(ReuseActivity.class,
                LiveNewDetailFragment.getLaunchIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        ViewGroup contentLoading = (ViewGroup) view(R.id.yi_loading_content);
        TextView retry = (TextView) contentLoading.getChildAt(1);
        TestServer.await(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("加载失败，请点击重试", retry.getText().toString());

        // Pointing back at the server and tapping retry loads the page normally.
        ShowHttpApi.setBaseUrl(server.baseUrl());
        retry.performClick();
        TestServer.await(() -> view(R.id.yi_share).getVisibility() == View.VISIBLE);
        assertEquals("直播中", text(R.id.yi_live_state));

        // Live 99 has no record, so the page shows its whole-page error text instead of the retry
        // row.
        host = Robolectric.buildActivity(ReuseActivity.class,
                LiveNewDetailFragment.getLaunchIntent(RuntimeEnvironment.getApplication(), 99)).setup().get();
        TestServer.await(() -> shown(host.getWindow().getDecorView(), "加载失败，点击重试"));
        assertTrue(shown(host.getWindow().getDecorView(), "加载失败，点击重试"));
    }
}
