package com.nornerel.music.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Server stand-in, home and discover area: app settings, discovery images, training status,
 * training pages, famous teachers, the home recommendation and news, teachers' pages and follows,
 * video details.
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
        // the home page: promotion, teachers, lives on air now (type 1) and videos (type 2)
        s.on("getHomeRecommend", req -> {
            JSONObject data = new JSONObject(true);
            data.put("promotion", s.db.getJSONObject("promotion"));
            JSONArray teachers = new JSONArray();
            for (Object o : s.list("users")) {
                JSONObject user = (JSONObject) o;
                if (user.containsKey("teacherInfo")) {
                    JSONObject teacher = new JSONObject(true);
                    teacher.put("baseInfo", baseInfo(user));
                    teacher.put("teacherInfo", user.getJSONObject("teacherInfo"));
                    teachers.add(teacher);
                }
            }
            data.put("recommendTeacherList", teachers);
            data.put("hotLive", videoList(s, 0, true));
            return data;
        });
        // news of one type, newest first
        s.on("getNewsList", req -> {
            List<JSONObject> news = new ArrayList<>();
            for (Object o : s.list("news")) {
                if (((JSONObject) o).getIntValue("type") == req.num("type", 1)) news.add((JSONObject) o);
            }
            news.sort(Comparator.comparing((JSONObject n) -> n.getString("time")).reversed());
            return news;
        });
        s.on("getTeacherHome", req -> {
            JSONObject teacher = teacher(s, req);
            JSONObject user = req.user();
            JSONObject data = new JSONObject(true);
            data.put("baseInfo", baseInfo(teacher));
            data.put("teacherInfo", teacher.getJSONObject("teacherInfo"));
            data.put("follow", user != null && user.getJSONArray("follows") != null && user.getJSONArray("follows").contains(teacher.get("id")));
            data.put("videoList", videoList(s, teacher.getIntValue("id"), false));
            return data;
        });
        // follows the teacher, or unfollows one already followed; answers the new state
        s.on("follow", req -> {
            JSONObject user = req.needUser();
            JSONObject teacher = teacher(s, req);
            JSONArray follows = user.getJSONArray("follows");
            if (follows == null) user.put("follows", follows = new JSONArray());
            boolean follow = !follows.remove(teacher.get("id"));
            if (follow) follows.add(teacher.get("id"));
            return follow;
        });
        // each detail counts as one play
        s.on("getVideoDetail", req -> {
            JSONObject video = s.find("videos", req.num("videoId", 0));
            if (video == null) throw new StubServer.ApiError(1, "视频不存在");
            video.put("count", video.getIntValue("count") + 1);
            JSONObject data = (JSONObject) video.clone();
            data.put("url", s.baseUrl() + "files/video/" + video.getIntValue("id") + ".mp4");
            return data;
        });
    }

    static JSONObject baseInfo(JSONObject user) {
        JSONObject base = new JSONObject(true);
        base.put("id", user.get("id"));
        base.put("name", user.get("name"));
        base.put("background", user.get("background"));
        return base;
    }

    static JSONObject teacher(StubServer s, StubServer.Req req) throws StubServer.ApiError {
        JSONObject teacher = s.find("users", req.num("teacherId", 0));
        if (teacher == null || !teacher.containsKey("teacherInfo")) throw new StubServer.ApiError(1, "老师不存在");
        return teacher;
    }

    /** Lives as type 1 items, then videos as type 2 items: of one teacher, or (teacherId 0) all videos and the lives on air. */
    static JSONArray videoList(StubServer s, int teacherId, boolean onAirOnly) {
        JSONArray list = new JSONArray();
        for (Object o : s.list("lives")) {
            JSONObject live = (JSONObject) o;
            if ((teacherId == 0 || live.getIntValue("teacherId") == teacherId) && (!onAirOnly || LiveApi.status(s, live) == 1)) {
                JSONObject info = new JSONObject(true);
                info.put("id", live.get("id"));
                info.put("title", live.get("title"));
                info.put("logo", live.get("thumbnail"));
                info.put("viewCount", live.get("viewCount"));
                JSONObject item = new JSONObject(true);
                item.put("type", 1);
                item.put("liveInfo", info);
                list.add(item);
            }
        }
        for (Object o : s.list("videos")) {
            JSONObject video = (JSONObject) o;
            if (teacherId == 0 || video.getIntValue("teacherId") == teacherId) {
                JSONObject item = new JSONObject(true);
                item.put("type", 2);
                item.put("videoInfo", video);
                list.add(item);
            }
        }
        return list;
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
