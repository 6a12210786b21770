/*
 * Binds ClubTaskDetailFragment's tab group and info button to its fields, sends clicks on the info
 * and back views to its onClick, and undoes all of it in unbind. The constructor looks up each
 * view in source as a required view and keeps the two clickable views in fields so unbind can
 * detach their listeners later. unbind may run once per binding.
 */
package com.nornerel.music.fragment.club.solfege;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornerel.music.R;
import com.nornerel.music.view.FlatTabGroup;

public class ClubTaskDetailFragment_ViewBinding implements Unbinder {
  private ClubTaskDetailFragment target;

  private View view2131297162;

  private View view2131296933;

  @UiThread
  public ClubTaskDetailFragment_ViewBinding(final ClubTaskDetailFragment target, View source) {
    this.target = target;

    View view;
    target.flatTabGroup = Utils.findRequiredViewAsType(source, R.id.yi_group_tab, "field 'flatTabGroup'", FlatTabGroup.class);
    view = Utils.findRequiredView(source, R.id.yi_info_btn, "field 'infoBtn' and method 'onClick'");
    target.infoBtn = Utils.castView(view, R.id.yi_info_btn, "field 'infoBtn'", ImageView.class);
    view2131297162 = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables itself, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view has no field on the fragment; it is kept here only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.yi_back, "method 'onClick'");
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubTaskDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of touching views that are
    // already gone.
    this.target = null;

    target.flatTabGroup = null;
    target.infoBtn = null;

    view2131297162.setOnClickListener(null);
    view2131297162 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
  }
}
