/*
 * Robolectric tests of the live detail tabs: the comment list, the introduction and the related
 * lives and replays. Each tab is opened through a ReuseActivityHelper intent in a ReuseActivity,
 * taken from its container and fed a LiveDetailBean through onDataChanged. The comment tests post
 * through LiveTextCommentActivity and hand its result back, and they page through onRefresh and
 * onLoadMore against the server, waiting with TestServer.await. The test registers itself on
 * EventBus only around one click, to count LiveDetailReloadEvent posts.
 */
package com.nornerel.music.fragment.live.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nornerel.music.R;
import com.nornerel.music.TestServer;
import com.nornerel.music.activities.common.ReuseActivity;
import com.nornerel.music.base.FragmentParameter;
import com.nornerel.music.base.ReuseActivityHelper;
import com.nornerel.music.beans.LiveDetail;
import com.nornerel.music.beans.LiveDetailBean;
import com.nornerel.music.beans.LiveInfo;
import com.nornerel.music.data.entity.live.LiveComment;
import com.nornerel.music.data.entity.live.VideoInfo;
import com.nornerel.music.fragment.live.event.LiveDetailReloadEvent;
import com.nornerel.music.fragment.video.VideoDetailFragment;
import com.nornerel.music.stub.server.StubServer;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The live info tabs, each opened through the generic host and fed onDataChanged. */
@RunWith(RobolectricTestRunner.class)
public class LiveInfoTabsTest {
    private StubServer server;
    /**
     * Set by open, and read by rows and the view lookups.
     */
    private ReuseActivity host;
    /**
     * Filled by onEvent while the test is registered on EventBus.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Subscribe
    public void onEvent(LiveDetailReloadEvent event) {
        events.add(event);
    }

    @SuppressWarnings("unchecked")
    private <F extends Fragment> F open(Class<F> type) {
        Intent intent = ReuseActivityHelper.builder(RuntimeEnvironment.getApplication())
                .setFragmentParameter(new FragmentParameter(type)).build();
        host = Robolectric.buildActivity(ReuseActivity.class, intent).setup().get();
        return (F) host.getSupportFragmentManager().findFragmentById(R.id.frame_reuse_container);
    }

    /**
     * Status 1 keeps the comment button visible and status 2 hides it, as the first test checks;
     * the empty comment list keeps the list non-null.
     */
    private static LiveDetailBean bean(int id, int status, String introduction) {
        LiveDetail detail = new LiveDetail();
        detail.setId(id);
        detail.setStatus(status);
        detail.setIntroduction(introduction);
        LiveDetailBean bean = new LiveDetailBean();
        bean.setDetail(detail);
        bean.setCommentList(new ArrayList<LiveComment>());
        return bean;
    }

    private int rows() {
        ListView list = host.findViewById(R.id.yi_live_detail_comment_lv);
        // The adapter count includes the ListView's header and footer views, so they are taken off
        // to count comments only.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void commentListPostsThroughTheCommentScreenWhileLiving() throws Exception {
        CommentListFragment fragment = open(CommentListFragment.class);
        LiveDetailBean bean = bean(1, 1, null);
        bean.setCommentList(JSON.parseArray("[{\"id\":1,\"name\":\"张小明\",\"text\":\"老师讲得太清楚了！\",\"time\":\"刚刚\"}]", LiveComment.class));
        fragment.onDataChanged(bean);
        assertEquals(1, rows());
        TextView commentBtn = host.findViewById(R.id.yi_cmt_text_btn);
        assertEquals(View.VISIBLE, commentBtn.getVisibility());

        commentBtn.performClick();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(LiveTextCommentActivity.class.getName(), started.intent.getComponent().getClassName());
        // Fragment-started requests carry the fragment index in the upper 16 bits, so only the low
        // 16 bits are compared with 1011.
        assertEquals(1011, started.requestCode & 0xffff);

        LiveTextCommentActivity cmt = Robolectric.buildActivity(LiveTextCommentActivity.class, started.intent).setup().get();
        ((EditText) cmt.findViewById(R.id.yi_cmt_input)).setText("这节课收获很大");
        cmt.findViewById(R.id.yi_cmt_send).performClick();
        // Sending posts asynchronously, and the screen finishes once the server has answered.
        TestServer.await(cmt::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cmt).getResultCode());
        Intent result = shadowOf(cmt).getResultIntent();
        assertEquals("这节课收获很大", result.getStringExtra("cmt.text"));
        // The id returned in the result extras finds the stored comment on the server.
        assertEquals("这节课收获很大", server.find("comments", result.getIntExtra("cmt.id", 0)).getString("text"));

