/*
 * Connects a LiveContentView to its layout: it fills the list and empty-view fields from the
 * source view, routes clicks on the comment bar to onViewClicked, and unbind reverses all of this
 * once.
 */
package com.nornerel.music.fragment.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornerel.music.R;

public class LiveContentView_ViewBinding implements Unbinder {
  private LiveContentView target;

  private View commentBarView;

  @UiThread
  public LiveContentView_ViewBinding(LiveContentView target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or, for typed lookups, the view has another type;
    // the quoted text only names the field in that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.yi_video_comment_list_view, "field 'listView'", ListView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.yi_comment_empty, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.yi_video_comment_bar, "method 'onViewClicked'");
    commentBarView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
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
    LiveContentView target = this.target;
    // Clearing target first makes a second unbind fail instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.emptyView = null;

    commentBarView.setOnClickListener(null);
    commentBarView = null;
  }
}
