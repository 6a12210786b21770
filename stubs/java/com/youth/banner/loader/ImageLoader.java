package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the unserved banner library (com.youth.banner), written for this app's callers:
 * makes each page's image view and shows one item in it.
 */
public abstract class ImageLoader {

  public abstract void displayImage(Context context, Object path, ImageView imageView);

  public ImageView createImageView(Context context) {
    return new ImageView(context);
  }
}
