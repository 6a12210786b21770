package com.nornerel.music.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

/**
 * A row of flat tabs, one checked at a time; check listeners come from RadioGroup.
 */
public class FlatTabGroup extends RadioGroup {

  public FlatTabGroup(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
  }

  /** Replaces the tabs with these titles and checks the first. */
  public void setItems(List<String> titles) {
    removeAllViews();
    for (String title : titles) {
      RadioButton tab = new RadioButton(getContext());
      tab.setId(generateViewId());
      tab.setButtonDrawable(null);
      tab.setGravity(Gravity.CENTER);
      tab.setText(title);
      addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }
    if (getChildCount() > 0) {
      check(getChildAt(0).getId());
    }
  }

  /** Position of the checked tab, -1 when none. */
  public int getCheckedIndex() {
    return indexOfChild(findViewById(getCheckedRadioButtonId()));
  }
}
