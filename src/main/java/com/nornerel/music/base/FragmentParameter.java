package com.nornerel.music.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * What the generic host activity needs to show one fragment: its class, its arguments and how the
 * page around it looks.
 */
public class FragmentParameter {

  /**
   * Argument keys the host adds for AbsFragment.
   */
  public static final String ARGS_ACTION_BAR = "frame.action_bar";
  public static final String ARGS_PREPARE_LOADING = "frame.prepare_loading";

  private final Class<? extends Fragment> fragmentClass;
  private Bundle params;
  private boolean actionBarVisible;
  private boolean prepareLoading;
  private boolean fitStatusBar = true;
  private int requestCode;

  public FragmentParameter(Class<? extends Fragment> fragmentClass) {
    this.fragmentClass = fragmentClass;
  }

  public Class<? extends Fragment> getFragmentClass() {
    return fragmentClass;
  }

  public void setParams(Bundle params) {
    this.params = params;
  }

  /**
   * The fragment's arguments: the caller's params plus the frame's own keys.
   */
  public Bundle getArguments() {
    Bundle args = params == null ? new Bundle() : new Bundle(params);
    args.putBoolean(ARGS_ACTION_BAR, actionBarVisible);
    args.putBoolean(ARGS_PREPARE_LOADING, prepareLoading);
    return args;
  }

  /**
   * Shows the frame's TitleBar above the fragment's content.
   */
  public void setActionBarVisible(boolean actionBarVisible) {
    this.actionBarVisible = actionBarVisible;
  }

  /**
   * Covers the content with a LoadingPage until the fragment calls pageLoadingSuccess.
   */
  public void setPrepareLoading(boolean prepareLoading) {
    this.prepareLoading = prepareLoading;
  }

  /**
   * false draws the page under a translucent status bar.
   */
  public void setFitStatusBar(boolean fitStatusBar) {
    this.fitStatusBar = fitStatusBar;
  }

  public boolean isFitStatusBar() {
    return fitStatusBar;
  }

  /**
   * Accepted for the callers that ask; every page opens in a new host activity anyway.
   */
  public void setSingleInstance(boolean singleInstance) {
  }

  /**
   * Accepted for the callers that ask; the frame has no swipe-back gesture, back is by key and
   * title bar.
   */
  public void setEnableSwipeBack(boolean enableSwipeBack) {
  }

  public void setRequestCode(int requestCode) {
    this.requestCode = requestCode;
  }

  public int getRequestCode() {
    return requestCode;
  }
}
