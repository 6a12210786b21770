/*
 * Shows one url in a WebView under a titled action bar. launch packs the title and url into a
 * Bundle on a FragmentParameter with the action bar on and jumps to it. The page reads both back
 * in parserParams, then layoutInit uses the title and initWidgets loads the url, so those two
 * depend on the values parserParams stored.
 */
package com.nornerel.music.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nornerel.music.R;
import com.nornerel.music.base.FragmentParameter;
import com.nornerel.music.base.fragment.AbsFragment;
import com.nornerel.music.util.UIHelper;

/**
 * A web page with its title in the action bar.
 */
public class BridgetWebFragment extends AbsFragment {
  /**
   * The same keys are written in launch and read in parserParams; changing one without the other
   * leaves title or url null.
   */
  static final String ARGS_TITLE = "args.title";
  static final String ARGS_URL = "args.url";

  private WebView webView;
  private String title;
  private String url;

  public static void launch(Context context, String title, String url) {
    FragmentParameter parameter = new FragmentParameter(BridgetWebFragment.class);
    Bundle bundle = new Bundle();
    bundle.putString(ARGS_TITLE, title);
    bundle.putString(ARGS_URL, url);
    parameter.setParams(bundle);
    parameter.setActionBarVisible(true);
    UIHelper.jumpFragment(context, parameter);
  }

  @Override
  protected void parserParams(Bundle args) {
    super.parserParams(args);
    title = args.getString(ARGS_TITLE);
    url = args.getString(ARGS_URL);
  }

  @Override
  protected void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
    super.layoutInit(inflater, savedInstanceState);
    setTitle(title);
    setHomeAsUpEnabled(true);
  }

  @Override
  protected void initWidgets() {
    super.initWidgets();
    // The id must exist in fragment_bridget_web, the layout getContentView names.
    webView = findViewById(R.id.yi_web_view);
    webView.getSettings().setJavaScriptEnabled(true);
    // A plain WebViewClient keeps link taps inside this WebView instead of handing them to an
    // outside browser.
    webView.setWebViewClient(new WebViewClient());
    webView.loadUrl(url);
  }

  @Override
  public void onDestroy() {
    // webView is still null if initWidgets never ran, so the check keeps a page closed early from
    // crashing here.
    if (webView != null) {
      // Destroyed before super.onDestroy so the WebView's resources are freed while the page still
      // holds it.
      webView.destroy();
    }
    super.onDestroy();
  }

  @Override
  protected int getContentView() {
    return R.layout.fragment_bridget_web;
  }
}
