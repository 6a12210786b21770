/*
 * Binds the on-demand player view: views found by id under the root view are stored in its fields,
 * and the start and fullscreen buttons both call its onViewClicked(View). Each lookup is required,
 * so a missing id or a wrong view type makes the constructor throw. The resolution label, seek bar
 * and time labels are bound without listeners. unbind() clears the fields and listeners and works
 * only once.
 */
package com.nornerel.music.fragment.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.R;
import com.nornerel.music.view.VideoSeekBar;
import com.victor.loading.rotate.RotateLoading;

public class LiveVodPlayerView_ViewBinding implements Unbinder {
    private LiveVodPlayerView target;

    /**
     * Kept so unbind() can detach the two click listeners after the player's fields are cleared.
     */
    private View startClickView;
    private View fullClickView;

    @UiThread
    public LiveVodPlayerView_ViewBinding(final LiveVodPlayerView target, View source) {
        this.target = target;

        View view;
        target.surfaceContainer = Utils.findRequiredViewAsType(source, R.id.yi_live_surface_container, "field 'surfaceContainer'", FrameLayout.class);
        target.thumbnail = Utils.findRequiredViewAsType(source, R.id.yi_live_thumbnail, "field 'thumbnail'", SimpleDraweeView.class);
        target.bufferingProgress = Utils.findRequiredViewAsType(source, R.id.yi_live_buffering_progress, "field 'bufferingProgress'", RotateLoading.class);
        target.placeholder = Utils.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
        // The start view is found once, cast to ImageView for startBtn, and reused for the
        // listener.
        view = Utils.findRequiredView(source, R.id.start, "field 'startBtn' and method 'onViewClicked'");
        target.startBtn = Utils.castView(view, R.id.start, "field 'startBtn'", ImageView.class);
        startClickView = view;
        // Both buttons share onViewClicked, so the player must branch on the id of the view passed
        // in. Debouncing drops a repeat click that arrives before the first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The local variable is reused for the fullscreen view; startClickView already holds the
        // start view, so reassigning it loses nothing.
        view = Utils.findRequiredView(source, R.id.yi_live_full, "field 'fullBtn' and method 'onViewClicked'");
        target.fullBtn = Utils.castView(view, R.id.yi_live_full, "field 'fullBtn'", ImageButton.class);
        fullClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.resolutionBtn = Utils.findRequiredViewAsType(source, R.id.yi_live_resolution, "field 'resolutionBtn'", TextView.class);
        target.currentTime = Utils.findRequiredViewAsType(source, R.id.yi_vod_current_time, "field 'currentTime'", TextView.class);
        target.seekProgress = Utils.findRequiredViewAsType(source, R.id.bottom_seek_progress, "field 'seekProgress'", VideoSeekBar.class);
        target.duration = Utils.findRequiredViewAsType(source, R.id.yi_vod_duration, "field 'duration'", TextView.class);
        target.viewCount = Utils.findRequiredViewAsType(source, R.id.yi_view_count, "field 'viewCount'", TextView.class);
        target.infoBar = Utils.findRequiredViewAsType(source, R.id.yi_live_info_bar, "field 'infoBar'", RelativeLayout.class);
        target.previewTimeView = Utils.findRequiredViewAsType(source, R.id.yi_preview_time, "field 'previewTimeView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local before clearing the field, so the rest of the method can still
        // reach the player.
        LiveVodPlayerView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target here makes a second unbind() throw instead of touching released views.
        this.target = null;

        target.surfaceContainer = null;
        target.thumbnail = null;
        target.bufferingProgress = null;
        target.placeholder = null;
        target.startBtn = null;
        target.fullBtn = null;
        target.resolutionBtn = null;
        target.currentTime = null;
        target.seekProgress = null;
        target.duration = null;
        target.viewCount = null;
        target.infoBar = null;
        target.previewTimeView = null;

        // Listeners are removed last; they capture the player view and would otherwise keep it
        // reachable from the buttons.
        startClickView.setOnClickListener(null);
        startClickView = null;
        fullClickView.setOnClickListener(null);
        fullClickView = null;
    }
}
