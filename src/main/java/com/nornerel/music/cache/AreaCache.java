/*
 * Lazily loads the province list from a bundled raw JSON resource once per process and serves it
 * from memory. It depends on Cache.init having set Cache.context first. Cache.init also clears the
 * instance, so the next call re-reads the file.
 */
package com.nornerel.music.cache;

import com.alibaba.fastjson.JSON;
import com.nornerel.music.R;
import com.nornerel.music.helper.dao.Province;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The provinces of China, read from res/raw/provinces.json.
 */
public class AreaCache {
    static AreaCache instance;
    private final List<Province> provinceList;

    /**
     * Reads the whole raw resource into memory and only then parses it, so a read error leaves no
     * partial list behind.
     */
    private AreaCache() {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = Cache.context.getResources().openRawResource(R.raw.provinces)) {
            byte[] b = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop; each chunk of up to
            // 4096 bytes is appended in order.
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        } catch (IOException e) {
            // Turns the checked IOException into an unchecked one, so getInstance fails and no
            // instance is stored.
            throw new IllegalStateException(e);
        }
        provinceList = JSON.parseArray(new String(buf.toByteArray(), StandardCharsets.UTF_8), Province.class);
    }

    public static synchronized AreaCache getInstance() {
        if (instance == null) instance = new AreaCache();
        return instance;
    }

    public List<Province> getProvinceList() {
        return provinceList;
    }

    /**
     * Linear scan that returns the first province whose name equals the argument exactly, or null
     * when there is none; a null name also gives null.
     */
    public Province getProvinceByName(String name) {
        for (Province p : provinceList) {
            if (p.getName().equals(name)) return p;
        }
        return null;
    }
}
