package com.nornerel.music.data.entity.live;

import com.nornerel.music.beans.HomeRecommendData;

/**
 * A live home banner item (image and url, as the home banners).
 */
public class LiveRecommendInfo extends HomeRecommendData.Recommend {
}
