/*
 * Switches one vertical, centred box between a spinner and an error text. startLoading shows the
 * box and the spinner and hides the error; showError stops loading and shows the message, whose
 * tap calls the callback's onReload; stopLoading only hides the spinner. The loading flag follows
 * these calls for isLoading.
 */
package com.nornerel.music.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading bar that can turn into an error text; a tap on the error asks the callback to reload.
 */
public class BarLoadingView extends LinearLayout {

  public interface OnLoadingErrorCallback {
    void onReload();
  }

  private final ProgressBar progressBar;
  private final TextView errorView;
  private OnLoadingErrorCallback callback;
  private boolean loading;

  public BarLoadingView(Context context) {
    this(context, null);
  }

  public BarLoadingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER);
    progressBar = new ProgressBar(context);
    errorView = new TextView(context);
    errorView.setGravity(Gravity.CENTER);
    errorView.setVisibility(GONE);
    errorView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // The callback is read at tap time, so it may be set before or after the error appears;
        // with none, taps do nothing.
        if (callback != null) {
          callback.onReload();
        }
      }
    });
    addView(progressBar);
    addView(errorView);
    progressBar.setVisibility(GONE);
  }

  public void startLoading() {
    loading = true;
    setVisibility(VISIBLE);
    errorView.setVisibility(GONE);
    progressBar.setVisibility(VISIBLE);
  }

  public void stopLoading() {
    loading = false;
    progressBar.setVisibility(GONE);
  }

  public boolean isLoading() {
    return loading;
  }

  public void showError(String message) {
    stopLoading();
    // Needed after stopLoading because LoadingPage's stopLoading hides the whole view, and the
    // error must still show.
    setVisibility(VISIBLE);
    errorView.setText(message);
    errorView.setVisibility(VISIBLE);
  }

  public void setLoadingErrorCallback(OnLoadingErrorCallback callback) {
    this.callback = callback;
  }
}
