/*
 * Connects FoundFragment to its inflated layout. The title and banner views go into the fragment's
 * fields, and the search and famous teacher rows get click listeners that call the fragment's
 * onClick. unbind clears the two fields, detaches both listeners and throws if it is called a
 * second time.
 */
package com.nornerel.music.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornerel.music.R;
import com.youth.banner.Banner;

public class FoundFragment_ViewBinding implements Unbinder {
  private FoundFragment target;

  /**
   * Keep the two click-only views, which have no fragment field, so that unbind can detach their
   * listeners.
   */
  private View view2131297421;

  private View view2131297092;

  @UiThread
  public FoundFragment_ViewBinding(final FoundFragment target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.yi_found_title, "field 'titleView'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.yi_found_banner, "field 'banner'", Banner.class);
    // This view is looked up only to attach the listener, so the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.yi_search, "method 'onClick'");
    view2131297421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_famous_teacher, "method 'onClick'");
    view2131297092 = view;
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
    FoundFragment target = this.target;
    // Clearing target before the rest makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.banner = null;

    // Detaching the listeners drops the references they hold to the fragment.
    view2131297421.setOnClickListener(null);
    view2131297421 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
  }
}
