package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Small working stand-in for the unserved banner library (com.youth.banner), written for this
 * app's callers: a ViewPager of images made by an ImageLoader, turning every delay time while
 * auto-play is on, reporting taps to an OnBannerListener. The indicator is not drawn.
 */
public class Banner extends FrameLayout {

  private final ViewPager pager;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final List<Object> images = new ArrayList<>();
  private ImageLoader imageLoader;
  private OnBannerListener listener;
  private int delayTime = 2000;
  private boolean autoPlay = true;

  private final Runnable turn = new Runnable() {
    @Override
    public void run() {
      int count = images.size();
      if (count > 1) {
        pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
        handler.postDelayed(this, delayTime);
      }
    }
  };

  public Banner(Context context, AttributeSet attrs) {
    super(context, attrs);
    pager = new ViewPager(context);
    addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public Banner setImageLoader(ImageLoader imageLoader) {
    this.imageLoader = imageLoader;
    return this;
  }

  public Banner setDelayTime(int delayTime) {
    this.delayTime = delayTime;
    return this;
  }

  /**
   * Accepted for the callers; this stand-in draws no indicator.
   */
  public Banner setIndicatorGravity(int gravity) {
    return this;
  }

  public Banner setOnBannerListener(OnBannerListener listener) {
    this.listener = listener;
    return this;
  }

  public Banner isAutoPlay(boolean autoPlay) {
    this.autoPlay = autoPlay;
    return this;
  }

  public Banner setImages(List<?> list) {
    images.clear();
    if (list != null) {
      images.addAll(list);
    }
    return this;
  }

  /**
   * New images, shown from the first one.
   */
  public void update(List<?> list) {
    setImages(list);
    start();
  }

  /**
   * Builds the pages from the images and starts auto-play when it is on.
   */
  public Banner start() {
    pager.setAdapter(new PagerAdapter() {
      @Override
      public int getCount() {
        return images.size();
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
        return view == object;
      }

      @Override
      public Object instantiateItem(ViewGroup container, final int position) {
        ImageView view = imageLoader.createImageView(getContext());
        imageLoader.displayImage(getContext(), images.get(position), view);
        view.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            if (listener != null) {
              listener.OnBannerClick(position);
            }
          }
        });
        container.addView(view);
        return view;
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
      }
    });
    stopAutoPlay();
    if (autoPlay) {
      handler.postDelayed(turn, delayTime);
    }
    return this;
  }

  public void stopAutoPlay() {
    handler.removeCallbacks(turn);
  }

  public void releaseBanner() {
    handler.removeCallbacksAndMessages(null);
  }
}
