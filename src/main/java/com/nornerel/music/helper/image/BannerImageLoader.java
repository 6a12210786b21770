/*
 * Adapts the banner library's image loader to the app's items. createImageView inflates a drawee
 * view from a layout, and displayImage reads the item's image path and gives that view the full
 * address built by UPanHelper.
 */
package com.nornerel.music.helper.image;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.R;
import com.nornerel.music.beans.HomeRecommendData;
import com.nornerel.music.helper.upan.UPanHelper;

/**
 * Shows a banner item (HomeRecommendData.Recommend or a subclass) as its image.
 */
public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {

  @Override
  public void displayImage(Context context, Object path, ImageView imageView) {
    // Any other kind of item is ignored, and the view keeps whatever image it showed before.
    if (path instanceof HomeRecommendData.Recommend) {
      String image = ((HomeRecommendData.Recommend) path).getImage();
      imageView.setImageURI(Uri.parse(UPanHelper.getInstance().getOriginUrl(image)));
    }
  }

  @Override
  public ImageView createImageView(Context context) {
    // The layout's root must be a SimpleDraweeView or this cast fails; inflating with a null root
    // leaves out any layout params from a parent.
    return (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.layout_banner_view, null);
  }
}
