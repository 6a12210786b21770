package com.nornerel.music.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.TextHttpResponseHandler;
import com.nornerel.music.network.ShowHttpApi;

import org.apache.http.Header;

/**
 * Text handler that splits the answer: code 0 goes to onSuccess, any other code, an HTTP
 * failure or unreadable text to onFailure. Runs on the thread that created it (the main thread).
 */
public abstract class RequestHandler extends TextHttpResponseHandler {

    public abstract void onSuccess(BaseResponse response);

    public abstract void onFailure(int statusCode, int error_no, String msg);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        JSONObject json;
        try {
            json = JSON.parseObject(ShowHttpApi.jsonTokener(responseString));
        } catch (Exception e) {
            json = null;
        }
        if (json == null || json.getInteger("code") == null) {
            onFailure(statusCode, -1, "数据异常");
        } else if (json.getIntValue("code") != 0) {
            onFailure(statusCode, json.getIntValue("code"), json.getString("message"));
        } else {
            onSuccess(new BaseResponse(json.getString("data")));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(statusCode, -1, "网络异常，请稍后重试");
    }
}
