/*
 * Robolectric tests drive the live home header, the course page, the live home grid adapter, the
 * resolution popup and the two player views against a server started for each test by TestServer.
 * Each test builds views on a plain FragmentActivity, or on a ReuseActivity built from the intent
 * the code under test fired. It then checks shown text, visibility, orientation or private fields
 * read through ReflectionHelpers. Server answers arrive asynchronously, so fetch and
 * TestServer.await poll until a condition holds, and the main looper is idled so that posted work
 * runs first. setUp and tearDown bracket every test, so no server, activity or login carries over
 * between tests.
 */
package com.nornerel.music.fragment.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.nornerel.music.fragment.Screens.settle;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nornerel.music.R;
import com.nornerel.music.TestServer;
import com.nornerel.music.activities.common.ReuseActivity;
import com.nornerel.music.base.fragment.AbsFragment;
import com.nornerel.music.beans.LiveDetail;
import com.nornerel.music.beans.LivePullInfo;
import com.nornerel.music.cache.LoginCache;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.data.base.RequestSubscriber;
import com.nornerel.music.data.entity.live.CourseInfo;
import com.nornerel.music.data.entity.live.LiveDetailInfo;
import com.nornerel.music.data.entity.live.LiveEvent;
import com.nornerel.music.data.entity.live.LiveHome;
import com.nornerel.music.data.exception.ApiException;
import com.nornerel.music.domain.Live;
import com.nornerel.music.fragment.live.adapter.LiveHomeAdapter;
import com.nornerel.music.network.ResponseEntity_New;
import com.nornerel.music.network.ShowHttpApi;
import com.nornerel.music.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/** The live home header and its adapters, the course page, the resolution popup and the LivePlayer views. */
@RunWith(RobolectricTestRunner.class)
public class LiveHomePartsTest {
    /**
     * Fresh for each test; tests read what it stored through codes and find.
     */
    private StubServer server;
    private FragmentActivity activity;

    /**
     * Reports 0 as its content view. hostFragment adds it to android.R.id.content so that the
     * player tests have a fragment to instantiate against and a view to attach to.
     */
    public static class HostFragment extends AbsFragment {
        @Override
        protected int getContentView() {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // setup() takes the activity through create, start and resume, so it can take content
        // views and fire startActivity.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife re-enable clicks for the next test
        server.stop();
        // LoginCache is a singleton that outlives the test, so the login stored by signIn has to
        // be cleared here.
        LoginCache.getInstance().doLogout();
    }

    /** The data of one domain call, waited for on the main looper. */
    private static <T> T fetch(Consumer<RequestSubscriber<RequestResult<T>>> call) throws InterruptedException {
        // The callback fills this list later, because a captured local must stay effectively
        // final; await polls for its first entry.
        final List<T> box = new ArrayList<>();
        call.accept(new RequestSubscriber<RequestResult<T>>() {
            public void onBefore() {
            }

            public void onComplete(RequestResult<T> result) {
                box.add(result.getData());
            }

            // Turns any API error into an AssertionError thrown from inside the callback.
            public void onError(ApiException e) {
                throw new AssertionError(e.getMessage());
            }

            public void onAfter() {
            }
        });
        // Only the first result is returned, so any later onComplete would be ignored.
        TestServer.await(() -> !box.isEmpty());
        return box.get(0);
    }

