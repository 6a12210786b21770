package com.nornerel.music.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Server stand-in, live area. A live's state follows its seeded times (minutes from the server's
 * start): FUTURE 0 before, LIVING 1 during, STOPPED 2 after, VOD 3 for recorded ones. Pull URLs
 * are AES-encrypted with the key the app decrypts with (System property "api.aes.key").
 */
public class LiveApi {
    static final String AES_KEY = System.getProperty("api.aes.key", "music-live-key16");

    static void register(StubServer s) {
        s.on("getLiveEventDetail", req -> {
            JSONObject live = live(s, req.num("eventId", 0));
            if (live == null) throw new StubServer.ApiError(5, "直播不存在");
            JSONObject data = liveEvent(s, req, live);
            data.remove("id");
            data.put("eventId", live.getIntValue("id"));
            data.put("viewCount", live.getIntValue("viewCount"));
            data.put("introduction", live.getString("introduction"));
            data.put("payInfo", payInfo(s, req, live));
            data.put("pullInfo", new JSONObject().fluentPut("resolutions", resolutions(live)));
            // the teacher's series of lives, this one among them
            JSONArray related = new JSONArray();
            for (Object o : s.list("lives")) {
                JSONObject other = (JSONObject) o;
                if (other.getIntValue("teacherId") == live.getIntValue("teacherId")) related.add(liveEvent(s, req, other));
            }
            data.put("relatedList", related);
            data.put("commentList", comments(s, live.getIntValue("id"), 1, 20));
            return data;
        });
        s.on("getLivePullState", req -> {
            JSONObject live = need(s, req);
            JSONObject data = new JSONObject(true);
            data.put("status", status(s, live));
            data.put("pushStreamEnable", status(s, live) == 1 && live.getBooleanValue("pushing"));
            return data;
        });
        s.on("getLivePullInfo", req -> {
            JSONObject live = need(s, req);
            int status = status(s, live);
            if (status != 1) throw new StubServer.ApiError(6, status == 0 ? "直播还未开始" : "直播已结束");
            return pullInfo(s, req, live, "live", req.str("format") == null ? "flv" : req.str("format"));
        });
        s.on("getReplayPullInfo", req -> {
            JSONObject live = need(s, req);
            int status = status(s, live);
            if (status != 3 && !(status == 2 && live.getBooleanValue("replay"))) throw new StubServer.ApiError(6, "暂无回放");
            return pullInfo(s, req, live, "replay", "mp4");
        });
        s.on("liveTick", req -> {
            JSONObject live = need(s, req);
            // preview seconds left per user (or "guest") and live, as reported
            s.map("previewLeft").put(key(req, live), Math.max(0, Math.min(preview(s, req, live), req.num("leftTime", 0))));
            return true;
        });
        // isRemind: the reminder is on now and is turned off; answers the new setting
        s.on("remindLive", req -> {
            JSONObject user = req.needUser();
            JSONObject live = need(s, req);
            JSONArray reminds = user.getJSONArray("reminds");
            if (reminds == null) user.put("reminds", reminds = new JSONArray());
            reminds.remove(live.get("id"));
            boolean remind = !"true".equals(req.str("isRemind"));
            if (remind) reminds.add(live.get("id"));
            return remind;
        });
        // live home and course page: banner, hot courses by study count, lives not yet started
        s.on("getLiveHome", req -> {
            JSONObject home = new JSONObject(true);
            home.put("recommendList", s.list("liveRecommend"));
            List<JSONObject> courses = s.list("courses").toJavaList(JSONObject.class);
            courses.sort(Comparator.comparing((JSONObject c) -> c.getIntValue("studyCount")).reversed());
            home.put("hotCourseList", courses);
            JSONArray waiting = new JSONArray();
            for (Object o : s.list("lives")) {
                if (status(s, (JSONObject) o) == 0) waiting.add(liveEvent(s, req, (JSONObject) o));
            }
            home.put("liveWaitEventList", waiting);
            return home;
        });
        s.on("getCourseDetail", req -> {
            JSONObject course = s.find("courses", req.num("courseId", 0));
            if (course == null) throw new StubServer.ApiError(5, "课程不存在");
            return course;
        });
        s.on("getLiveComments", req -> comments(s, req.num("liveId", 0), req.num("page", 1), req.num("pageSize", 20)));
        s.on("addLiveComment", req -> {
            JSONObject live = live(s, req.num("liveId", 0));
            if (live == null) throw new StubServer.ApiError(5, "直播不存在");
            String text = req.str("text");
            if (text == null || text.trim().isEmpty()) throw new StubServer.ApiError(1, "评论内容不能为空");
            JSONObject user = req.user();
            JSONObject comment = new JSONObject(true);
            comment.put("liveId", live.get("id"));
            comment.put("name", user == null ? "游客" : user.getString("name"));
            comment.put("text", text);
            comment.put("time", StubServer.time(System.currentTimeMillis()));
            return s.add("comments", comment);
        });
    }

