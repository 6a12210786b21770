/*
 * Wraps the back, title and menu views found by id once inflation finishes; every setter delegates
 * to them, so none may be called before onFinishInflate. Menu items go into the menu container
 * through add, which routes each item's clicks to the one menu listener, passing the bar and the
 * item.
 */
package com.nornerel.music.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nornerel.music.R;

/**
 * A page's title bar: a back button, the title and a row of menu items (layout_title_bar).
 */
public class TitleBar extends RelativeLayout {

  public interface OnMenuClickListener {
    void onMenuClicked(TitleBar titleBar, MenuItem menu);
  }

  private TextView backView;
  private TextView titleView;
  private LinearLayout menuContainer;
  /**
   * Read at click time, so it can be set before or after items are added; while null, menu clicks
   * are ignored.
   */
  private OnMenuClickListener menuClickListener;

  public TitleBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // These ids must be among the inflated children (layout_title_bar); a missing one leaves its
    // field null.
    backView = findViewById(R.id.frame_title_back);
    titleView = findViewById(R.id.frame_title_text);
    menuContainer = findViewById(R.id.frame_title_menu);
  }

  public void setTitle(CharSequence title) {
    titleView.setText(title);
  }

  public void setTitleColor(int color) {
    titleView.setTextColor(color);
  }

  public void setHomeAsUpEnabled(boolean enabled) {
    backView.setVisibility(enabled ? VISIBLE : GONE);
  }

  public void setOnBackClickListener(OnClickListener listener) {
    backView.setOnClickListener(listener);
  }

  public void setOnMenuClickListener(OnMenuClickListener listener) {
    this.menuClickListener = listener;
  }

  public ViewGroup getMenuContainer() {
    return menuContainer;
  }

  public void add(final MenuItem menu) {
    menuContainer.addView(menu, new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    // Replaces any click listener the item already had.
    menu.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (menuClickListener != null) {
          menuClickListener.onMenuClicked(TitleBar.this, menu);
        }
      }
    });
  }
}
