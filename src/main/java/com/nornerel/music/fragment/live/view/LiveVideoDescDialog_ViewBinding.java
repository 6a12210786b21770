/*
 * Connects a LiveVideoDescDialog to its layout: it fills the desc field, sends debounced clicks on
 * the close view to onViewClicked without passing the view, and unbind clears both once.
 */
package com.nornerel.music.fragment.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornerel.music.R;

public class LiveVideoDescDialog_ViewBinding implements Unbinder {
  private LiveVideoDescDialog target;

  private View closeView;

  @UiThread
  public LiveVideoDescDialog_ViewBinding(LiveVideoDescDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no such id or the view is not a TextView.
    target.desc = Utils.findRequiredViewAsType(source, R.id.yi_desc, "field 'desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yi_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveVideoDescDialog target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.desc = null;

    // Dropping the listener releases its reference to the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
