/*
 * Caches the server's app settings as one JSON string in the "config" preferences file. refresh,
 * which Cache.init calls at start, asks the server for them and stores the answer's data
 * unchanged. getConfig parses that string again on every call, so callers always see the latest
 * stored copy.
 */
package com.nornerel.music.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.nornerel.music.base.BaseResponse;
import com.nornerel.music.base.RequestHandler;
import com.nornerel.music.network.Request_ykb;

/**
 * The server's app settings (image prefix, post image count), loaded at start and kept in
 * SharedPreferences.
 */
public class ConfigCache {
    static ConfigCache instance;
    /**
     * Evaluated at construction, so Cache.init must have set Cache.context before the first
     * getInstance.
     */
    private final SharedPreferences sp = Cache.context.getSharedPreferences("config", Context.MODE_PRIVATE);

    public static synchronized ConfigCache getInstance() {
        if (instance == null) instance = new ConfigCache();
        return instance;
    }

    public Config getConfig() {
        String json = sp.getString("config", null);
        // Before any successful refresh, this returns defaults: prefix "" and postImageCount 9.
        return json == null ? new Config() : JSON.parseObject(json, Config.class);
    }

    /** Loads the settings from the server. */
    public void refresh() {
        Request_ykb.getConfig(new RequestHandler() {
            @Override
            public void onSuccess(BaseResponse response) {
                // commit writes synchronously, so a getConfig call made after this sees the new
                // settings.
                sp.edit().putString("config", response.getData()).commit();
            }

            // A failed request keeps whatever an earlier run stored; with nothing stored,
            // getConfig keeps giving defaults.
            @Override
            public void onFailure(int statusCode, int error_no, String msg) {
            }
        });
    }

    /**
     * Field initializers act as defaults, because fastjson builds the object with the no-arg
     * constructor and sets only the keys present. For example, {"prefix":"p"} still gives
     * postImageCount 9.
     */
    public static class Config {
        private String prefix = "";
        private Integer postImageCount = 9;

        public String getPrefix() {
            return prefix;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public Integer getPostImageCount() {
            return postImageCount;
        }

        public void setPostImageCount(Integer postImageCount) {
            this.postImageCount = postImageCount;
        }
    }
}
