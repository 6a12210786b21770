/*
 * Shows a live event's detail header above a list of its comments, with an empty-state footer
 * while there are none. The constructor binds the views and wires an adapter to a LinkedList it
 * keeps. update rebuilds that list from the detail info, newComment prepends one comment, and
 * updateMoreComment appends a page; each change then reaches the adapter. update and the comment
 * methods return early after onDestroyView, because the isAttached flag is cleared once the views
 * are unbound.
 */
package com.nornerel.music.fragment.live.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nornerel.music.R;
import com.nornerel.music.data.entity.live.LiveComment;
import com.nornerel.music.data.entity.live.LiveDetailInfo;
import com.nornerel.music.fragment.live.adapter.LiveCommentAdapter;

import java.util.LinkedList;
import java.util.List;

public class LiveContentView {

    @BindView(R.id.yi_video_comment_list_view)
    ListView listView;
    @BindView(R.id.yi_comment_empty)
    View emptyView;

    private LiveCommentAdapter commentAdapter;
    private LiveHeadView liveHeadView;

    private ContentActionListener contentActionListener;
    private Unbinder unbinder;
    private Context context;

    private boolean isAttached = false;

    /**
     * Shared with the adapter by reference, so changes here show after notifyDataSetChanged or
     * setAdapter; a LinkedList allows addFirst for new comments.
     */
    private LinkedList<LiveComment> liveCommentList = new LinkedList<>();

    public LiveContentView(View view) {
        unbinder = ButterKnife.bind(this, view);
        context = view.getContext();
        isAttached = true;
        commentAdapter = new LiveCommentAdapter(context, liveCommentList, R.layout.layout_cmt_item_view);

        // emptyView becomes the list's footer while there are no comments: as the list's empty
        // view it would hide the header too.
        ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        // Copies the width and height into list-specific layout params so the view can be added as
        // a list footer.
        emptyView.setLayoutParams(new AbsListView.LayoutParams(emptyView.getLayoutParams()));
    }

    public void update(LiveDetailInfo liveDetailInfo) {
        if (!isAttached) {
            return;
        }
        if (liveDetailInfo == null) {
            return;
        }
        // The header is built only once, when the list has none, and the listener is handed to it
        // only at that moment, so setContentActionListener must be called before the first update
        // to reach the header.
        if (listView.getHeaderViewsCount() == 0) {
            if (liveHeadView == null) {
                liveHeadView = new LiveHeadView();
            }
            liveHeadView.instantiateView(listView);
            liveHeadView.attachToParent(listView);
            if (contentActionListener != null) {
                liveHeadView.setLiveHeaderListener(contentActionListener);
            }
        }
        liveHeadView.bindingData(liveDetailInfo);

        liveCommentList.clear();
        // getCommentList must not return null, since addAll would throw.
        liveCommentList.addAll(liveDetailInfo.getCommentList());
        // Removing first keeps the footer from being added twice across repeated updates; it
        // returns only when the new list is empty, and the false flag makes it unselectable.
        listView.removeFooterView(emptyView);
        if (liveCommentList.isEmpty()) {
            listView.addFooterView(emptyView, null, false);
        }
        // Setting the adapter after the footer change keeps the footer-before-adapter order that
        // some platform versions require.
        listView.setAdapter(commentAdapter);
    }

    public void newComment(LiveComment liveComment) {
        if (!isAttached) {
            return;
        }
        // The newest comment goes to the top, and the list can no longer be empty, so the footer
        // is removed.
        liveCommentList.addFirst(liveComment);
        listView.removeFooterView(emptyView);
        commentAdapter.notifyDataSetChanged();
    }

    public void updateMoreComment(List<LiveComment> liveCommentList) {
        if (!isAttached) {
            return;
        }
        if (liveCommentList == null) {
            return;
        }
        if (liveCommentList.isEmpty()) {
            return;
        }
        // Appends the page after the existing comments; the this. prefix picks the field over the
        // parameter of the same name.
        this.liveCommentList.addAll(liveCommentList);
        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.yi_video_comment_bar)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yi_video_comment_bar: {
                if (this.contentActionListener != null) {
                    this.contentActionListener.onShowCommentWindow();
                }
                break;
            }
        }
    }

    public void onDestroyView() {
        if (!isAttached) {
            return;
        }
        // The flag guard keeps this to one unbind, since a second call would throw
        // IllegalStateException.
        unbinder.unbind();
        isAttached = false;
    }

    public void setContentActionListener(ContentActionListener contentActionListener) {
        this.contentActionListener = contentActionListener;
    }

    /**
     * Extends the header's listener so one object can serve both the header and this view.
     */
    public interface ContentActionListener extends LiveHeadView.LiveHeaderListener {

        void onRequestMoreComment();

        void onRefreshComment();

        void onShowCommentWindow();
    }
}
