package com.nornerel.music.network;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

/**
 * Requests answered through async-http text handlers; each answer is delivered on the thread
 * that created the handler.
 */
public class Request_ykb {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    private static void post(String name, TextHttpResponseHandler handler, Object... kv) {
        client.post(ShowHttpApi.url(name), new RequestParams(ShowHttpApi.params(kv)), handler);
    }

    public static void getConfig(TextHttpResponseHandler handler) {
        post("getConfig", handler);
    }

    public static void getRecommendInfo(TextHttpResponseHandler handler) {
        post("getRecommendInfo", handler);
    }

    public static void getTrainStatus(TextHttpResponseHandler handler) {
        post("getTrainStatus", handler);
    }

    public static void getVerifyCode(String phone, TextHttpResponseHandler handler) {
        post("getVerifyCode", handler, "phone", phone);
    }

    public static void login(String phone, String code, boolean bind, TextHttpResponseHandler handler) {
        post("login", handler, "phone", phone, "code", code, "bind", bind);
    }

    public static void getLiveComments(int liveId, int page, int pageSize, TextHttpResponseHandler handler) {
        post("getLiveComments", handler, "liveId", liveId, "page", page, "pageSize", pageSize);
    }

    public static void addLiveComment(int liveId, String text, TextHttpResponseHandler handler) {
        post("addLiveComment", handler, "liveId", liveId, "text", text);
    }
}
