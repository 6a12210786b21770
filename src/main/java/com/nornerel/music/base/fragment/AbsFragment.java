/*
 * Builds every page as a vertical LinearLayout: an optional TitleBar, then a FrameLayout that
 * takes the rest of the height and holds the subclass's content with a LoadingPage on top, and
 * calls the hooks subclasses override. The flags come from FragmentParameter's argument keys read
 * in onCreate, so they are set before the view is built. Retry on the LoadingPage restarts loading
 * and calls requestData again, so requestData must cope with repeated calls. The title bar's back
 * button and the host's forwarded back key both lead to onGoBack.
 */
package com.nornerel.music.base.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.nornerel.music.R;
import com.nornerel.music.base.FragmentParameter;
import com.nornerel.music.view.BarLoadingView;
import com.nornerel.music.view.LoadingPage;
import com.nornerel.music.widget.MenuItem;
import com.nornerel.music.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of the app's pages. Order: onCreate hands the arguments to parserParams; onCreateView
 * builds the page (the TitleBar when the FragmentParameter asked for it, the content of
 * getContentView bound with ButterKnife, a LoadingPage over it), then calls layoutInit,
 * onCreateTitleBarMenu and initWidgets; onViewCreated starts the LoadingPage when asked for and
 * calls requestData, which ends in pageLoadingSuccess or pageLoadingError.
 */
