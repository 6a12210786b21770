package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Small working stand-in for the unserved BaseRecyclerViewAdapterHelper library, written for this
 * app's callers: a RecyclerView adapter over a list with one row layout, whose header views sit
 * together in one vertical layout at position 0. Subclasses fill rows in convert.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

  private static final int HEADER_VIEW = 0x111;

  private final int layoutResId;
  private List<T> data;
  private LinearLayout headerLayout;

  public BaseQuickAdapter(int layoutResId, List<T> data) {
    this.layoutResId = layoutResId;
    this.data = data == null ? new ArrayList<T>() : data;
  }

  protected abstract void convert(K helper, T item);

  public List<T> getData() {
    return data;
  }

  /**
   * Replaces the list and redraws.
   */
  public void setNewData(List<T> data) {
    this.data = data == null ? new ArrayList<T>() : data;
    notifyDataSetChanged();
  }

  public void addHeaderView(View header) {
    boolean added = headerLayout == null;
    if (added) {
      headerLayout = new LinearLayout(header.getContext());
      headerLayout.setOrientation(LinearLayout.VERTICAL);
      headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    headerLayout.addView(header);
    if (added) {
      notifyItemInserted(0);
    }
  }

  /**
   * 1 when there are header views, else 0.
   */
  public int getHeaderLayoutCount() {
    return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
  }

  @Override
  public int getItemCount() {
    return getHeaderLayoutCount() + data.size();
  }

  @Override
  public int getItemViewType(int position) {
    return position < getHeaderLayoutCount() ? HEADER_VIEW : 0;
  }

  @SuppressWarnings("unchecked")
  @Override
  public K onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = viewType == HEADER_VIEW ? headerLayout
        : LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    return (K) new BaseViewHolder(view);
  }

  @Override
  public void onBindViewHolder(K holder, int position) {
    if (holder.getItemViewType() != HEADER_VIEW) {
      convert(holder, data.get(position - getHeaderLayoutCount()));
    }
  }
}
