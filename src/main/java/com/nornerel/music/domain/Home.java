/*
 * Each method sends one named api call through Api.call with its own params and a TypeReference
 * that keeps the generic answer type at run time. Answers reach the subscriber on the main thread,
 * and the Subscription that Api.call returns is not passed back.
 */
package com.nornerel.music.domain;

import com.alibaba.fastjson.TypeReference;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.data.entity.common.HomeRecommend;
import com.nornerel.music.data.entity.common.News;
import com.nornerel.music.data.entity.common.TeacherHome;
import com.nornerel.music.data.entity.live.VideoInfo;
import com.nornerel.music.network.ShowHttpApi;

import java.util.List;

import rx.Subscriber;

/**
 * Home page, teacher page and video page calls.
 */
public class Home {

    public static void getHomeRecommend(Subscriber<RequestResult<HomeRecommend>> subscriber) {
        // No arguments of its own; the answer is the home header data, including the promotion
        // HomeFragment caches.
        Api.call("getHomeRecommend", ShowHttpApi.params(),
                new TypeReference<RequestResult<HomeRecommend>>() {}, subscriber);
    }

    /** type 1 training news, 2 common knowledge; newest first. */
    public static void getNewsList(int type, Subscriber<RequestResult<List<News>>> subscriber) {
        // type goes as given, so a value other than 1 or 2 is not rejected here.
        Api.call("getNewsList", ShowHttpApi.params("type", type),
                new TypeReference<RequestResult<List<News>>>() {}, subscriber);
    }

    /**
     * The teacher id is an int here, as in follow, so ids from one call fit the other unchanged.
     */
    public static void getTeacherHome(int teacherId, Subscriber<RequestResult<TeacherHome>> subscriber) {
        Api.call("getTeacherHome", ShowHttpApi.params("teacherId", teacherId),
                new TypeReference<RequestResult<TeacherHome>>() {}, subscriber);
    }

    /** Follows the teacher, or unfollows one already followed; answers the new state. */
    public static void follow(int teacherId, Subscriber<RequestResult<Boolean>> subscriber) {
        // Because the same call both follows and unfollows, two quick taps send two requests that
        // undo each other; take the state from the Boolean answer rather than flipping a local
        // flag.
        Api.call("follow", ShowHttpApi.params("teacherId", teacherId),
                new TypeReference<RequestResult<Boolean>>() {}, subscriber);
    }

    /**
     * videoId is an int, matching VideoInfo's id, so a VideoInfo's id can be passed straight back
     * in.
     */
    public static void getVideoDetail(int videoId, Subscriber<RequestResult<VideoInfo>> subscriber) {
        Api.call("getVideoDetail", ShowHttpApi.params("videoId", videoId),
                new TypeReference<RequestResult<VideoInfo>>() {}, subscriber);
    }
}
