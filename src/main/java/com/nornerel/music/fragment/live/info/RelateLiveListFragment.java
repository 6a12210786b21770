/*
 * Shows related content for a live event in one of two views: a list of other live events when the
 * bean carries a related list, and otherwise a grid of replay videos. onDataChanged picks the mode
 * and makes sure listAdapter is the matching adapter type, bound to the visible view. It then
 * refills that mode's list in place and drops the other mode's list. Tapping a live row posts a
 * LiveDetailReloadEvent with its id; tapping a video opens the video detail page and finishes the
 * current activity.
 */
package com.nornerel.music.fragment.live.info;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.nornerel.music.R;
import com.nornerel.music.base.adapter.QuickAdapter;
import com.nornerel.music.beans.LiveDetailBean;
import com.nornerel.music.beans.LiveInfo;
import com.nornerel.music.data.entity.live.VideoInfo;
import com.nornerel.music.fragment.live.adapter.LiveInfoListAdapter;
import com.nornerel.music.fragment.live.event.LiveDetailReloadEvent;
import com.nornerel.music.fragment.video.VideoDetailFragment;
import com.nornerel.music.fragment.video.adapter.VideoReplayListAdapter;
import com.nornerel.music.view.EdgeView;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RelateLiveListFragment extends BaseInfoFragment {

    static final int DATA_MODE_LIVE = 1;
    static final int DATA_MODE_VIDEO = 2;

    @BindView(R.id.yi_live_detail_replay_list_view)
    GridViewWithHeaderAndFooter gridView;

    @BindView(R.id.yi_list_view)
    ListView listView;

    /**
     * Filled only in replay mode and set to null in live mode; the grid click handler reads it by
     * position.
     */
    private List<VideoInfo> videoInfoList;

    /**
     * Filled only in related-live mode and set to null in replay mode; the list click handler
     * reads it by position.
     */
    private List<LiveInfo> liveInfoList;

    /**
     * One adapter field serves both modes. It is rebuilt whenever the current object is not of the
     * class the chosen mode needs.
     */
    private QuickAdapter listAdapter;

    public static RelateLiveListFragment getInstance() {
        return new RelateLiveListFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_live_detail_relate_list;
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();

        if (gridView.getHeaderViewCount() == 0) {
            // The EdgeView header is added only once; the count check keeps headers from stacking
            // when the widgets are set up again.
            gridView.addHeaderView(new EdgeView(getContext(), 1.0f, 5.0f));
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VideoInfo video = videoInfoList.get(position);
                if (video == null) {
                    return;
                }
                VideoDetailFragment.launch(getContext(), video.getId());
                // The video page is started first, then the current activity is closed.
                getActivity().finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveInfo info = liveInfoList.get(position);
                if (info == null) {
                    return;
                }
                // The live page is not reopened here; the reload for the chosen id is left to
                // subscribers of this event.
                EventBus.getDefault().post(new LiveDetailReloadEvent(info.getId()));
            }
        });
    }

    @Override
    public void onDataChanged(LiveDetailBean data) {
        if (data == null) {
            return;
        }

        // Related lives come first. The replay grid is used only when the related list is null or
        // empty. When both lists are empty nothing changes, and the previous mode stays on screen.
        if (null != data.getRelatedList() && !data.getRelatedList().isEmpty()) {
            // 优先显示更多直播
            gridView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            if (liveInfoList == null) {
                liveInfoList = new ArrayList<>();
            }

            if (listAdapter == null
                    || !(listAdapter instanceof LiveInfoListAdapter)) {
                listAdapter = new LiveInfoListAdapter(getContext(), liveInfoList, R.layout.layout_live_info_item_view);
            }

            // Rebinding only on a change avoids resetting the list view on each data update.
            if (listView.getAdapter() != listAdapter) {
                listView.setAdapter(listAdapter);
            }

            // Refilled in place because the adapter holds this same list object.
            liveInfoList.clear();
            liveInfoList.addAll(data.getRelatedList());

            listAdapter.notifyDataSetChanged();

            // clear dependencies
            if (videoInfoList != null) {
                // Emptied before being dropped, so the grid's old adapter, which still wraps this
                // list, holds no stale videos.
                videoInfoList.clear();
                videoInfoList = null;
            }

        } else if (null != data.getReplayList() && !data.getReplayList().isEmpty()) {

            listView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);

            if (videoInfoList == null) {
                videoInfoList = new ArrayList<>();
            }

            if (listAdapter == null
                    || !(listAdapter instanceof VideoReplayListAdapter)) {
                // Mirrors the live branch: the replay adapter is built over videoInfoList when the
                // current adapter is of another class.
                listAdapter = new VideoReplayListAdapter(getContext(), videoInfoList, R.layout.layout_video_replay_item);
            }

            if (gridView.getAdapter() != listAdapter) {
                gridView.setAdapter(listAdapter);
            }

            // Refilled in place for the same reason as the live list: the adapter wraps this list
            // object.
            videoInfoList.clear();
            videoInfoList.addAll(data.getReplayList());
            listAdapter.notifyDataSetChanged();

            // clear dependencies
            if (liveInfoList != null) {
                // Emptied before being dropped, so the hidden list view's adapter holds no stale
                // live entries.
                liveInfoList.clear();
                liveInfoList = null;
            }
        }
    }
}
