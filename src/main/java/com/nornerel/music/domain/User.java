package com.nornerel.music.domain;

import com.alibaba.fastjson.TypeReference;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.network.ShowHttpApi;

import java.util.Map;

import rx.Subscriber;

public class User {

    /** Saves the signed-in user's profile fields for the given role. */
    public static void update(int role, Map<String, String> fields, Subscriber<RequestResult<Integer>> subscriber) {
        Map<String, String> params = ShowHttpApi.params("role", role);
        params.putAll(fields);
        Api.call("update", params, new TypeReference<RequestResult<Integer>>() {}, subscriber);
    }
}
