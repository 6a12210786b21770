/*
 * Shows upcoming live events in a two-column grid with a start-time label, a title and a remind
 * toggle. Tapping the toggle flips the item's remind flag and redraws the button and label at
 * once. It then sends the remind request through one shared subscriber, which getRequestSubscriber
 * creates lazily and reuses. reset unsubscribes that subscriber.
 */
package com.nornerel.music.fragment.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.AppStructure;
import com.nornerel.music.R;
import com.nornerel.music.base.SingleClickListener;
import com.nornerel.music.base.adapter.QuickAdapter;
import com.nornerel.music.base.inter.IViewHolder;
import com.nornerel.music.cache.ConfigCache;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.data.base.RequestSubscriber;
import com.nornerel.music.data.entity.live.LiveEvent;
import com.nornerel.music.data.exception.ApiException;
import com.nornerel.music.domain.Live;
import com.nornerel.music.helper.rxjava.SubscriberUtils;
import com.nornerel.music.helper.upan.UPanHelper;
import com.nornerel.music.util.DateUtils;

import java.util.List;

public class LiveWaitingAdapter extends QuickAdapter<LiveEvent> {

    private int itemWidth;

    /**
     * Shared by every toggle tap. It is replaced only when it is absent or already reports itself
     * unsubscribed.
     */
    private RequestSubscriber<RequestResult<Boolean>> requestSubscriber;

    public LiveWaitingAdapter(Context context, List<LiveEvent> list, int layoutId) {
        super(context, list, layoutId);

        itemWidth = (int) ((AppStructure.getInstance().getScreenWidth()
                - 41 * AppStructure.getInstance().getScreenDensity()) / 2);
    }

    @Override
    public void convert(final IViewHolder helper, final LiveEvent item, int position) {

        SimpleDraweeView draweeView = helper.getView(R.id.yi_live_event_image);
        draweeView.setImageURI(UPanHelper.getInstance()
                .getExactSizeUrl(
                        ConfigCache.getInstance().getConfig().getPrefix() + item.getThumbnail(),
                        itemWidth,
                        (int) (itemWidth * draweeView.getAspectRatio())));

        // The time label is the DateUtils time-difference text followed by "上线". The remind label
        // reads "已提醒" when the flag is set and "提醒我" otherwise.
        helper.setText(R.id.yi_live_time,
                DateUtils.calcTimeDiff(item.getStartTime(), item.getEndTime()) + "上线")
                .setText(R.id.yi_live_title, item.getTitle())
                .setText(R.id.yi_live_subscriber_label, item.isRemind() ? "已提醒" : "提醒我");

        // The background and the label are both CheckedTextViews held in the same checked state as
        // item.isRemind(). Each bind sets them again, so recycled cells show the right state.
        final CheckedTextView bg = helper.getView(R.id.yi_live_subscriber_bg);
        final CheckedTextView checkedTextView = helper.getView(R.id.yi_live_subscriber_label);
        bg.setChecked(item.isRemind());
        checkedTextView.setChecked(item.isRemind());

        helper.setOnClickListener(R.id.yi_live_subscriber_btn, new SingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old value is captured before the flip because remindLive receives the state
                // from before the tap, not the new one.
                boolean isRemind = item.isRemind();
                item.setRemind(!isRemind);
                bg.setChecked(item.isRemind());
                checkedTextView.setChecked(item.isRemind());
                // The views are updated before the request is sent, so the tap shows at once
                // without waiting for the server.
                helper.setText(R.id.yi_live_subscriber_label, item.isRemind() ? "已提醒" : "提醒我");

                // The request result is not read. All four subscriber callbacks are empty, so the
                // toggled flag and views stay as set whatever the server returns.
                Live.remindLive(item.getId(), isRemind, getRequestSubscriber());
            }
        }));
    }

    private RequestSubscriber<RequestResult<Boolean>> getRequestSubscriber() {
        // A new subscriber is built after reset() or whenever the previous one reports
        // isUnsubscribed, so later taps never reuse an ended subscriber.
        if (requestSubscriber == null || requestSubscriber.isUnsubscribed()) {
            requestSubscriber = new RequestSubscriber<RequestResult<Boolean>>() {
                @Override
                public void onBefore() {
                }

                @Override
                public void onError(ApiException e) {
                }

                @Override
                public void onComplete(RequestResult<Boolean> result) {
                }

                @Override
                public void onAfter() {
                }
            };
        }

        return requestSubscriber;
    }

    public void reset() {
        // Ends any pending remind request; the next tap builds a fresh subscriber.
        SubscriberUtils.unSubscriber(requestSubscriber);
    }
}
