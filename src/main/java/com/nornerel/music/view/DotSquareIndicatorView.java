package com.nornerel.music.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of small squares, one a page, the selected one blue: the page indicator under a
 * GridViewPager.
 */
public class DotSquareIndicatorView extends View {

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float size;
  private int dotCount;
  private int selectIndex;

  public DotSquareIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    size = 6 * getResources().getDisplayMetrics().density;
  }

  public void setDotCount(int dotCount) {
    this.dotCount = dotCount;
    invalidate();
  }

  public void setSelectIndex(int selectIndex) {
    this.selectIndex = selectIndex;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // squares with a gap of one square, centred
    float left = (getWidth() - (2 * dotCount - 1) * size) / 2;
    float top = (getHeight() - size) / 2;
    for (int i = 0; i < dotCount; i++) {
      paint.setColor(i == selectIndex ? Color.rgb(69, 152, 255) : Color.LTGRAY);
      canvas.drawRect(left + 2 * i * size, top, left + (2 * i + 1) * size, top + size, paint);
    }
  }
}
