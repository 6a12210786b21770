package com.nornerel.music.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.nornerel.music.cache.exception.CacheException;
import com.nornerel.music.data.entity.common.HomeRecommend;

/**
 * Holds the app context for all caches (init from the Application) and keeps the home page's
 * promotion for the discover page.
 */
public class Cache {
    static Context context;
    private static Cache instance;
    private final SharedPreferences sp = context.getSharedPreferences("cache", Context.MODE_PRIVATE);

    /** Called once when the app starts: caches made after it read what earlier runs saved. */
    public static void init(Context c) {
        context = c.getApplicationContext();
        instance = null;
        LoginCache.instance = null;
        UserInfoCache.instance = null;
        ConfigCache.instance = null;
        AreaCache.instance = null;
        ConfigCache.getInstance().refresh();
    }

    public static synchronized Cache getInstance() {
        if (instance == null) instance = new Cache();
        return instance;
    }

    public void setPromotion(HomeRecommend.Promotion promotion) {
        sp.edit().putString("promotion", JSON.toJSONString(promotion)).apply();
    }

    public HomeRecommend.Promotion getPromotion() throws CacheException {
        String json = sp.getString("promotion", null);
        if (json == null) throw new CacheException("no promotion loaded yet");
        return JSON.parseObject(json, HomeRecommend.Promotion.class);
    }
}