public abstract class AbsFragment extends Fragment
    implements View.OnClickListener, TitleBar.OnMenuClickListener {

  /**
   * Holds the whole root built in onCreateView, not just the inflated content, so findViewById
   * also finds title bar views.
   */
  private View mContentView;
  private TitleBar mTitleBar;
  private LoadingPage mLoadingPage;
  /**
   * Created on first use and reused; it cannot be cancelled, so each show needs a matching
   * hideLockLoading.
   */
  private ProgressDialog mLockLoading;
  private boolean mActionBarVisible;
  private boolean mPrepareLoading;

  /**
   * The content layout, or 0 for none.
   */
  protected abstract int getContentView();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Missing arguments become an empty bundle, so both flags default to false and parserParams
    // never receives null.
    Bundle args = getArguments() == null ? new Bundle() : getArguments();
    mActionBarVisible = args.getBoolean(FragmentParameter.ARGS_ACTION_BAR);
    mPrepareLoading = args.getBoolean(FragmentParameter.ARGS_PREPARE_LOADING);
    parserParams(args);
  }

  protected void parserParams(Bundle args) {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    LinearLayout root = new LinearLayout(getContext());
    root.setOrientation(LinearLayout.VERTICAL);
    if (mActionBarVisible) {
      mTitleBar = (TitleBar) inflater.inflate(R.layout.layout_title_bar, root, false);
      mTitleBar.setOnMenuClickListener(this);
      mTitleBar.setOnBackClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onGoBack();
        }
      });
      root.addView(mTitleBar);
    }
    FrameLayout body = new FrameLayout(getContext());
    // Height 0 with weight 1 lets the body take all the height left under the title bar.
    root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    if (getContentView() != 0) {
      inflater.inflate(getContentView(), body, true);
    }
    mLoadingPage = new LoadingPage(getContext());
    // Hidden until startLoading, and added after the content so it draws above it and covers it
    // while visible.
    mLoadingPage.setVisibility(View.GONE);
    mLoadingPage.setLoadingErrorCallback(new BarLoadingView.OnLoadingErrorCallback() {
      @Override
      public void onReload() {
        mLoadingPage.startLoading();
        requestData();
      }
    });
    body.addView(mLoadingPage, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    mContentView = root;
    // Binding runs against the whole root after the content is inflated, so subclass fields can
    // name views in both the content and the title bar; layoutInit and initWidgets then run with
    // those fields set.
    ButterKnife.bind(this, root);
    layoutInit(inflater, savedInstanceState);
    if (mTitleBar != null) {
      onCreateTitleBarMenu(mTitleBar, mTitleBar.getMenuContainer());
    }
    initWidgets();
    return root;
  }

  protected void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
  }

  protected void initWidgets() {
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // requestData runs whether or not the flag is set; only the loading cover depends on it.
    if (mPrepareLoading) {
      mLoadingPage.startLoading();
    }
    requestData();
  }

  /**
   * Loads the page's data; called once the view exists and on the LoadingPage's retry.
   */
  public void requestData() {
  }

  protected void pageLoadingSuccess() {
    mLoadingPage.stopLoading();
  }

  protected void pageLoadingError() {
    mLoadingPage.showError("加载失败，点击重试");
  }

  protected void showLockLoading() {
    showLockLoading("请稍候...");
  }

  protected void showLockLoading(String message) {
    // The dialog is built from getActivity on first use, so the first call needs the fragment to
    // be attached.
    if (mLockLoading == null) {
      mLockLoading = new ProgressDialog(getActivity());
      mLockLoading.setCancelable(false);
    }
    mLockLoading.setMessage(message);
    mLockLoading.show();
  }

  protected void hideLockLoading() {
    if (mLockLoading != null) {
      mLockLoading.dismiss();
    }
  }

  protected void toastMessage(String message) {
    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
  }

  protected void setTitle(CharSequence title) {
    if (mTitleBar != null) {
      mTitleBar.setTitle(title);
    }
  }

  protected void setTitleColor(@ColorRes int colorRes) {
    if (mTitleBar != null) {
      mTitleBar.setTitleColor(getColor(colorRes));
    }
  }

  /**
   * Takes a color value, unlike setTitleColor, which takes a resource id and resolves it through
   * getColor.
   */
  protected void setTitleBarBackground(int color) {
    if (mTitleBar != null) {
      mTitleBar.setBackgroundColor(color);
    }
  }

  protected int getColor(@ColorRes int colorRes) {
    return ContextCompat.getColor(getContext(), colorRes);
  }

  protected void setHomeAsUpEnabled(boolean enabled) {
    if (mTitleBar != null) {
      mTitleBar.setHomeAsUpEnabled(enabled);
    }
  }

  /**
   * The title bar's back button and the back key land here; by default the page closes.
   */
  protected void onGoBack() {
    finish();
  }

  /**
   * The host activity's key presses; back goes to onGoBack. true when handled.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is always consumed here, so ReuseActivity skips its default back handling unless a
    // subclass overrides onKeyDown.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      onGoBack();
      return true;
    }
    return false;
  }

  protected void setResult(int resultCode) {
    // These need the fragment to be attached, while finish skips the call when there is no
    // activity.
    getActivity().setResult(resultCode);
  }

  protected void setResult(int resultCode, Intent data) {
    getActivity().setResult(resultCode, data);
  }

  protected void finish() {
    Activity activity = getActivity();
    if (activity != null) {
      activity.finish();
    }
  }

  @SuppressWarnings("unchecked")
  protected <T extends View> T findViewById(@IdRes int id) {
    // Works only after onCreateView has set mContentView; the cast is unchecked, so a wrong target
    // type fails where the caller assigns the result.
    return (T) mContentView.findViewById(id);
  }

  public void onCreateTitleBarMenu(TitleBar titleBar, ViewGroup menuParent) {
  }

  @Override
  public void onMenuClicked(TitleBar titleBar, MenuItem menu) {
  }

  /**
   * The page name Umeng records while the page is resumed.
   */
  public String getDescription() {
    // Defaults to the class's simple name, so renaming the class changes the page name that is
    // recorded.
    return getClass().getSimpleName();
  }

  public Fragment getFragment() {
    return this;
  }

  @Override
  public void onClick(View v) {
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart(getDescription());
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(getDescription());
  }

  public static void setText(View root, @IdRes int id, CharSequence text) {
    // Static helpers for any root view; an id that is not found is skipped instead of failing.
    TextView view = root.findViewById(id);
    if (view != null) {
      view.setText(text);
    }
  }

  public static void setText(View root, @IdRes int id, @StringRes int textRes) {
    TextView view = root.findViewById(id);
    if (view != null) {
      view.setText(textRes);
    }
  }
}
