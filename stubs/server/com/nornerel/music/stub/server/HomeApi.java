package com.nornerel.music.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Server stand-in, home and discover area: app settings, discovery images, training status,
 * training pages, famous teachers.
 */
public class HomeApi {
    static final String[] TRAIN_TYPES = {"solfege", "accompany", "listening", "theory", "knowledge"};
    /** Training types as the app numbers them, with their status keys and titles. */
    static final int[] TRAIN_IDS = {1, 2, 3, 9, 4, 20};
    static final String[] TRAIN_KEYS = {"solfege", "accompany", "listening", "theory", "knowledge", "distinguish"};
    static final String[] TRAIN_TITLES = {"视唱练耳", "即兴伴奏", "听辨能力", "乐理能力", "知识竞赛", "辨音训练"};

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
        // the page of one training type; opening it records today's practice for the signed-in user
        s.on("getTrainingPage", req -> {
            int i = trainIndex(req.num("type", 0));
            if (i < 0) throw new StubServer.ApiError(1, "暂无该训练");
            JSONObject user = req.user();
            if (user != null) {
                if (user.getJSONObject("train") == null) user.put("train", new JSONObject(true));
                user.getJSONObject("train").put(TRAIN_KEYS[i], StubServer.time(System.currentTimeMillis()));
            }
            JSONObject data = new JSONObject(true);
            data.put("title", TRAIN_TITLES[i]);
            data.put("url", s.baseUrl() + "train/" + TRAIN_IDS[i] + ".html");
            return data;
        });
        // teachers, highest level first
        s.on("getFamousTeacherList", req -> {
            JSONArray list = new JSONArray();
            for (int level = 9; level >= 0; level--) {
                for (int i = 0; i < s.list("users").size(); i++) {
                    JSONObject user = s.list("users").getJSONObject(i);
                    if (user.getIntValue("roleId") == 2 && user.getJSONObject("teacherInfo").getIntValue("level") == level) {
                        list.add(UserApi.userRow(user));
                    }
                }
            }
            return list;
        });
    }

    static int trainIndex(int type) {
        for (int i = 0; i < TRAIN_IDS.length; i++) {
            if (TRAIN_IDS[i] == type) return i;
        }
        return -1;
    }

    /** GET train/&lt;type&gt;.html: the training page itself. */
    static void trainingPage(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/train/".length()).replace(".html", "");
        int i = name.matches("\\d+") ? trainIndex(Integer.parseInt(name)) : -1;
        byte[] body = (i < 0 ? "<html><body>暂无该训练</body></html>"
                : "<html><head><meta charset=\"utf-8\"><title>" + TRAIN_TITLES[i] + "</title></head><body><h1>"
                + TRAIN_TITLES[i] + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(i < 0 ? 404 : 200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
