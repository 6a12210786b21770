/*
 * Backs a list view with the caller's list: getView inflates layoutId once per row view, stores a
 * ViewHolder in that view's tag, and hands the holder, the item and the position to the subclass's
 * convert. The holder caches child views by id in a SparseArray, so later lookups of an id skip
 * findViewById, and its setters return the holder so calls can be chained.
 */
package com.nornerel.music.base.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nornerel.music.base.inter.IViewHolder;

import java.util.List;

/**
 * List adapter over a caller's list: one layout per row, a holder kept on the row view, and
 * convert filling it. The list is read live, so callers change it and call notifyDataSetChanged.
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

  private final Context context;
  private final List<T> data;
  private final int layoutId;

  /**
   * Extra objects are accepted for the callers that pass them and are not used.
   */
  public QuickAdapter(Context context, List<T> data, int layoutId, Object... anyOfTheseObjects) {
    this.context = context;
    this.data = data;
    this.layoutId = layoutId;
  }

  public abstract void convert(IViewHolder helper, T item, int position);

  @Override
  public int getCount() {
    // A null list counts as empty; getItem still reads the list directly, so it is called only for
    // positions below getCount.
    return data == null ? 0 : data.size();
  }

  @Override
  public T getItem(int position) {
    return data.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so an item's id changes when items before it are added or
    // removed.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // A recycled row already carries its holder in the tag; the cast expects every view handed
    // back to have come from this adapter.
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    convert(holder, getItem(position), position);
    return convertView;
  }

  public Context getContext() {
    return context;
  }

  public Resources getResources() {
    return context.getResources();
  }

  static class ViewHolder implements IViewHolder {
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    ViewHolder(View convertView) {
      this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V extends View> V getView(int viewId) {
      View view = views.get(viewId);
      if (view == null) {
        view = convertView.findViewById(viewId);
        // The first lookup of an id searches the row view, and later lookups are served from the
        // cache.
        views.put(viewId, view);
      }
      return (V) view;
    }

    @Override
    public View getConvertView() {
      return convertView;
    }

    @Override
    public IViewHolder setText(int viewId, CharSequence text) {
      ((TextView) getView(viewId)).setText(text);
      return this;
    }

    @Override
    public IViewHolder setVisibility(int viewId, boolean visible) {
      getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
      return this;
    }

    @Override
    public IViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
      getView(viewId).setOnClickListener(listener);
      return this;
    }
  }
}
