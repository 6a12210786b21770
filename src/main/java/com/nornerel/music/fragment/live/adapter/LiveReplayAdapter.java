/*
 * Lists replay events as rows of thumbnail and title, and marks the event given as currentEventId
 * with a selector view. Tapping any other row asks the listener set through setLiveHeaderListener
 * to switch to that event's video. The adapter never changes currentEventId itself, so the mark
 * stays where the constructor put it.
 */
package com.nornerel.music.fragment.live.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.AppStructure;
import com.nornerel.music.R;
import com.nornerel.music.base.SingleClickListener;
import com.nornerel.music.base.adapter.QuickAdapter;
import com.nornerel.music.base.inter.IViewHolder;
import com.nornerel.music.data.entity.live.LiveEvent;
import com.nornerel.music.fragment.live.view.LiveHeadView;
import com.nornerel.music.helper.upan.UPanHelper;

import java.util.List;

public class LiveReplayAdapter extends QuickAdapter<LiveEvent> {

    private int currentEventId;
    private LiveHeadView.LiveHeaderListener liveHeaderListener;

    public LiveReplayAdapter(
            Context context, List<LiveEvent> list, int layoutId, int currentEventId) {

        super(context, list, layoutId);

        this.currentEventId = currentEventId;
    }

    @Override
    public void convert(IViewHolder helper, final LiveEvent item, int position) {

        SimpleDraweeView draweeView = helper.getView(R.id.yi_thumb);

        // The thumbnail is fetched at a fixed 112 × 72dp size, which is 336 × 216px at density 3.
        draweeView.setImageURI(UPanHelper.getInstance()
                .getExactSizeUrl(item.getThumbnail(),
                        (int) (AppStructure.getInstance().getScreenDensity() * 112),
                        (int) (AppStructure.getInstance().getScreenDensity() * 72)));

        // The selector view is shown only on the row whose id equals currentEventId.
        helper.setText(R.id.yi_title, item.getTitle())
                .setVisibility(R.id.yi_selector, item.getId() == currentEventId);

        // The current event's row gets no click listener; other rows get one wrapped in
        // SingleClickListener.
        if (item.getId() != currentEventId) {
            helper.getConvertView().setOnClickListener(new SingleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int eventId = item.getId();

                    // Repeats the current-event test at click time, and does nothing while no
                    // listener has been set.
                    if (eventId == currentEventId) {
                        return;
                    }
                    if (liveHeaderListener != null) {
                        liveHeaderListener.onChangeVideo(eventId);
                    }
                }
            }));
        }
    }

    public void setLiveHeaderListener(LiveHeadView.LiveHeaderListener liveHeaderListener) {
        this.liveHeaderListener = liveHeaderListener;
    }
}
