package com.nornerel.music.view;

import android.content.Context;
import android.view.View;

/**
 * An empty spacer of a fixed size in pixels, used as a list's header or footer edge.
 */
public class EdgeView extends View {

  private final int edgeWidth;
  private final int edgeHeight;

  public EdgeView(Context context, float width, float height) {
    super(context);
    this.edgeWidth = (int) width;
    this.edgeHeight = (int) height;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(edgeWidth, edgeHeight);
  }
}
