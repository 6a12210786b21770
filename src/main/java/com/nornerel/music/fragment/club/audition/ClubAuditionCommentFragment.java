/*
 * Lets a scorer walk through a club task's songs and, within each song, the members who sang it,
 * then send a score for the member on screen. requestData loads the task detail; its answer sets
 * songIndex to 0 and calls showSong. showSong resets memberIndex and calls showMember, so the
 * member position restarts whenever the song changes. The previous and next buttons move an index
 * and redraw; they rely on being disabled at the ends to keep each index inside its list. A score
 * is sent through a fresh subscriber, which writes the server's returned score back into that
 * member and redraws.
 */
package com.nornerel.music.fragment.club.audition;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornerel.music.R;
import com.nornerel.music.base.FragmentParameter;
import com.nornerel.music.base.fragment.AbsFragment;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.data.base.RequestSubscriber;
import com.nornerel.music.data.entity.club.ClubMember;
import com.nornerel.music.data.entity.club.ClubSong;
import com.nornerel.music.data.entity.club.ClubTaskDetail;
import com.nornerel.music.data.exception.ApiException;
import com.nornerel.music.domain.Club;
import com.nornerel.music.helper.rxjava.SubscriberUtils;
import com.nornerel.music.util.DateUtils;
import com.nornerel.music.util.UIHelper;
import com.nornerel.music.view.BarLoadingView;
import com.nornerel.music.view.MyLyricView;
import com.nornerel.music.view.MyScrollView;
import com.nornerel.music.widget.club.ClubMemberSongTaskScorePanelItemView;

import java.util.List;

/**
 * Scores a club task's singing: steps through the task's songs and, per song, the members who
 * sang it; shows the song (name, duration, the task's remark, lyric) and the member's score panel,
 * whose score the bottom button sends.
 */
public class ClubAuditionCommentFragment extends AbsFragment {
    /**
     * Bundle key shared by launch and parserParams; both must use it for the task id to arrive.
     */
    private static final String ARGS_TASK_ID = "args.task_id";

    @BindView(R.id.yi_scroll)
    MyScrollView scrollView;
    @BindView(R.id.yi_content_container)
    View content;
    @BindView(R.id.yi_song_name)
    TextView songName;
    @BindView(R.id.yi_song_lyric)
    MyLyricView lyricView;
    @BindView(R.id.yi_lyric_loading)
    BarLoadingView lyricLoading;
    @BindView(R.id.yi_song_progress_text)
    TextView songProgressText;
    @BindView(R.id.yi_song_remark)
    TextView songRemarkView;
    @BindView(R.id.yi_song_duration)
    TextView durationView;
    @BindView(R.id.yi_song_member_count)
    TextView songMemberIndicatorText;
    @BindView(R.id.yi_song_pre_btn)
    ImageButton songPreBtn;
    @BindView(R.id.yi_song_next_btn)
    ImageButton songNextBtn;
    @BindView(R.id.yi_member_pre_btn)
    ImageButton memberPreBtn;
    @BindView(R.id.yi_member_next_btn)
    ImageButton memberNextBtn;
    @BindView(R.id.yi_song_evaluate)
    ClubMemberSongTaskScorePanelItemView songTaskScorePanelItemView;
    @BindView(R.id.yi_club_bottom_menu_bar)
    View reScorebtn;

    /**
     * Task id from the arguments; used for the detail request and for every score request.
     */
    private int taskId;
    /**
     * Null until the detail request succeeds; currentSong and everything that draws the page
     * depend on it.
     */
    private ClubTaskDetail detail;
    /**
     * Position in detail.getSongs(); kept in range only by the enabled state of the song buttons.
     */
    private int songIndex;
    /**
     * Position in the current song's members; reset to 0 by showSong.
     */
    private int memberIndex;
    private RequestSubscriber<RequestResult<ClubTaskDetail>> requestDetailSubscriber;
    private RequestSubscriber<RequestResult<Integer>> requestScoreSubscriber;

    public static void launch(Context context, int taskId) {
        FragmentParameter parameter = new FragmentParameter(ClubAuditionCommentFragment.class);
        Bundle params = new Bundle();
        params.putInt(ARGS_TASK_ID, taskId);
        parameter.setParams(params);
        // Opens in the generic fragment host with an action bar, carrying only the task id.
        parameter.setActionBarVisible(true);
        UIHelper.jumpFragment(context, parameter);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_club_audition_comment;
    }

    @Override
    protected void parserParams(Bundle args) {
        super.parserParams(args);
        taskId = args.getInt(ARGS_TASK_ID);
    }