    /**
     * Asks for a verification code and reads the code the server recorded for that phone from
     * server.codes. It logs in with bind set to false and stores the parsed login response in
     * LoginCache.
     */
    private void signIn(String phone) throws Exception {
        ShowHttpApi.post("getVerifyCode", ShowHttpApi.params("phone", phone));
        String answer = ShowHttpApi.post("login", ShowHttpApi.params("phone", phone, "code", server.codes.get(phone), "bind", false));
        LoginCache.getInstance().doLogin(LoginCache.loginInfoWrap(
                JSON.parseObject(answer).getObject("data", ResponseEntity_New.LoginResponse.class)));
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly. A
     * non-ViewGroup root fails the loop test at once, so the search returns null when nothing
     * matches.
     */
    private static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Makes the header the activity content before binding, then idles the looper so work posted
     * during the bind has run before any assertion.
     */
    private RecommendHeaderView header(LiveHome home) {
        RecommendHeaderView header = new RecommendHeaderView();
        header.instantiateActivity(activity);
        activity.setContentView(header.getContentView());
        header.bindingData(home);
        shadowOf(Looper.getMainLooper()).idle();
        return header;
    }

    /**
     * course(3), for example, is titled 课3, which findText can match later.
     */
    private static CourseInfo course(int id) {
        CourseInfo c = new CourseInfo();
        c.setId(id);
        c.setTitle("课" + id);
        return c;
    }

    @Test
    public void headerFromStandIn_courseOpensCoursePage_remindReachesServer() throws Exception {
        // The reminds checked at the end are read from the server's user 1.
        signIn("13800000001");
        LiveHome home = this.<LiveHome>fetch(Live::getLiveHome);
        RecommendHeaderView header = header(home);
        assertEquals(View.VISIBLE, header.bannerView.getVisibility());
        // four courses by study count (3, 1, 2, 4), padded with the last two and the first two
        assertEquals(4, header.headCourseView.getAdapter().getCount());
        // Position 0 holds the copy of the last page, so the first real page sits at position 1.
        assertEquals(1, header.headCourseView.getCurrentItem());
        assertEquals(View.VISIBLE, header.headCourseIndicatorView.getVisibility());

        ((View) findText(header.headCourseView, "乐理通关课").getParent()).performClick();
        ReuseActivity host = Robolectric.buildActivity(ReuseActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The course page loads its detail asynchronously, so the test waits for the participant
        // text before it checks the teacher.
        TestServer.await(() -> findText(host.getWindow().getDecorView(), "1210人参与") != null);
        assertNotNull(findText(host.getWindow().getDecorView(), "刘晓燕"));

        // lives 4 and 5 wait; the user's remind is on for 4 only
        assertEquals(View.GONE, header.headLiveWaitIndicatorView.getVisibility());
        // Only live 5's row still shows the 提醒我 label, because live 4 is already reminded; two
        // getParent calls climb from the label to the row.
        View row5 = (View) findText(header.headLiveWaitView, "提醒我").getParent().getParent();
        row5.findViewById(R.id.yi_live_subscriber_btn).performClick();
        assertEquals("已提醒", ((TextView) row5.findViewById(R.id.yi_live_subscriber_label)).getText().toString());
        // The remind request is asynchronous, so the test waits for it; the next assertion then
        // checks that 4 is kept, with no duplicate and in order.
        TestServer.await(() -> server.find("users", 1).getJSONArray("reminds").contains(5));
        assertEquals(Arrays.asList(4, 5), server.find("users", 1).getJSONArray("reminds").toJavaList(Integer.class));
    }

    @Test
    public void loopPaddingIndicatorAndEmptySections() {
        LiveHome home = new LiveHome();
        List<CourseInfo> courses = new ArrayList<>();
        // Three courses with ids 0 to 2, an odd count that leaves a one-item last page.
        for (int i = 0; i < 3; i++) courses.add(course(i));
        home.setHotCourseList(courses);
        LiveEvent a = new LiveEvent(), b = new LiveEvent();
        home.setLiveWaitEventList(Arrays.asList(a, b, new LiveEvent()));
        RecommendHeaderView header = header(home);
        // 3 courses: 2, -, 0, 1, 2, -, 0, 1 -> the copies mirror the one-item last page and the first
        assertEquals(4, header.headCourseView.getAdapter().getCount());
        assertEquals(Arrays.asList(courses.get(2), null, courses.get(0), courses.get(1), courses.get(2), null, courses.get(0), courses.get(1)),
                ReflectionHelpers.getField(header, "hotCourseList"));
        // Waiting lives pad the same way. With a, b and a third event c, the list reads c, null,
        // a, b, c, null, a, b, so positions 5 to 7 hold null, a and b.
        assertEquals(Arrays.asList(null, a, b), ((List<?>) ReflectionHelpers.getField(header, "liveWaitEventList")).subList(5, 8));
        // These go into the same list that home holds, so the next bind sees six courses.
        for (int i = 3; i < 6; i++) courses.add(course(i));
        header.bindingData(home);

        // 6 courses: 4, 5, 0..5, 0, 1 -> five pages of two, three real pages, dot 0 on page 1
        assertEquals(5, header.headCourseView.getAdapter().getCount());
        assertNotNull(findText(header.headCourseView, "课0"));
        // The indicator counts only real pages, not the two copies.
        assertEquals(3, (int) ReflectionHelpers.getField(header.headCourseIndicatorView, "dotCount"));
        header.headCourseView.setCurrentItem(4, false);
        // Position 4 is the copy of the first page, so the first dot is selected.
        assertEquals(0, (int) ReflectionHelpers.getField(header.headCourseIndicatorView, "selectIndex"));
        header.headCourseView.setCurrentItem(0, false);
        // Position 0 copies the last real page, so dot 2 is selected.
        assertEquals(2, (int) ReflectionHelpers.getField(header.headCourseIndicatorView, "selectIndex"));
        // a swipe settling on the front copy jumps to the last real page, and one on real page 3
        // stays there: the bind of 3 (2 pages) no longer acts
        settle(header.headCourseView);
        assertEquals(3, header.headCourseView.getCurrentItem());
        // Position 3 is a real page, so settling there again does not jump.
        settle(header.headCourseView);
        assertEquals(3, header.headCourseView.getCurrentItem());
        // two waiting lives: one page, no padding, no indicator, no banner
        home.setLiveWaitEventList(Arrays.asList(a, b));
        header.bindingData(home);
        assertEquals(1, header.headLiveWaitView.getAdapter().getCount());
        assertEquals(View.GONE, header.headLiveWaitIndicatorView.getVisibility());
        assertEquals(View.GONE, header.bannerView.getVisibility());

        // Empty lists hide each section's whole container, not only its pager.
        LiveHome empty = new LiveHome();
        empty.setHotCourseList(Collections.<CourseInfo>emptyList());
        empty.setLiveWaitEventList(Collections.<LiveEvent>emptyList());
        header.bindingData(empty);
        assertEquals(View.GONE, header.courseContainer.getVisibility());
        assertEquals(View.GONE, header.liveWaitContainer.getVisibility());
    }

    @Test
    public void coursePageShowsTheCourse() throws Exception {
        // Launches course 2, and the started intent is then built into a ReuseActivity; its text
        // arrives from the server, hence the await.
        CourseHomeFragment.launch(activity, 2);
        ReuseActivity host = Robolectric.buildActivity(ReuseActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        View root = host.getWindow().getDecorView();
        TestServer.await(() -> findText(root, "即兴伴奏二十讲") != null);
        assertNotNull(findText(root, "陈志远"));
        assertNotNull(findText(root, "540人参与"));
        assertNotNull(findText(root, "课程主页"));
    }

    @Test
    public void liveHomeAdapterTwoColumnsWithPaddings() throws Exception {
        // Waiting events from the live home response feed a two-column grid.
        List<LiveEvent> events = this.<LiveHome>fetch(Live::getLiveHome).getLiveWaitEventList();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 2));
        LiveHomeAdapter adapter = new LiveHomeAdapter(R.layout.layout_live_home_item, events);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Exact measure and layout at 1080 by 1920 make the RecyclerView create and place its
        // children without a real window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Paddings are compared in pixels, truncated with int casts. At density 2, for example,
        // the expected values are 30, 10, 10 and 30.
        float density = activity.getResources().getDisplayMetrics().density;
        View left = list.getChildAt(0), right = list.getChildAt(1);
        assertEquals(events.get(0).getTitle(), ((TextView) left.findViewById(R.id.yi_live_event_title)).getText().toString());
        assertEquals(events.get(1).getRemark(), ((TextView) right.findViewById(R.id.yi_live_event_remark)).getText().toString());
        // The left column pads 15dp outside and 5dp inside, and the right column mirrors it, so
        // the gap between them is 10dp.
        assertEquals(Arrays.asList((int) (15 * density), (int) (5 * density), (int) (5 * density), (int) (15 * density)),
                Arrays.asList(left.getPaddingLeft(), left.getPaddingRight(), right.getPaddingLeft(), right.getPaddingRight()));

        // After empty data and a new layout pass, no children are left.
        adapter.setNewData(new ArrayList<LiveEvent>());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void resolutionPopupListsOthersAndSwapsOnNextSelection() throws Exception {
        // Pull info for live 2, asked for as flv at sd.
        LivePullInfo pull = fetch(s -> Live.getLivePullInfo(2, "flv", "sd", s));
        View anchor = new View(activity);
        activity.setContentView(anchor);
        LiveResolutionPopupWindow popup = new LiveResolutionPopupWindow(activity, pull.getResolutions(), "sd", anchor);
        List<String> picked = new ArrayList<>();
        popup.setOnItemClickListener(bean -> picked.add(bean.getValue()));
        popup.show();
        ListView listView = (ListView) popup.getContentView();
        // Two rows are listed.
        assertEquals(2, listView.getAdapter().getCount());
        assertEquals("高清", ((TextView) listView.getAdapter().getView(1, null, listView)).getText().toString());

        // The click reports hd and dismisses the popup. The selection stays sd until
        // setSelectedResolution is called, and then the clicked row and the current one trade
        // places.
        listView.performItemClick(null, 1, 0);
        assertEquals(Collections.singletonList("hd"), picked);
        assertTrue(!popup.isShowing());
        assertEquals("sd", popup.getSelectedResolution().getValue());
        popup.setSelectedResolution();
        assertEquals("hd", popup.getSelectedResolution().getValue());
        assertEquals("sd", ((LiveDetail.ResolutionsBean) listView.getAdapter().getItem(1)).getValue());
    }

    /** ButterKnife's clicks are debounced until the main looper runs again. */
    private static void click(View view) {
        // Idling first lets the debounce left by an earlier click lapse, so this click is handled.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private AbsFragment hostFragment() {
        HostFragment fragment = new HostFragment();
        // commitNow attaches the fragment and creates its view before returning, so getView is
        // usable at once.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void livePlayerViewShowsAndPlaysALive() throws Exception {
        AbsFragment fragment = hostFragment();
        LivePlayerView view = new LivePlayerView();
        LivePlayer player = view;
        // instantiate must come before attachToParent, which needs the fragment's view as parent.
        player.instantiate(fragment);
        player.attachToParent((ViewGroup) fragment.getView());
        LiveDetailInfo detail = fetch(s -> Live.getLiveEventDetail(2, s));
        // Pull info is fetched separately and set on the detail before binding, so the player has
        // a stream to play.
        detail.setPullInfo(this.<LivePullInfo>fetch(s -> Live.getLivePullInfo(2, "flv", "sd", s)));
        player.bindingData(detail);
        assertEquals(detail.getViewCount() + "人参与", view.liveInfoView.getText().toString());
        assertEquals("可试看5分钟", view.previewTimeView.getText().toString());
        assertEquals("标清", view.liveResolutionView.getText().toString());
        // The thumbnail is hidden once playback starts, which also puts one surface into the
        // container.
        TestServer.await(() -> view.liveThumbnailView.getVisibility() == View.GONE);
        assertEquals(1, view.mSurfaceContainer.getChildCount());

        // Full screen asks for landscape; onViewChanged then lets the view show the resolution
        // control.
        click(view.liveFullView);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        player.onViewChanged();
        assertEquals(View.VISIBLE, view.liveResolutionView.getVisibility());
        player.exitFullScreen();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // a future live shows its thumbnail and start time, and stops the player
        player.bindingData(fetch(s -> Live.getLiveEventDetail(4, s)));
        assertTrue(view.liveInfoView.getText().toString().endsWith("开播"));
        assertEquals(View.VISIBLE, view.liveThumbnailView.getVisibility());
        assertEquals(0, view.mSurfaceContainer.getChildCount());
        player.onDestroy();
        // onDestroy releases the view, so its content view is null afterwards.
        assertNull(view.getContentView());
    }

    @Test
    public void vodPlayerViewStartButtonPlaysAndPauses() throws Exception {
        AbsFragment fragment = hostFragment();
        LiveVodPlayerView view = new LiveVodPlayerView();
        LivePlayer player = view;
        player.instantiate(fragment);
        player.attachToParent((ViewGroup) fragment.getView());
        LiveDetailInfo detail = fetch(s -> Live.getLiveEventDetail(8, s));
        // A replay uses getReplayPullInfo for live 8 at sd, with no format argument.
        detail.setPullInfo(this.<LivePullInfo>fetch(s -> Live.getReplayPullInfo(8, "sd", s)));
        player.bindingData(detail);
        assertEquals(detail.getViewCount() + "次播放", view.viewCount.getText().toString());
        assertEquals("1:00:00", view.duration.getText().toString());

        // The first click starts playback and the test waits for the thumbnail to go. The drawable
        // then comes from the pause icon, and a second click switches it back to the start icon.
        click(view.startBtn);
        TestServer.await(() -> view.thumbnail.getVisibility() == View.GONE);
        assertEquals(R.mipmap.icon_large_player_pause, shadowOf(view.startBtn.getDrawable()).getCreatedFromResId());
        click(view.startBtn);
        assertEquals(R.mipmap.icon_large_player_start, shadowOf(view.startBtn.getDrawable()).getCreatedFromResId());

        // fullBtn toggles: landscape on the first click and portrait on the second.
        click(view.fullBtn);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        click(view.fullBtn);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        player.onDestroy();
    }
}
