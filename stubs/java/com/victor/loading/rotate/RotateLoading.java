package com.victor.loading.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small working stand-in for the unserved RotateLoading view (com.victor.loading.rotate), written
 * for this app's callers: while started it shows and draws a turning arc; stop hides it.
 */
public class RotateLoading extends View {

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF bounds = new RectF();
  private boolean started;
  private int angle;

  public RotateLoading(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setColor(Color.WHITE);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(6);
    setVisibility(INVISIBLE);
  }

  public void start() {
    started = true;
    setVisibility(VISIBLE);
    invalidate();
  }

  public void stop() {
    started = false;
    setVisibility(INVISIBLE);
  }

  public boolean isStart() {
    return started;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (!started) {
      return;
    }
    bounds.set(6, 6, getWidth() - 6, getHeight() - 6);
    canvas.drawArc(bounds, angle, 270, false, paint);
    angle = (angle + 10) % 360;
    postInvalidateDelayed(30);
  }
}
