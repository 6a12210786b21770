package com.nornerel.music.widget.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull to refresh and pull to load more around one scrolling child: pulling down at the child's
 * top moves it down by half the finger's way, and letting go past 60dp refreshes; pulling up at
 * its bottom loads more. The listener hears it; stopRefresh / stopLoadMore end each state.
 */
public class XRefreshView extends FrameLayout {

  public interface XRefreshViewListener {
    void onRefresh();

    void onLoadMore(boolean isSilence);

    /** direction: the last move, > 0 down. */
    void onRelease(float direction);

    void onHeaderMove(double headerMovePercent, int offsetY);
  }

  /** A listener for callers that only refresh. */
  public static class SimpleXRefreshListener implements XRefreshViewListener {
    public void onRefresh() {
    }

    public void onLoadMore(boolean isSilence) {
    }

    public void onRelease(float direction) {
    }

    public void onHeaderMove(double headerMovePercent, int offsetY) {
    }
  }

  private final int touchSlop;
  private final float refreshDistance;
  private XRefreshViewListener listener;
  private boolean pullRefreshEnable = true;
  private boolean pullLoadEnable;
  private boolean refreshing;
  private boolean loadingMore;
  private long lastRefreshTime = -1;
  private float downY;
  private float lastY;

  public XRefreshView(Context context, AttributeSet attrs) {
    super(context, attrs);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    refreshDistance = 60 * getResources().getDisplayMetrics().density;
  }

  public void setXRefreshViewListener(XRefreshViewListener listener) {
    this.listener = listener;
  }

  public void setPullRefreshEnable(boolean enable) {
    pullRefreshEnable = enable;
  }

  public void setPullLoadEnable(boolean enable) {
    pullLoadEnable = enable;
  }

  public void restoreLastRefreshTime(long lastRefreshTime) {
    this.lastRefreshTime = lastRefreshTime;
  }

  /** When the last refresh ended (ms), or -1. */
  public long getLastRefreshTime() {
    return lastRefreshTime;
  }

  /** Starts a refresh as a pull would, unless one runs. */
  public void startRefresh() {
    if (!refreshing && listener != null) {
      refreshing = true;
      listener.onRefresh();
    }
  }

  public void stopRefresh() {
    if (refreshing) {
      lastRefreshTime = System.currentTimeMillis();
    }
    refreshing = false;
    content().setTranslationY(0);
  }

  public void stopLoadMore(boolean hideFooter) {
    loadingMore = false;
  }

  private View content() {
    return getChildAt(0);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
      downY = lastY = ev.getY();
    } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
      float dy = ev.getY() - downY;
      if (dy > touchSlop && pullRefreshEnable && !refreshing && !content().canScrollVertically(-1)) {
        return true;
      }
      if (dy < -touchSlop && pullLoadEnable && !loadingMore && !content().canScrollVertically(1) && listener != null) {
        loadingMore = true;
        listener.onLoadMore(false);
      }
    }
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    float offset = Math.max(0, (ev.getY() - downY) / 2);
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_MOVE:
        content().setTranslationY(offset);
        if (listener != null) {
          listener.onHeaderMove(offset / refreshDistance, (int) offset);
        }
        lastY = ev.getY();
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (listener != null) {
          listener.onRelease(ev.getY() - lastY);
        }
        if (offset >= refreshDistance) {
          startRefresh();
        } else {
          content().setTranslationY(0);
        }
        return true;
    }
    return true;
  }
}