    static JSONObject live(StubServer s, int id) {
        return s.find("lives", id);
    }

    static JSONObject need(StubServer s, StubServer.Req req) throws StubServer.ApiError {
        JSONObject live = live(s, req.num("eventId", 0));
        if (live == null) throw new StubServer.ApiError(5, "直播不存在");
        return live;
    }

    static long start(StubServer s, JSONObject live) {
        return s.startedAt + live.getLongValue("startOffsetMinutes") * 60000L;
    }

    static long end(StubServer s, JSONObject live) {
        return start(s, live) + live.getLongValue("durationMinutes") * 60000L;
    }

    /** The LiveState code of the live now. */
    public static int status(StubServer s, JSONObject live) {
        if (live.getBooleanValue("vod")) return 3;
        long now = System.currentTimeMillis();
        return now < start(s, live) ? 0 : now < end(s, live) ? 1 : 2;
    }

    /** The live as the app's LiveEvent reads it, with its state. */
    public static JSONObject liveEvent(StubServer s, StubServer.Req req, JSONObject live) {
        JSONObject e = new JSONObject(true);
        for (String k : new String[]{"id", "title", "thumbnail", "remark"}) e.put(k, live.get(k));
        e.put("status", status(s, live));
        e.put("startTime", StubServer.time(start(s, live)));
        e.put("endTime", StubServer.time(end(s, live)));
        JSONObject user = req.user();
        e.put("remind", user != null && user.getJSONArray("reminds") != null && user.getJSONArray("reminds").contains(live.get("id")));
        return e;
    }

    static JSONObject payInfo(StubServer s, StubServer.Req req, JSONObject live) {
        if (live.getString("price") == null) return null;
        JSONObject user = req.user();
        JSONObject pay = new JSONObject(true);
        pay.put("paid", user != null && user.getJSONArray("paidLives") != null && user.getJSONArray("paidLives").contains(live.get("id")));
        pay.put("previewTime", preview(s, req, live));
        pay.put("price", live.getString("price"));
        return pay;
    }

    static String key(StubServer.Req req, JSONObject live) {
        JSONObject user = req.user();
        return (user == null ? "guest" : user.getString("id")) + ":" + live.get("id");
    }

    static int preview(StubServer s, StubServer.Req req, JSONObject live) {
        Integer left = s.map("previewLeft").getInteger(key(req, live));
        return left != null ? left : live.getIntValue("previewTime");
    }

    static JSONObject pullInfo(StubServer s, StubServer.Req req, JSONObject live, String kind, String format) throws StubServer.ApiError {
        JSONObject pay = payInfo(s, req, live);
        if (pay != null && !pay.getBooleanValue("paid") && pay.getIntValue("previewTime") <= 0) {
            throw new StubServer.ApiError(7, "请购买后观看");
        }
        List<String> values = live.getJSONArray("resolutions").toJavaList(String.class);
        String q = values.contains(req.str("qualify")) ? req.str("qualify") : values.get(0);
        JSONObject info = new JSONObject(true);
        info.put("url", encrypt(s.baseUrl() + "stream/" + kind + "/" + live.get("id") + "_" + q + "." + format));
        info.put("resolution", q);
        info.put("resolutions", resolutions(live));
        return info;
    }

    /** The live's resolutions as the app's ResolutionsBean list. */
    static JSONArray resolutions(JSONObject live) {
        JSONArray resolutions = new JSONArray();
        for (Object v : live.getJSONArray("resolutions")) resolutions.add(new JSONObject().fluentPut("value", v));
        return resolutions;
    }

    /** Newest first, one page (pages start at 1). */
    static List<JSONObject> comments(StubServer s, int liveId, int page, int pageSize) {
        List<JSONObject> all = new ArrayList<>();
        for (Object o : s.list("comments")) {
            if (((JSONObject) o).getIntValue("liveId") == liveId) all.add((JSONObject) o);
        }
        all.sort(Comparator.comparing((JSONObject c) -> c.getString("time")).thenComparing(c -> c.getIntValue("id")).reversed());
        int from = Math.max(0, (page - 1) * pageSize);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + pageSize));
    }

    public static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
