package com.nornerel.music.base.inter;

import android.support.annotation.IdRes;
import android.view.View;

/**
 * One row's views as a QuickAdapter hands them to convert; the setters return the holder for
 * chaining.
 */
public interface IViewHolder {

  <V extends View> V getView(@IdRes int viewId);

  View getConvertView();

  IViewHolder setText(@IdRes int viewId, CharSequence text);

  IViewHolder setVisibility(@IdRes int viewId, boolean visible);

  IViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener);
}
