/*
 * Binds the one image view of an ImgAdapter row holder from its row view and clears that field
 * again on unbind.
 */
package com.nornerel.music.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.R;

public class ImgAdapter$SDVHolder_ViewBinding implements Unbinder {
  private ImgAdapter.SDVHolder target;

  @UiThread
  public ImgAdapter$SDVHolder_ViewBinding(ImgAdapter.SDVHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks sdv_img or it is not a SimpleDraweeView.
    target.sdv_img = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdv_img'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgAdapter.SDVHolder target = this.target;
    // A second unbind on the same binding throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdv_img = null;
  }
}