    @Override
    protected void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        setHomeAsUpEnabled(true);
        setTitle("伴奏点评");
        // The lyric loading view doubles as the page's error view: a retry re-runs the whole
        // detail request.
        lyricLoading.setLoadingErrorCallback(new BarLoadingView.OnLoadingErrorCallback() {
            @Override
            public void onReload() {
                requestData();
            }
        });
    }

    @Override
    public void requestData() {
        super.requestData();
        // The loading state is shown before the request; onComplete hides it, and onError turns it
        // into the retry message.
        lyricLoading.startLoading();
        Club.getClubTaskDetail(taskId, getRequestDetailSubscriber());
    }

    private ClubSong currentSong() {
        // Requires detail to be loaded and songIndex to be within the song list.
        return detail.getSongs().get(songIndex);
    }

    private void showSong() {
        List<ClubSong> songs = detail.getSongs();
        ClubSong song = currentSong();
        songName.setText(song.getName());
        durationView.setText(DateUtils.convertShortTime(song.getDuration()));
        songRemarkView.setText(detail.getRemark());
        lyricView.setLyric(song.getLyric());
        // Scrolls back to the top so a newly shown song is read from its start.
        scrollView.scrollTo(0, 0);
        // Shown 1-based: songIndex 0 of 3 songs reads "1/3", and songIndex 2 reads "3/3".
        songProgressText.setText((songIndex + 1) + "/" + songs.size());
        // At index 0 the previous button is disabled, and at the last index the next button is;
        // with a single song both are off.
        songPreBtn.setEnabled(songIndex > 0);
        songNextBtn.setEnabled(songIndex < songs.size() - 1);
        // A new song always starts at its first member.
        memberIndex = 0;
        showMember();
    }

    private void showMember() {
        List<ClubMember> members = currentSong().getMembers();
        boolean hasMember = !members.isEmpty();
        // With no members the counter reads "0/0" instead of "1/0".
        songMemberIndicatorText.setText((hasMember ? memberIndex + 1 : 0) + "/" + members.size());
        // With members [A, B] and memberIndex 1, previous is enabled and next is disabled because
        // 1 < 1 is false. With no members both stay disabled, since 0 > 0 and 0 < -1 are false.
        memberPreBtn.setEnabled(memberIndex > 0);
        memberNextBtn.setEnabled(memberIndex < members.size() - 1);
        // The score panel and the bottom bar hide together when a song has no singer, so no score
        // can be sent for a member who doesn't exist.
        songTaskScorePanelItemView.setVisibility(hasMember ? View.VISIBLE : View.GONE);
        reScorebtn.setVisibility(hasMember ? View.VISIBLE : View.GONE);
        if (hasMember) {
            // The panel takes the member at memberIndex; its score is what the send button later
            // reads.
            songTaskScorePanelItemView.setMember(members.get(memberIndex));
        }
    }

    @Override
    @OnClick({R.id.yi_song_pre_btn, R.id.yi_song_next_btn, R.id.yi_member_pre_btn, R.id.yi_member_next_btn,
            R.id.yi_club_bottom_menu_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yi_song_pre_btn:
                // There is no bounds check here because showSong disables the button at the ends.
                songIndex--;
                showSong();
                break;
            case R.id.yi_song_next_btn:
                songIndex++;
                showSong();
                break;
            case R.id.yi_member_pre_btn:
                memberIndex--;
                showMember();
                break;
            case R.id.yi_member_next_btn:
                memberIndex++;
                showMember();
                break;
            case R.id.yi_club_bottom_menu_btn:
                // A score of 0 means no score has been chosen yet, so it is never sent.
                if (songTaskScorePanelItemView.getScore() == 0) {
                    toastMessage("请先打分");
                } else {
                    // The member object is read before the request, so the subscriber holds this
                    // exact ClubMember.
                    ClubMember member = currentSong().getMembers().get(memberIndex);
                    Club.scoreClubTaskSong(taskId, currentSong().getId(), member.getId(),
                            songTaskScorePanelItemView.getScore(), getRequestScoreSubscriber(member));
                }
                break;
        }
    }

    private RequestSubscriber<RequestResult<ClubTaskDetail>> getRequestDetailSubscriber() {
        // Reuses the same subscriber unless none exists or it has been unsubscribed; in that case
        // a new one is made, for example on a retry.
        if (requestDetailSubscriber == null || requestDetailSubscriber.isUnsubscribed()) {
            requestDetailSubscriber = new RequestSubscriber<RequestResult<ClubTaskDetail>>() {
                @Override
                public void onBefore() {
                }

                @Override
                public void onComplete(RequestResult<ClubTaskDetail> result) {
                    // The detail is stored before showSong, which reads it.
                    detail = result.getData();
                    lyricLoading.stopLoading();
                    lyricLoading.setVisibility(View.GONE);
                    content.setVisibility(View.VISIBLE);
                    // Each successful load starts again from the first song.
                    songIndex = 0;
                    showSong();
                }

                @Override
                public void onError(ApiException e) {
                    // The message gains a retry hint; tapping the error view calls onReload.
                    lyricLoading.showError(e.getMessage() + "，点击重试");
                }

                @Override
                public void onAfter() {
                }
            };
        }
        return requestDetailSubscriber;
    }

    private RequestSubscriber<RequestResult<Integer>> getRequestScoreSubscriber(final ClubMember member) {
        // A new subscriber per score, so each answer lands on the member it was sent for.
        SubscriberUtils.unSubscriber(requestScoreSubscriber);
        requestScoreSubscriber = new RequestSubscriber<RequestResult<Integer>>() {
            @Override
            public void onBefore() {
                // The lock shown here is removed in onAfter.
                showLockLoading();
            }

            @Override
            public void onComplete(RequestResult<Integer> result) {
                // The server's returned score replaces the member's own, and showMember redraws
                // the panel with it.
                member.setScore(result.getData());
                showMember();
                toastMessage("评分成功");
            }

            @Override
            public void onError(ApiException e) {
                toastMessage(e.getMessage());
            }

            @Override
            public void onAfter() {
                hideLockLoading();
            }
        };
        return requestScoreSubscriber;
    }

    @Override
    public void onDestroy() {
        // Both requests are cancelled so no callback touches views after destruction.
        SubscriberUtils.unSubscriber(requestDetailSubscriber);
        SubscriberUtils.unSubscriber(requestScoreSubscriber);
        super.onDestroy();
    }
}
