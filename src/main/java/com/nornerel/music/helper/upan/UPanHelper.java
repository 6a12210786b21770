package com.nornerel.music.helper.upan;

import com.nornerel.music.cache.ConfigCache;

/**
 * Image addresses on the file store: a stored path gets the configured prefix, an exact size is
 * asked for with "!/both/WxH".
 */
public class UPanHelper {
    private static final UPanHelper instance = new UPanHelper();

    public static UPanHelper getInstance() {
        return instance;
    }

    public String getOriginUrl(String path) {
        if (path == null) return "";
        return path.startsWith("http") ? path : ConfigCache.getInstance().getConfig().getPrefix() + path;
    }

    public String getExactSizeUrl(String path, int width, int height) {
        String url = getOriginUrl(path);
        return url.isEmpty() || width <= 0 || height <= 0 ? url : url + "!/both/" + width + "x" + height;
    }
}
