/*
 * Shows a live event's comments with pull-to-refresh and pull-to-load paging. Page 1 arrives
 * through onDataChanged with the live detail. Later pages come from Request_ykb.getLiveComments
 * into one shared handler, which replaces the list when requestPage is 1 and appends otherwise.
 * requestPage is the page in flight, while currentPage is the last page applied and is advanced
 * only by addListData. Comments posted from LiveTextCommentActivity return via onActivityResult,
 * go to the top of the list and are counted in postedCount so the page arithmetic stays right.
 */
package com.nornerel.music.fragment.live.info;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.nornerel.music.AppStructure;
import com.nornerel.music.R;
import com.nornerel.music.base.BaseResponse;
import com.nornerel.music.base.RequestHandler;
import com.nornerel.music.data.entity.live.LiveComment;
import com.nornerel.music.beans.LiveDetailBean;
import com.nornerel.music.cache.LoginCache;
import com.nornerel.music.cache.UserInfoCache;
import com.nornerel.music.event.KeepFragmentResumeEvent;
import com.nornerel.music.fragment.live.adapter.LiveCommentAdapter;
import com.nornerel.music.fragment.live.internal.LiveState;
import com.nornerel.music.network.Request_ykb;
import com.nornerel.music.util.DateUtils;
import com.nornerel.music.view.EdgeView;
import com.nornerel.music.widget.cmt.LiveTextCommentActivity;
import com.nornerel.music.widget.refreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentListFragment extends BaseInfoFragment
        implements XRefreshView.XRefreshViewListener {

    /**
     * Static, so the last refresh time shown in the pull header carries over between instances of
     * this fragment. Each successful response updates it.
     */
    public static long lastRefreshTime = System.currentTimeMillis();

    @BindView(R.id.yi_live_detail_cmt_refresh_view)
    XRefreshView refreshView;

    @BindView(R.id.yi_live_detail_comment_lv)
    ListView commentListView;

    @BindView(R.id.yi_cmt_text_btn)
    TextView commentView;

    private LinkedList<LiveComment> commentList = new LinkedList<>();

    private LiveCommentAdapter commentAdapter;

    // request page, start from 1
    private int requestPage = 1;

    // current page, start from 1
    private int currentPage = 1;

    // 是否有更多仅根据列表个数是否为分页大小的整数倍来判断

    private int pageSize = 20;

    // comments posted here and put at the top of the list since page 1 loaded
    private int postedCount;

    private int liveId;
    private LiveState liveState;

    /**
     * Shared by refresh and load-more. requestPage, read when the response arrives, tells which of
     * the two cases applies.
     */
    private RequestHandler getCommentListHandler = new RequestHandler() {
        @Override
        public void onSuccess(BaseResponse response) {
            // umeng统计
            if (requestPage == 2) {
                // Counted as soon as a page-2 response succeeds, before checking whether the page
                // holds any comments.
                MobclickAgent.onEvent(getContext(), "live_comment_page_2");
            }

            // Both loading indicators are stopped before any parsing, so they end even when the
            // response turns out to be null or empty.
            if (refreshView != null) {
                // 处理下拉刷新
                refreshView.stopRefresh();
                // 处理上拉加载
                refreshView.stopLoadMore(true);

                lastRefreshTime = refreshView.getLastRefreshTime();
            }

            // 容错
            if (response == null) {
                return;
            }
            // A null response or an empty parsed page returns without touching the list. An empty
            // refresh therefore keeps the old comments, and an empty later page leaves currentPage
            // and pull-load unchanged.
            List<LiveComment> tmpList = JSON.parseArray(response.getData(),
                    LiveComment.class);
            // 容错
            if (tmpList == null || tmpList.isEmpty()) {
                return;
            }
            // requestPage, not the list size, decides between replacing and appending.
            if (requestPage <= 1) {// 第一页的时候是刷新
                refreshListData(tmpList);
            } else {// 大于第一页是加载更多
                addListData(tmpList);
            }
        }

        @Override
        public void onFailure(int statusCode, int errorCode, String responseMsg) {
            if (refreshView != null) {
                // 处理下拉刷新
                refreshView.stopRefresh();
                // 处理上拉加载
                refreshView.stopLoadMore(true);
            }
        }
    };

    public static CommentListFragment getInstance() {
        return new CommentListFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_live_detail_comment_list;
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();

        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        // Restores the static time so a new instance shows when comments were last refreshed.
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setXRefreshViewListener(this);

        if (commentListView.getFooterViewsCount() == 0) {
            commentListView.addHeaderView(new EdgeView(getContext(),
                    AppStructure.getInstance().getScreenWidth(),
                    1.5f * AppStructure.getInstance().getScreenDensity()));
        }

        if (commentListView.getFooterViewsCount() == 0) {
            commentListView.addFooterView(new EdgeView(getContext(),
                    AppStructure.getInstance().getScreenWidth(),
                    1.5f * AppStructure.getInstance().getScreenDensity()));
        }

        // The adapter wraps commentList itself, so later changes to the list only need
        // notifyDataSetChanged.
        commentAdapter = new LiveCommentAdapter(getContext(), commentList, R.layout.layout_cmt_item_view);
        commentListView.setAdapter(commentAdapter);

        // liveState is unset until onDataChanged runs, so the button starts hidden. onDataChanged
        // then sets it from the known state.
        commentView.setVisibility(liveState == LiveState.LIVING ? View.VISIBLE : View.GONE);

        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The event is posted on every tap, before the live-state check.
                EventBus.getDefault().post(new KeepFragmentResumeEvent());

                if (liveState == LiveState.LIVING) {
                    // Opens the text comment screen for this liveId; its result comes back to
                    // onActivityResult below.
                    LiveTextCommentActivity.launch(CommentListFragment.this, liveId);
                }
            }
        });
    }

    @Override
    public void onDataChanged(LiveDetailBean data) {
        if (data == null || data.getCommentList() == null) {
            return;
        }

        // Reads getDetail() without a check once the comment list is known to be present.
        liveId = data.getDetail().getId();
        liveState = LiveState.valueOf(data.getDetail().getStatus());

        commentView.setVisibility(cmtAvailable(liveState) ? View.VISIBLE : View.GONE);
        // While the event is live, 50dp of bottom padding (150px at density 3) keeps the list
        // clear of the comment button; otherwise the padding is 0.
        int paddingBottom = cmtAvailable(liveState) ?
                (int) (50 * AppStructure.getInstance().getScreenDensity()) : 0;
        refreshView.setPadding(refreshView.getPaddingLeft(), refreshView.getPaddingTop(),
                refreshView.getPaddingRight(), paddingBottom);
        // The embedded comments are page 1, so they replace the list and reset paging.
        refreshListData(data.getCommentList());
    }

    private boolean cmtAvailable(LiveState liveState) {
        return liveState == LiveState.LIVING;
    }

    // 刷新
    private void refreshListData(List<LiveComment> list) {
        if (list == null) {
            return;
        }

        commentList.clear();
        commentList.addAll(list);

        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
        }

        // 重置为第一页
        currentPage = 1;
        // A reload drops the locally posted comments, so their count restarts with the fresh page
        // 1.
        postedCount = 0;
        // Turned on even when page 1 is short. loadMore then finds hasMore false and only closes
        // the footer, with no request.
        refreshView.setPullLoadEnable(true);
    }

    /**
     * Appends one page. currentPage advances only while hasMore(), the total without comments
     * posted here being still a multiple of pageSize; otherwise pull-load is turned off.
     */
    private void addListData(List<LiveComment> list) {
        if (list == null) {
            return;
        }

        commentList.addAll(list);

        // 列表刷新
        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
        }

        // 是否有更多
        if (hasMore()) {
            // 设置加载更多状态
            refreshView.setPullLoadEnable(true);

            // 请求成功，更新当前页
            currentPage++;
        } else {
            refreshView.setPullLoadEnable(false);
        }
    }

    private void refreshList() {
        // Asks for page 1 again; the response replaces the list through refreshListData.
        requestPage = 1;

        Request_ykb.getLiveComments(liveId, requestPage, pageSize, getCommentListHandler);
    }

    private void loadMore() {
        if (hasMore()) {
            // Asks for the page after the last one applied. With 40 fetched comments, currentPage
            // is 2 and requestPage becomes 3.
            requestPage = currentPage + 1;

            Request_ykb.getLiveComments(liveId, requestPage, pageSize, getCommentListHandler);
        } else {
            // Nothing more to fetch, so the footer is closed at once without a request.
            refreshView.stopLoadMore(true);
        }
    }

    /**
     * Only full pages count as "more", comments posted here since page 1 aside. With pageSize 20,
     * 40 items means more may exist, 45 means the end, and 0 means none. If the last page is
     * exactly 20, one more request returns empty and changes nothing.
     */
    private boolean hasMore() {
        // Posted comments are subtracted first. For example, 20 fetched plus 1 posted gives 21 − 1
        // = 20, which still counts as a full page.
        return commentList.size() - postedCount > 0 && (commentList.size() - postedCount) % pageSize == 0;
    }

    @Override
    public void onRelease(float direction) {

    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {

    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        loadMore();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on request code 1011 with RESULT_OK, an intent whose "cmt.id" is above 0 and a
        // non-empty "cmt.text"; every other result is ignored.
        if (requestCode == 1011 && resultCode == Activity.RESULT_OK
                && data != null) {

            int cmtId = data.getIntExtra("cmt.id", 0);
            if (cmtId <= 0) {
                return;
            }

            String cmtContent = data.getStringExtra("cmt.text");
            if (TextUtils.isEmpty(cmtContent)) {
                return;
            }

            LiveComment comment = new LiveComment();
            comment.setId(cmtId);
            // Uses the logged-in user's name, or "游客" for guests. The time is the friendly text
            // for the current moment.
            comment.setName(LoginCache.getInstance().isLogin() ? UserInfoCache.getInstance().getUserBase().getName() : "游客");
            comment.setTime(DateUtils.friendlyTime(new Date()));
            comment.setText(cmtContent);

            // 新评论添加到评论列表的第一个位置
            commentList.addFirst(comment);
            // Counting the local comment keeps hasMore and the next page number based on fetched
            // comments only.
            postedCount++;
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }
}
