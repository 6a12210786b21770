/*
 * Fills a live player view's fields with views found by id under the given root and wires the
 * fullscreen button to the player's onClickFull(). Every lookup is required, so a missing id or a
 * view of the wrong type makes the constructor throw. unbind() nulls those fields and removes the
 * fullscreen listener; calling it again throws IllegalStateException.
 */
package com.nornerel.music.fragment.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.R;
import com.nornerel.music.view.LiveTagView;
import com.victor.loading.rotate.RotateLoading;

public class LivePlayerView_ViewBinding implements Unbinder {
    private LivePlayerView target;

    /**
     * Held so unbind() can clear the fullscreen button's listener even after the player's own
     * field is nulled.
     */
    private View fullClickView;

    @UiThread
    public LivePlayerView_ViewBinding(final LivePlayerView target, View source) {
        this.target = target;

        View view;
        target.liveThumbnailView = Utils.findRequiredViewAsType(source, R.id.yi_live_thumbnail, "field 'liveThumbnailView'", SimpleDraweeView.class);
        target.mSurfaceContainer = Utils.findRequiredViewAsType(source, R.id.yi_live_surface_container, "field 'mSurfaceContainer'", FrameLayout.class);
        // The same view is stored as liveFullView, cast to ImageButton, and given the click
        // listener.
        view = Utils.findRequiredView(source, R.id.yi_live_full, "field 'liveFullView' and method 'onClickFull'");
        target.liveFullView = Utils.castView(view, R.id.yi_live_full, "field 'liveFullView'", ImageButton.class);
        fullClickView = view;
        // Repeated clicks that arrive before the first is handled are ignored. The clicked view is
        // not passed on, since onClickFull() takes no arguments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFull();
            }
        });
        target.liveResolutionView = Utils.findRequiredViewAsType(source, R.id.yi_live_resolution, "field 'liveResolutionView'", TextView.class);
        target.liveInfoBar = Utils.findRequiredView(source, R.id.yi_live_info_bar, "field 'liveInfoBar'");
        target.liveStateView = Utils.findRequiredViewAsType(source, R.id.yi_live_state, "field 'liveStateView'", LiveTagView.class);
        target.liveInfoView = Utils.findRequiredViewAsType(source, R.id.yi_live_join_num, "field 'liveInfoView'", TextView.class);
        target.mBufferringLoading = Utils.findRequiredViewAsType(source, R.id.yi_live_buffering_progress, "field 'mBufferringLoading'", RotateLoading.class);
        target.previewTimeView = Utils.findRequiredViewAsType(source, R.id.yi_preview_time, "field 'previewTimeView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LivePlayerView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any second unbind() fail the check above.
        this.target = null;

        target.liveThumbnailView = null;
        target.mSurfaceContainer = null;
        target.liveFullView = null;
        target.liveResolutionView = null;
        target.liveInfoBar = null;
        target.liveStateView = null;
        target.liveInfoView = null;
        target.mBufferringLoading = null;
        target.previewTimeView = null;

        // Removing the listener drops its captured reference to the player view.
        fullClickView.setOnClickListener(null);
        fullClickView = null;
    }
}
