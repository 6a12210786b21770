/*
 * Connects ModifyPhoneNumActivity's annotated fields to views in its layout and sends taps on the
 * back arrow and the confirm text to the activity's onClick. The constructor looks up each view
 * and throws an exception naming the field when a view is missing or has the wrong type. unbind
 * reverses this once: it nulls the fields and detaches both listeners.
 */
package com.nornerel.music.activities.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornerel.music.R;

public class ModifyPhoneNumActivity_ViewBinding implements Unbinder {
  private ModifyPhoneNumActivity target;

  /**
   * The two clickable views are kept here only so unbind can remove their listeners.
   */
  private View titleReturnClick;
  private View tvSettingsClick;

  @UiThread
  public ModifyPhoneNumActivity_ViewBinding(ModifyPhoneNumActivity target) {
    // With no explicit root, lookups search the activity window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneNumActivity_ViewBinding(final ModifyPhoneNumActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'iv_title_return' and method 'onClick'");
    target.iv_title_return = Utils.castView(view, R.id.iv_title_return, "field 'iv_title_return'", ImageView.class);
    titleReturnClick = view;
    // The debouncing listener drops a second tap that lands before clicks are re-enabled, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_settings = Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'iv_settings'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_settings, "field 'tv_settings' and method 'onClick'");
    target.tv_settings = Utils.castView(view, R.id.tv_settings, "field 'tv_settings'", TextView.class);
    tvSettingsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneNumActivity target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_name = null;
    target.iv_title_return = null;
    target.iv_settings = null;
    target.tv_settings = null;
    target.et_input = null;

    // Removing the listeners breaks the link from the views back to the activity that runs through
    // the anonymous listener classes.
    titleReturnClick.setOnClickListener(null);
    titleReturnClick = null;
    tvSettingsClick.setOnClickListener(null);
    tvSettingsClick = null;
  }
}
