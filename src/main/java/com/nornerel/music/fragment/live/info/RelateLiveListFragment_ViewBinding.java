/*
 * Connects RelateLiveListFragment's replay grid and related-live list to the views under the given
 * root, and clears both on unbind.
 */
package com.nornerel.music.fragment.live.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornerel.music.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

/**
 * Binds the replay grid and the related-live list.
 */
public class RelateLiveListFragment_ViewBinding implements Unbinder {
  private RelateLiveListFragment target;

  @UiThread
  public RelateLiveListFragment_ViewBinding(RelateLiveListFragment target, View source) {
    this.target = target;

    // The grid is the header-and-footer GridView from the cube views library; each lookup fails
    // when its id is missing or of another type.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.yi_live_detail_replay_list_view, "field 'gridView'", GridViewWithHeaderAndFooter.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.yi_list_view, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelateLiveListFragment target = this.target;
    // Setting target to null first makes unbind one-shot, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.listView = null;
  }
}
