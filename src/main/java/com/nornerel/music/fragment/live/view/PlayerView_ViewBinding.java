/*
 * Connects a PlayerView to the views inside a root view. The constructor looks up each required
 * view by ID and stores it in the matching PlayerView field, checking the type where the field
 * needs one. Five of those views also get a debouncing click listener that calls
 * target.onViewClicked. Each of those five views is also kept in this class so unbind can remove
 * its listener. unbind nulls every field it filled, and a second call throws.
 */
package com.nornerel.music.fragment.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.R;
import com.nornerel.music.view.LiveTagView;
import com.nornerel.music.view.VideoSeekBar;
import com.victor.loading.rotate.RotateLoading;

public class PlayerView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null value is how a repeated unbind is detected.
   */
  private PlayerView target;

  /**
   * This field and the four below keep the clickable views, so unbind can detach their listeners
   * after the target's fields are already nulled.
   */
  private View fullBtnView;

  private View playerBtnView;

  private View payHolderView;

  private View resolutionView;

  private View topTipsContainerView;

  @UiThread
  public PlayerView_ViewBinding(final PlayerView target, View source) {
    this.target = target;

    // Reused for each clickable view, because that view is needed both for the field cast and for
    // attaching the listener.
    View view;
    target.surfaceContainer = Utils.findRequiredViewAsType(source, R.id.yi_live_surface_container, "field 'surfaceContainer'", FrameLayout.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.yi_live_thumbnail, "field 'thumbnail'", SimpleDraweeView.class);
    target.rotateLoading = Utils.findRequiredViewAsType(source, R.id.yi_live_buffering_progress, "field 'rotateLoading'", RotateLoading.class);
    target.toolBar = Utils.findRequiredView(source, R.id.yi_live_info_bar, "field 'toolBar'");
    // The description names both the field and the method. If the ID is missing, the lookup fails
    // with a message that points at both.
    view = Utils.findRequiredView(source, R.id.yi_live_full, "field 'fullBtn' and method 'onViewClicked'");
    // castView checks that the view found is an ImageView and fails with the field description if
    // it is not.
    target.fullBtn = Utils.castView(view, R.id.yi_live_full, "field 'fullBtn'", ImageView.class);
    fullBtnView = view;
    // All five clickable views call the same target.onViewClicked. That handler has to tell them
    // apart by view ID. The debouncing base drops a click that arrives before its shared flag is
    // reset on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.normalBar = Utils.findRequiredView(source, R.id.yi_normal_bar, "field 'normalBar'");
    target.tagView = Utils.findRequiredViewAsType(source, R.id.yi_live_state, "field 'tagView'", LiveTagView.class);
    target.infoLabel = Utils.findRequiredViewAsType(source, R.id.yi_live_info_txt, "field 'infoLabel'", TextView.class);
    target.controllerBar = Utils.findRequiredView(source, R.id.yi_controller_bar, "field 'controllerBar'");
    target.currentLabel = Utils.findRequiredViewAsType(source, R.id.yi_controller_current_time, "field 'currentLabel'", TextView.class);
    target.videoSeekBar = Utils.findRequiredViewAsType(source, R.id.yi_controller_seek_bar, "field 'videoSeekBar'", VideoSeekBar.class);
    target.totalLabel = Utils.findRequiredViewAsType(source, R.id.yi_controller_total_time, "field 'totalLabel'", TextView.class);
    target.tipsLabel = Utils.findRequiredViewAsType(source, R.id.yi_top_tips_view, "field 'tipsLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yi_player_btn, "field 'playerBtn' and method 'onViewClicked'");
    target.playerBtn = Utils.castView(view, R.id.yi_player_btn, "field 'playerBtn'", ImageView.class);
    playerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_pay_holder, "field 'payHolder' and method 'onViewClicked'");
    // payHolder and topTipsContainer are plain View fields, so they are assigned without a cast.
    target.payHolder = view;
    payHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payTips = Utils.findRequiredViewAsType(source, R.id.yi_pay_tips, "field 'payTips'", TextView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.yi_tips_view, "field 'tipsView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yi_resolution, "field 'resolutionView' and method 'onViewClicked'");
    target.resolutionView = Utils.castView(view, R.id.yi_resolution, "field 'resolutionView'", TextView.class);
    resolutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_top_tips_container, "field 'topTipsContainer' and method 'onViewClicked'");
    target.topTipsContainer = view;
    topTipsContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The SurfaceView is looked up inside source like the rest, apart from surfaceContainer. Where
    // it sits in the layout depends on the layout file.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.yi_surface_view, "field 'surfaceView'", SurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken before the field is cleared, so the nulling below still has the
    // PlayerView to write to.
    PlayerView target = this.target;
    // A second unbind hits this throw, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the PlayerView from holding views after unbind.
    target.surfaceContainer = null;
    target.thumbnail = null;
    target.rotateLoading = null;
    target.toolBar = null;
    target.fullBtn = null;
    target.normalBar = null;
    target.tagView = null;
    target.infoLabel = null;
    target.controllerBar = null;
    target.currentLabel = null;
    target.videoSeekBar = null;
    target.totalLabel = null;
    target.tipsLabel = null;
    target.playerBtn = null;
    target.payHolder = null;
    target.payTips = null;
    target.tipsView = null;
    target.resolutionView = null;
    target.topTipsContainer = null;
    target.surfaceView = null;

    // Removing each listener drops the anonymous listener, which still holds the PlayerView,
    // before the view reference itself is cleared.
    fullBtnView.setOnClickListener(null);
    fullBtnView = null;
    playerBtnView.setOnClickListener(null);
    playerBtnView = null;
    payHolderView.setOnClickListener(null);
    payHolderView = null;
    resolutionView.setOnClickListener(null);
    resolutionView = null;
    topTipsContainerView.setOnClickListener(null);
    topTipsContainerView = null;
  }
}
