package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Small working stand-in for the unserved BaseRecyclerViewAdapterHelper library, written for this
 * app's callers: a row's views found once by id, setText chained.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

  private final SparseArray<View> views = new SparseArray<>();

  public BaseViewHolder(View view) {
    super(view);
  }

  @SuppressWarnings("unchecked")
  public <T extends View> T getView(int viewId) {
    View view = views.get(viewId);
    if (view == null) {
      view = itemView.findViewById(viewId);
      views.put(viewId, view);
    }
    return (T) view;
  }

  public BaseViewHolder setText(int viewId, CharSequence text) {
    ((TextView) getView(viewId)).setText(text);
    return this;
  }

  public View getConvertView() {
    return itemView;
  }
}
