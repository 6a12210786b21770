/*
 * Fills one comment row with the author name, time text and body of a LiveComment. It keeps no
 * state of its own and only sets three text views for each row.
 */
package com.nornerel.music.fragment.live.adapter;

import android.content.Context;

import com.nornerel.music.R;
import com.nornerel.music.base.adapter.QuickAdapter;
import com.nornerel.music.base.inter.IViewHolder;
import com.nornerel.music.data.entity.live.LiveComment;

import java.util.List;

public class LiveCommentAdapter extends QuickAdapter<LiveComment> {

    public LiveCommentAdapter(Context context, List<LiveComment> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(IViewHolder helper, LiveComment item, int position) {
        helper.setText(R.id.yi_live_cmt_user_name, item.getName());
        helper.setText(R.id.yi_live_cmt_time, item.getTime());
        helper.setText(R.id.yi_live_cmt_content, item.getText());
    }
}
