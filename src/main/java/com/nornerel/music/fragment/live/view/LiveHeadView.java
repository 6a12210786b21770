/*
 * Fills the header above the live comment list from a LiveDetailInfo: a reminder toggle shown only
 * for upcoming events, and a short replay strip picked from the related events around the current
 * one. bindingData does all the work and may run on every update, so it rebuilds the strip and its
 * adapter each time. Taps on the reminder, the description area and replay rows go to a
 * LiveHeaderListener. The replay adapter gets the listener at bind time, so it must be set before
 * bindingData for replay taps to reach it.
 */
package com.nornerel.music.fragment.live.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornerel.music.R;
import com.nornerel.music.base.SingleClickListener;
import com.nornerel.music.base.head.AbsBaseHeader;
import com.nornerel.music.data.entity.live.LiveDetailInfo;
import com.nornerel.music.data.entity.live.LiveEvent;
import com.nornerel.music.fragment.live.adapter.LiveReplayAdapter;
import com.nornerel.music.fragment.live.internal.LiveState;
import com.nornerel.music.widget.LinearLayoutListView;

import java.util.ArrayList;
import java.util.List;

public class LiveHeadView extends AbsBaseHeader<LiveDetailInfo> {

    @BindView(R.id.yi_notify_label)
    TextView notifyLabel;
    @BindView(R.id.yi_notify)
    View notifyView;
    @BindView(R.id.yi_replay)
    View replay;
    @BindView(R.id.yi_video_title)
    TextView videoTitle;
    @BindView(R.id.yi_more_video)
    FrameLayout moreVideo;
    @BindView(R.id.yi_live_replay_list)
    LinearLayoutListView replayListView;

    /**
     * Reused across binds and cleared on each pass of the selection loop.
     */
    private List<LiveEvent> replayList = new ArrayList<>();
    private LiveReplayAdapter replayAdapter;

    private LiveHeaderListener liveHeaderListener;

    @Override
    public int inflateViewId() {
        return R.layout.head_video_content;
    }

    @Override
    public void bindingData(final LiveDetailInfo data) {
        if (data == null) {
            return;
        }
        LiveState liveState = LiveState.valueOf(data.getStatus());
        if (liveState == LiveState.FUTURE) {
            notifyView.setVisibility(View.VISIBLE);
            // The click reports the current remind flag and then flips it on the data object; the
            // label is redrawn only by the next bindingData.
            notifyView.setOnClickListener(new SingleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (liveHeaderListener != null) {
                        liveHeaderListener.onSubscriberNotify(data.isRemind());
                    }
                    data.setRemind(!data.isRemind());
                }
            }));

            // Label and icon reflect the remind flag as it stood at bind time.
            if (data.isRemind()) {
                notifyLabel.setText("已提醒");
                notifyLabel.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_smaller_blue_g, 0, 0, 0);
            } else {
                notifyLabel.setText("提醒我");
                notifyLabel.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_smaller_blue_notify, 0, 0, 0);
            }
        } else {
            notifyView.setVisibility(View.GONE);
        }

        if (data.getRelatedList() != null && !data.getRelatedList().isEmpty()) {
            // 组装list
            for (int i = 0; i < data.getRelatedList().size(); i++) {
                // Clearing on every pass means only the last pass's window survives; the break on
                // a match stops the loop there.
                this.replayList.clear();
                if (data.getRelatedList().get(i).getId() == data.getEventId()) {
                    if (i > 0 && i < data.getRelatedList().size() - 1) {
                        this.replayList.add(data.getRelatedList().get(i - 1));
                        this.replayList.add(data.getRelatedList().get(i));
                        this.replayList.add(data.getRelatedList().get(i + 1));
                    } else if (i > 0 && i == data.getRelatedList().size() - 1) {
                        this.replayList.add(data.getRelatedList().get(i - 1));
                        this.replayList.add(data.getRelatedList().get(i));
                    } else if (i == 0 && i < data.getRelatedList().size() - 1) {
                        this.replayList.add(data.getRelatedList().get(i));
                        this.replayList.add(data.getRelatedList().get(i + 1));
                    } else if (i == 0 && i == data.getRelatedList().size() - 1) {
                        this.replayList.add(data.getRelatedList().get(i));
                    }
                    break;
                } else {
                    // Without any match the last pass decides: when there are up to three items
                    // all are taken, while with five items i ends at 4 and subList(2, 4) takes
                    // items 2 and 3, since the end index is exclusive.
                    if (data.getRelatedList().size() <= 3) {
                        this.replayList.addAll(data.getRelatedList());
                    } else {
                        if (i == data.getRelatedList().size() - 1) {
                            this.replayList.addAll(data.getRelatedList().subList(i - 2, i));
                        } else if (i == 0) {
                            this.replayList.addAll(data.getRelatedList().subList(i, i + 2));
                        } else {
                            this.replayList.addAll(data.getRelatedList().subList(i - 1, i + 1));
                        }
                    }
                }
            }

            if (!this.replayList.isEmpty()) {
                // Each bind makes the adapter anew, so the selector follows the live shown and
                // a tap on another row reaches the listener.
                replayAdapter = new LiveReplayAdapter(getContext(), this.replayList, R.layout.layout_live_replay_item, data.getEventId());
                replayAdapter.setLiveHeaderListener(liveHeaderListener);
                replayListView.setAdapter(replayAdapter);

                replay.setVisibility(View.VISIBLE);
            } else {
                replay.setVisibility(View.GONE);
            }
        } else {
            replay.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.yi_more_video, R.id.yi_video_desc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clicks on the more-video area are received but do nothing.
            case R.id.yi_more_video:
                break;
            case R.id.yi_video_desc: {
                if (this.liveHeaderListener != null) {
                    this.liveHeaderListener.onShowDesc();
                }
                break;
            }
        }
    }

    public void setLiveHeaderListener(LiveHeaderListener liveHeaderListener) {
        this.liveHeaderListener = liveHeaderListener;
    }

    public interface LiveHeaderListener {

        void onSubscriberNotify(boolean isRemind);

        void onShowDesc();

        void onChangeVideo(int eventId);
    }
}
