package com.nornerel.music.stub.server;

import com.alibaba.fastjson.JSONObject;

/**
 * Server stand-in, home and discover area: app settings, discovery images, training status.
 */
public class HomeApi {
    static final String[] TRAIN_TYPES = {"solfege", "accompany", "listening", "theory", "knowledge"};

    static void register(StubServer s) {
        s.on("getConfig", req -> {
            JSONObject config = (JSONObject) s.db.getJSONObject("config").clone();
            if (config.getString("prefix") == null) config.put("prefix", s.baseUrl() + "files/");
            return config;
        });
        s.on("getRecommendInfo", req -> {
            JSONObject data = new JSONObject();
            data.put("discovery", s.db.getJSONObject("promotion").getJSONArray("discoveryList"));
            return data;
        });
        // last practice time per type for the signed-in user, "" when never practised
        s.on("getTrainStatus", req -> {
            JSONObject user = req.user();
            JSONObject train = user == null ? null : user.getJSONObject("train");
            JSONObject data = new JSONObject(true);
            for (String type : TRAIN_TYPES) {
                data.put(type, train == null || train.getString(type) == null ? "" : train.getString(type));
            }
            return data;
        });
    }
}
