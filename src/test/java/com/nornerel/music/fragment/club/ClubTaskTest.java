/*
 * Drives the club song chooser, the audition scoring screen and the task detail screen under
 * Robolectric, then checks both the rendered views and the JSON records on a local StubServer.
 * Each test gets its own server from TestServer.start and signs in before any screen opens;
 * tearDown stops that server. Screens.open puts the fragment in a ReuseActivity kept in host, and
 * every view helper reads from host, so a screen must be opened first. Helpers idle the UI after
 * each click so posted updates land before the next assertion, while server round trips are waited
 * out with TestServer.await.
 */
package com.nornerel.music.fragment.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nornerel.music.R;
import com.nornerel.music.TestServer;
import com.nornerel.music.activities.common.ReuseActivity;
import com.nornerel.music.data.entity.club.ClubSong;
import com.nornerel.music.event.ClubSongSelectChangedEvent;
import com.nornerel.music.fragment.Screens;
import com.nornerel.music.fragment.club.audition.ChooseSongFragment;
import com.nornerel.music.fragment.club.audition.ClubAuditionCommentFragment;
import com.nornerel.music.fragment.club.solfege.ClubTaskDetailFragment;
import com.nornerel.music.stub.server.StubServer;
import com.nornerel.music.view.FlatTabGroup;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClubTaskTest {
    /**
     * Its db and find give direct access to the records the screens read and write, which is how a
     * submit or a score is checked after the UI sends it.
     */
    private StubServer server;
    /**
     * Assigned by openChooser or by each test's Screens.open; songList, text and click all look
     * views up here.
     */
    private ReuseActivity host;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Sign-in comes before any screen is opened, so every screen loads with that session.
        Screens.signIn(server, "13900000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens the chooser for club 1 and waits until the song list shows four rows; the first
     * fragment in the host's manager is then cast to the chooser, and the cast fails if some other
     * fragment was added first.
     */
    private ChooseSongFragment openChooser() throws InterruptedException {
        host = Screens.open(c -> ChooseSongFragment.launch(c, 1));
        TestServer.await(() -> songList().getCount() == 4);
        return (ChooseSongFragment) host.getSupportFragmentManager().getFragments().get(0);
    }

    private ListView songList() {
        return host.findViewById(R.id.yi_list);
    }

    /**
     * The selected-songs panel is the chooser's private selectedListFragment, read by reflection;
     * tests use its view for the panel's own list and isAdded to tell whether the panel is open.
     */
    private Fragment panel(ChooseSongFragment chooser) {
        return Screens.field(chooser, "selectedListFragment");
    }

    private void tap(ListView list, int position) {
        // A fresh row view is built for the position and clicked with both position and id set to
        // that index, which is what the list's item listener receives; the idle lets the resulting
        // UI changes settle.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Screens.idleQuick();
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /** Songs picked, one dropped in the panel, the task is created with a remark and counted. */
    @Test
    public void chosenSongsBecomeAClubTask() throws Exception {
        ChooseSongFragment chooser = openChooser();
        tap(songList(), 0);
        tap(songList(), 1);
        tap(songList(), 2);
        // Taps on rows 0, 1 and 2 select three songs, so the count label reads 3.
        assertEquals("3", text(R.id.yi_club_choose_count));
        host.findViewById(R.id.yi_selected).performClick();
        Screens.idleQuick();
        // The panel's list has the same id as the chooser's list, so it is looked up inside the
        // panel's view rather than through host.
        ListView selected = panel(chooser).getView().findViewById(R.id.yi_list);
        assertEquals(3, selected.getCount());
        // Tapping panel row 1 drops the second selected song, leaving the songs from list rows 0
        // and 2.
        tap(selected, 1);
        assertEquals(2, selected.getCount());
        // Back closes only the panel fragment, not the activity, and with two songs still chosen
        // submit stays enabled.
        host.onBackPressed();
        Screens.idleQuick();
        assertFalse(panel(chooser).isAdded());
        assertTrue(host.findViewById(R.id.yi_club_submit).isEnabled());

        host.findViewById(R.id.yi_club_submit).performClick();
        Screens.idleQuick();
        // The remark window is a child fragment of the chooser, found by the tag RemarkWindow.
        Fragment dialog = chooser.getChildFragmentManager().findFragmentByTag("RemarkWindow");
        ((EditText) dialog.getView().findViewById(R.id.yi_dialog_input)).setText("下周一交");
        dialog.getView().findViewById(R.id.yi_dialog_submit).performClick();
        // The host finishes once the task is created, so waiting on isFinishing also waits out the
        // server round trip.
        TestServer.await(host::isFinishing);
        // Index 1 is the new task; selectionRules shows the server list holding a single task
        // before any create.
        JSONObject task = server.db.getJSONArray("clubTasks").getJSONObject(1);
        // The ids kept are from list rows 0 and 2, since the middle song was removed in the panel;
        // the club's taskCount is expected to read 2 afterwards.
        assertEquals("[1,3]", task.getJSONArray("songIds").toJSONString());
        assertEquals("下周一交", task.getString("remark"));
        assertEquals(2, server.find("clubs", 1).getIntValue("taskCount"));
    }

    /** Selection rules: one entry per song id, the panel closes with its last song, clear-all, empty submit. */
    @Test
    public void selectionRules() throws Exception {
        ChooseSongFragment chooser = openChooser();
        // The list returned here is treated as the one the chooser keeps editing, so later size
        // checks see every change without fetching it again.
        List<ClubSong> selection = chooser.getSelectSongList();
        tap(songList(), 0);
        tap(songList(), 1);
        // A new ClubSong carrying the first selection's id is posted as selected: the size stays 2
        // and this object sits at index 1, so the entry with that id is removed and the new one
        // appended rather than a duplicate kept.
        ClubSong again = new ClubSong();
        again.setId(selection.get(0).getId());
        EventBus.getDefault().post(new ClubSongSelectChangedEvent(again, true));
        assertEquals(2, selection.size());
        assertTrue(selection.get(1) == again);

        host.findViewById(R.id.yi_selected).performClick();
        Screens.idleQuick();
        ListView selected = panel(chooser).getView().findViewById(R.id.yi_list);
        tap(selected, 0);
        // Tapping row 0 twice removes both songs; the second removal empties the panel, which then
        // closes itself and leaves the count at 0.
        tap(selected, 0);
        assertFalse(panel(chooser).isAdded());
        assertEquals("0", text(R.id.yi_club_choose_count));

        tap(songList(), 3);
        View clearAll = host.findViewById(android.R.id.text1);
        // One song picked from row 3 makes the clear-all control, android.R.id.text1 in the host,
        // visible.
        assertEquals(View.VISIBLE, clearAll.getVisibility());
        // Submit is pressed while a song is still selected, so the remark window opens; clear-all
        // is pressed only afterwards, with the window still up.
        host.findViewById(R.id.yi_club_submit).performClick();
        Screens.idleQuick();
        clearAll.performClick();
        assertTrue(selection.isEmpty());
        assertEquals(View.GONE, clearAll.getVisibility());
        assertFalse(host.findViewById(R.id.yi_club_submit).isEnabled());
        Fragment dialog = chooser.getChildFragmentManager().findFragmentByTag("RemarkWindow");
        // With the selection emptied, the main submit button is disabled, but the window's own
        // submit still runs, refuses with a toast, and the server keeps its single task.
        dialog.getView().findViewById(R.id.yi_dialog_submit).performClick();
        assertEquals("请选择至少一首伴奏", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.db.getJSONArray("clubTasks").size());
    }

    /** Two songs, two members each; a score goes to the stand-in. */
    @Test
    public void auditionStepsThroughSongsAndMembersAndScores() throws Exception {
        // Opens the audition screen for task 1 and waits until the first song's name has loaded.
        host = Screens.open(c -> ClubAuditionCommentFragment.launch(c, 1));
        TestServer.await(() -> text(R.id.yi_song_name).length() > 0);
        // The labels are joined with spaces so one assertion covers song name, duration, song
        // position 1/2, remark and member position 1/2.
        assertEquals("茉莉花 03:06 1/2 周末前完成 1/2", text(R.id.yi_song_name) + " " + text(R.id.yi_song_duration) + " "
                + text(R.id.yi_song_progress_text) + " " + text(R.id.yi_song_remark) + " " + text(R.id.yi_song_member_count));
        assertEquals("好一朵美丽的茉莉花", text(R.id.yi_song_lyric));
        View panel = host.findViewById(R.id.yi_song_evaluate);
        // The evaluate panel's first child is the current member's line with name and score;
        // panel.toString() is passed as the failure message.
        assertTrue(panel.toString(), ((TextView) ((android.view.ViewGroup) panel).getChildAt(0)).getText().toString().startsWith("张小明  4分"));

        click(R.id.yi_member_next_btn);
        assertEquals("2/2", text(R.id.yi_song_member_count));
        ((RatingBar) ((android.view.ViewGroup) panel).getChildAt(1)).setRating(5);
        click(R.id.yi_club_bottom_menu_btn);
        TestServer.await(() -> server.find("clubTasks", 1).getJSONObject("scores").containsKey("1-2"));
        assertEquals(5, server.find("clubTasks", 1).getJSONObject("scores").getIntValue("1-2"));

        // Moving to the second song resets the member position to 1/2 and disables next, since it
        // is the last song; previous returns to the first.
        click(R.id.yi_song_next_btn);
        assertEquals("送别 2/2 1/2", text(R.id.yi_song_name) + " " + text(R.id.yi_song_progress_text) + " " + text(R.id.yi_song_member_count));
        assertFalse(host.findViewById(R.id.yi_song_next_btn).isEnabled());
        click(R.id.yi_song_pre_btn);
        assertEquals("茉莉花", text(R.id.yi_song_name));
    }

    /**
     * Same as tap but for a plain view found by id in host.
     */
    private void click(int id) {
        host.findViewById(id).performClick();
        Screens.idleQuick();
    }

    /** A tab per song with its members' scores, the remark on info, back finishes. */
    @Test
    public void taskDetailTabsInfoAndBack() throws Exception {
        host = Screens.open(c -> ClubTaskDetailFragment.launch(c, 1));
        FlatTabGroup tabs = host.findViewById(R.id.yi_group_tab);
        // Opens the detail for task 1 and waits until the tab group holds one tab per song, two
        // here.
        TestServer.await(() -> tabs.getChildCount() == 2);
        // The scores text has one line per member, name and score separated by four spaces, with a
        // fixed label for members not yet scored; checking tab 1 swaps in the second song's lines.
        assertEquals("张小明    4分\n李雨桐    未评分", text(R.id.yi_task_scores));
        tabs.check(tabs.getChildAt(1).getId());
        assertEquals(1, tabs.getCheckedIndex());
        assertEquals("送别", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("张小明    未评分\n李雨桐    未评分", text(R.id.yi_task_scores));
        click(R.id.yi_info_btn);
        // The info button shows an AlertDialog whose message is the task remark; the back button
        // then finishes the host.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("周末前完成", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        click(R.id.yi_back);
        assertTrue(host.isFinishing());
    }
}
