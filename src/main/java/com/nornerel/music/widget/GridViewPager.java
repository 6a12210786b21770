package com.nornerel.music.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A ViewPager that shows a list adapter's items getColumnNumber() to a page, side by side: items
 * 0 and 1 on page 0, 2 and 3 on page 1, and so on; a null item leaves its slot empty. setAdapter
 * again after the list changes.
 */
public class GridViewPager extends ViewPager {

  private static final int COLUMN_NUMBER = 2;

  public GridViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public int getColumnNumber() {
    return COLUMN_NUMBER;
  }

  public void setAdapter(final ListAdapter adapter) {
    setAdapter(new PagerAdapter() {
      @Override
      public int getCount() {
        return (adapter.getCount() + COLUMN_NUMBER - 1) / COLUMN_NUMBER;
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
        return view == object;
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(getContext());
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        page.setPadding(padding, 0, padding, 0);
        page.setWeightSum(COLUMN_NUMBER);
        for (int i = position * COLUMN_NUMBER; i < Math.min(adapter.getCount(), (position + 1) * COLUMN_NUMBER); i++) {
          // A null item is an empty slot: the page keeps its width for it.
          if (adapter.getItem(i) != null) {
            page.addView(adapter.getView(i, null, page), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
          }
        }
        container.addView(page);
        return page;
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
      }
    });
  }
}
