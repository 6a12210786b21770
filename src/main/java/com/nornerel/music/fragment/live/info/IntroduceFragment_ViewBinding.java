/*
 * Connects IntroduceFragment's introduction TextView to the view under the given root, and clears
 * it on unbind.
 */
package com.nornerel.music.fragment.live.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornerel.music.R;

/**
 * Binds the introduction text.
 */
public class IntroduceFragment_ViewBinding implements Unbinder {
  private IntroduceFragment target;

  @UiThread
  public IntroduceFragment_ViewBinding(IntroduceFragment target, View source) {
    this.target = target;

    // Fails when the id is missing under source or is not a TextView.
    target.introduceView = Utils.findRequiredViewAsType(source, R.id.yi_live_detail_introduce, "field 'introduceView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroduceFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introduceView = null;
  }
}
