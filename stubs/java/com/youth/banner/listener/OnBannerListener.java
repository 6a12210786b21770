package com.youth.banner.listener;

/**
 * Stand-in for the unserved banner library (com.youth.banner), written for this app's callers:
 * a tap on a banner page.
 */
public interface OnBannerListener {
  void OnBannerClick(int position);
}
