/*
 * Binds a LivePlayerView's views from an inflated layout onto its fields and routes clicks on the
 * yi_live_full view to onClickFull. unbind undoes both, after which the binding cannot be used
 * again.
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

public class PlayerView_ViewBinding implements Unbinder {
    private LivePlayerView target;

    /**
     * The binding keeps its own reference to the full-screen button so unbind can still remove the
     * listener after the target's field is cleared.
     */
    private View liveFullView;

    @UiThread
    public PlayerView_ViewBinding(LivePlayerView target, View source) {
        this.target = target;

        // Each required lookup fails at once if the id is absent from source or the view has
        // another type, so a layout mismatch shows up while binding rather than later as a null
        // field.
        target.liveThumbnailView = Utils.findRequiredViewAsType(source, R.id.yi_live_thumbnail, "field 'liveThumbnailView'", SimpleDraweeView.class);
        target.mSurfaceContainer= Utils.findRequiredViewAsType(source, R.id.yi_live_surface_container, "field 'mSurfaceContainer'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.yi_live_full, "field 'liveFullView' and method 'onClickFull'");
        target.liveFullView = Utils.castView(view, R.id.yi_live_full, "field 'liveFullView'", ImageButton.class);
        liveFullView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap calls onClickFull once.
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
    }



    @Override
    @CallSuper
    public void unbind() {
        LivePlayerView target = this.target;
        // Copying target to a local and nulling the field right after the check makes a second
        // unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.liveThumbnailView = null;
        target.mSurfaceContainer=null;
        target.liveFullView = null;
        target.liveResolutionView = null;
        target.liveInfoBar = null;
        target.liveStateView = null;
        target.liveInfoView = null;
        target.mBufferringLoading=null;
        // The listener is detached through the kept view because target.liveFullView was already
        // set to null above.
        liveFullView.setOnClickListener(null);
        liveFullView = null;
    }

}
