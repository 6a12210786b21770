/*
 * Attaches debouncing click listeners to the views with IDs test and test_2 inside source. Both
 * listeners call PayPreviewFragment.onViewClicked. No fields of the fragment are assigned. unbind
 * removes both listeners and throws if it is called a second time.
 */
package com.nornerel.music.fragment.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornerel.music.R;

public class PayPreviewFragment_ViewBinding implements Unbinder {
  private PayPreviewFragment target;

  private View testView;

  private View test2View;

  @UiThread
  public PayPreviewFragment_ViewBinding(final PayPreviewFragment target, View source) {
    this.target = target;

    View view;
    // The description names only the method, because no field receives this view. The lookup fails
    // if the ID is missing.
    view = Utils.findRequiredView(source, R.id.test, "method 'onViewClicked'");
    testView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_2, "method 'onViewClicked'");
    test2View = view;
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
    // The target set by the constructor is the only guard here, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    testView.setOnClickListener(null);
    testView = null;
    test2View.setOnClickListener(null);
    test2View = null;
  }
}
