/*
 * Connects a LiveHeadView to its inflated header layout: the constructor fills its six view fields
 * from the source view and sends clicks on the more-video area and the description area to
 * onViewClicked, and unbind undoes this once. The description area is held only here for its
 * click, with no field on the target.
 */
package com.nornerel.music.fragment.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornerel.music.R;
import com.nornerel.music.widget.LinearLayoutListView;

public class LiveHeadView_ViewBinding implements Unbinder {
  private LiveHeadView target;

  private View moreVideoView;

  private View videoDescView;

  @UiThread
  public LiveHeadView_ViewBinding(LiveHeadView target, View source) {
    this.target = target;

    View view;
    target.notifyView = Utils.findRequiredView(source, R.id.yi_notify, "field 'notifyView'");
    target.notifyLabel = Utils.findRequiredViewAsType(source, R.id.yi_notify_label, "field 'notifyLabel'", TextView.class);
    target.replay = Utils.findRequiredView(source, R.id.yi_replay, "field 'replay'");
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.yi_video_title, "field 'videoTitle'", TextView.class);
    // One lookup serves both the field and the click, so the description text names both.
    view = Utils.findRequiredView(source, R.id.yi_more_video, "field 'moreVideo' and method 'onViewClicked'");
    // castView checks that the found view is a FrameLayout and throws otherwise.
    target.moreVideo = Utils.castView(view, R.id.yi_more_video, "field 'moreVideo'", FrameLayout.class);
    moreVideoView = view;
    // The debounced listeners drop rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.replayListView = Utils.findRequiredViewAsType(source, R.id.yi_live_replay_list, "field 'replayListView'", LinearLayoutListView.class);
    view = Utils.findRequiredView(source, R.id.yi_video_desc, "method 'onViewClicked'");
    videoDescView = view;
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
    LiveHeadView target = this.target;
    // Clearing target first makes any later unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notifyView = null;
    target.notifyLabel = null;
    target.replay = null;
    target.videoTitle = null;
    target.moreVideo = null;
    target.replayListView = null;

    // Removing the listeners drops their references to the target.
    moreVideoView.setOnClickListener(null);
    moreVideoView = null;
    videoDescView.setOnClickListener(null);
    videoDescView = null;
  }
}
