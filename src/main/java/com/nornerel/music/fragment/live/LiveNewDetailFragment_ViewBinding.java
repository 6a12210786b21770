/*
 * Looks up the views of the live detail fragment's layout by id under the given root view, stores
 * them in the fragment's fields, and sends clicks on the share and back views to the fragment's
 * onViewClicked(View). Every lookup is required, so the constructor throws when an id is missing
 * or the view has the wrong type. unbind() reverses all of this and may be called only once; a
 * second call throws IllegalStateException.
 */
package com.nornerel.music.fragment.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornerel.music.R;
import com.nornerel.music.view.BarLoadingView;

public class LiveNewDetailFragment_ViewBinding implements Unbinder {
    private LiveNewDetailFragment target;

    /**
     * Kept only so unbind() can detach the share listener. The back view has no fragment field, so
     * backClickView is the only reference to it here.
     */
    private View shareClickView;
    private View backClickView;

    @UiThread
    public LiveNewDetailFragment_ViewBinding(final LiveNewDetailFragment target, View source) {
        this.target = target;

        View view;
        // The quoted text only names the field or method in the error thrown when the view is
        // absent.
        target.statusView = Utils.findRequiredView(source, R.id.yi_status_view, "field 'statusView'");
        view = Utils.findRequiredView(source, R.id.yi_share, "field 'shareBtn' and method 'onViewClicked'");
        target.shareBtn = Utils.castView(view, R.id.yi_share, "field 'shareBtn'", ImageView.class);
        shareClickView = view;
        // Debouncing drops a repeated click that arrives before the previous one is handled. Share
        // and back both pass the clicked view to the same method, so that method must tell them
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.playerLoading = Utils.findRequiredViewAsType(source, R.id.yi_loading_player, "field 'playerLoading'", BarLoadingView.class);
        target.playerLoadingTips = Utils.findRequiredViewAsType(source, R.id.yi_loading_tips, "field 'playerLoadingTips'", TextView.class);
        target.playerContainer = Utils.findRequiredViewAsType(source, R.id.yi_player_container, "field 'playerContainer'", FrameLayout.class);
        target.contentLoading = Utils.findRequiredViewAsType(source, R.id.yi_loading_content, "field 'contentLoading'", BarLoadingView.class);
        target.contentContainer = Utils.findRequiredView(source, R.id.yi_content_container, "field 'contentContainer'");
        target.playerStub = Utils.findRequiredViewAsType(source, R.id.yi_player_stub, "field 'playerStub'", ViewStub.class);
        target.contentStub = Utils.findRequiredViewAsType(source, R.id.yi_content_stub, "field 'contentStub'", ViewStub.class);
        target.loadingPlayerContainer = Utils.findRequiredViewAsType(source, R.id.yi_loading_player_container, "field 'loadingPlayerContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.yi_back, "method 'onViewClicked'");
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveNewDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes the null check above reject any later call.
        this.target = null;

        target.statusView = null;
        target.shareBtn = null;
        target.playerLoading = null;
        target.playerLoadingTips = null;
        target.playerContainer = null;
        target.contentLoading = null;
        target.contentContainer = null;
        target.playerStub = null;
        target.contentStub = null;
        target.loadingPlayerContainer = null;

        // The anonymous listeners capture the fragment, so removing them means the views no longer
        // reference it.
        shareClickView.setOnClickListener(null);
        shareClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
