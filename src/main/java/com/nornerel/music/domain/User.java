package com.nornerel.music.domain;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.data.entity.common.HomeRecommend;
import com.nornerel.music.network.ShowHttpApi;

import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class User {

    /** Saves the signed-in user's profile fields for the given role. */
    public static void update(int role, Map<String, String> fields, Subscriber<RequestResult<Integer>> subscriber) {
        Map<String, String> params = ShowHttpApi.params("role", role);
        params.putAll(fields);
        Api.call("update", params, new TypeReference<RequestResult<Integer>>() {}, subscriber);
    }

    /** Users whose name holds the keyword, as list rows. */
    public static void searchUser(String keyword, Subscriber<RequestResult<List<HomeRecommend.RecommendTeacher>>> subscriber) {
        Api.call("searchUser", ShowHttpApi.params("keyword", keyword), new TypeReference<RequestResult<List<HomeRecommend.RecommendTeacher>>>() {}, subscriber);
    }

    /** The famous teachers, highest level first. */
    public static void getFamousTeacherList(Subscriber<RequestResult<List<HomeRecommend.RecommendTeacher>>> subscriber) {
        Api.call("getFamousTeacherList", ShowHttpApi.params(), new TypeReference<RequestResult<List<HomeRecommend.RecommendTeacher>>>() {}, subscriber);
    }

    /** The signed-in user's counts: focusCount, fansCount, postCount, commentCount, clubCount, askCount. */
    public static void getMineCount(Subscriber<RequestResult<JSONObject>> subscriber) {
        Api.call("getMineCount", ShowHttpApi.params(), new TypeReference<RequestResult<JSONObject>>() {}, subscriber);
    }
}
