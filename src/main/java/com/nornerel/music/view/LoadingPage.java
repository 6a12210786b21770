package com.nornerel.music.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * A whole-page BarLoadingView: white, covering what is under it, hidden by stopLoading.
 */
public class LoadingPage extends BarLoadingView {

  public LoadingPage(Context context) {
    this(context, null);
  }

  public LoadingPage(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(Color.WHITE);
    setClickable(true);
  }

  @Override
  public void stopLoading() {
    super.stopLoading();
    setVisibility(GONE);
  }
}