        // The result goes to the host, which forwards it to the fragment, and the fragment adds a
        // row.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals(2, rows());
        ListView list = host.findViewById(R.id.yi_live_detail_comment_lv);
        // The new comment is the first row after the headers.
        assertEquals("这节课收获很大", ((LiveComment) list.getItemAtPosition(list.getHeaderViewsCount())).getText());

        fragment.onDataChanged(bean(7, 2, null));
        assertEquals(View.GONE, commentBtn.getVisibility());
    }

    @Test
    public void commentsPageByTwentyUntilAShortPage() throws Exception {
        CommentListFragment fragment = open(CommentListFragment.class);
        // A bind with no comments leaves the list empty until onRefresh asks the server.
        fragment.onDataChanged(bean(1, 1, null));
        assertEquals(0, rows());
        fragment.onRefresh();
        TestServer.await(() -> rows() == 20);
        assertEquals(20, rows());
        // A full page of 20 allows a second page, which brings 6 more.
        fragment.onLoadMore(false);
        TestServer.await(() -> rows() == 26);
        assertEquals(26, rows());
        // 26 is not a whole number of pages: nothing more is asked for
        fragment.onLoadMore(false);
        // The sleep and idle give any stray request time to land, so an unchanged 26 means none
        // was made.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(26, rows());
        fragment.onRefresh();
        TestServer.await(() -> rows() == 20);
        assertEquals(20, rows());
        // the refresh gives pull-load back, and a comment posted here does not end the paging
        assertTrue(ReflectionHelpers.getField(host.findViewById(R.id.yi_live_detail_cmt_refresh_view), "pullLoadEnable"));
        // Request code 1011 with an id and text in extras, as the comment screen returns it; the
        // row count goes from 20 to 21.
        fragment.onActivityResult(1011, Activity.RESULT_OK, new Intent().putExtra("cmt.id", 99).putExtra("cmt.text", "好"));
        assertEquals(21, rows());
        // Paging still asks for the second page, whose 6 comments bring the count to 27.
        fragment.onLoadMore(false);
        TestServer.await(() -> rows() == 27);
        assertEquals(27, rows());
    }

    @Test
    public void introduceShowsTheIntroduction() {
        IntroduceFragment fragment = open(IntroduceFragment.class);
        fragment.onDataChanged(bean(1, 1, "从呼吸方法讲起"));
        assertEquals("从呼吸方法讲起", ((TextView) host.findViewById(R.id.yi_live_detail_introduce)).getText().toString());
    }

    @Test
    public void relatedLivesReloadAndReplaysOpenTheVideoPage() {
        RelateLiveListFragment fragment = open(RelateLiveListFragment.class);
        // Status 2 with related lives shows the related list.
        LiveDetailBean bean = bean(1, 2, null);
        LiveInfo live = JSON.parseObject("{\"id\":4,\"title\":\"视唱练耳：节奏专项\",\"viewCount\":12}", LiveInfo.class);
        bean.setRelatedList(new ArrayList<>(List.of(live)));
        fragment.onDataChanged(bean);
        ListView list = host.findViewById(R.id.yi_list_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("12人参与", ((TextView) row.findViewById(R.id.yi_live_info_count)).getText().toString());
        // Registration covers only the click, so the test object is never left subscribed.
        EventBus.getDefault().register(this);
        try {
            list.performItemClick(row, 0, 0);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, events.size());

        // With no related lives and a replay list, the replay grid takes the related list's place.
        bean.setRelatedList(null);
        bean.setReplayList(JSON.parseArray("[{\"id\":2,\"title\":\"即兴伴奏：I-IV-V-I\",\"count\":1802,\"duration\":620}]", VideoInfo.class));
        fragment.onDataChanged(bean);
        View grid = host.findViewById(R.id.yi_live_detail_replay_list_view);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // The width is exact and the height spec is 0, which is UNSPECIFIED, so the grid lays out
        // its rows before the click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        // the header row takes the grid's two first positions
        ((AdapterView<?>) grid).performItemClick(null, 2, 0);
        // A replay opens VideoDetailFragment through a new host and finishes the current one.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoDetailFragment.class.getName(), next.getStringExtra(ReuseActivityHelper.EXTRA_FRAGMENT));
        assertTrue(host.isFinishing());
    }
}
