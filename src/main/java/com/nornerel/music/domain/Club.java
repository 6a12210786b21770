/*
 * Wraps the club task calls. Each one names the api, builds its params from its arguments with
 * ShowHttpApi.params as key and value pairs, and passes a TypeReference so Api.call parses the
 * answer into the RequestResult type the subscriber expects. The request runs on an io thread and
 * the subscriber hears back on the main thread. The Subscription Api.call returns is not passed
 * back, so callers unsubscribe through the subscriber itself.
 */
package com.nornerel.music.domain;

import com.alibaba.fastjson.TypeReference;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.data.entity.club.ClubSong;
import com.nornerel.music.data.entity.club.ClubTaskDetail;
import com.nornerel.music.network.ShowHttpApi;

import java.util.List;

import rx.Subscriber;

public class Club {

    /** songIds: comma separated; answers the new task's id. */
    public static void createClubTask(long clubId, int type, String songIds, String remark, Subscriber<RequestResult<Integer>> subscriber) {
        // The anonymous TypeReference subclass keeps the generic type RequestResult<Integer> at
        // run time, which erasure would otherwise lose, so fastjson can build the right type.
        Api.call("createClubTask", ShowHttpApi.params("clubId", clubId, "type", type, "songIds", songIds, "remark", remark),
                new TypeReference<RequestResult<Integer>>() {}, subscriber);
    }

    public static void getClubSongList(long clubId, Subscriber<RequestResult<List<ClubSong>>> subscriber) {
        Api.call("getClubSongList", ShowHttpApi.params("clubId", clubId),
                new TypeReference<RequestResult<List<ClubSong>>>() {}, subscriber);
    }

    /** The task's remark and songs, each song with the members who sang it and their scores. */
    public static void getClubTaskDetail(long taskId, Subscriber<RequestResult<ClubTaskDetail>> subscriber) {
        Api.call("getClubTaskDetail", ShowHttpApi.params("taskId", taskId),
                new TypeReference<RequestResult<ClubTaskDetail>>() {}, subscriber);
    }

    /** score: 1 to 5; answers the score kept. */
    public static void scoreClubTaskSong(long taskId, long songId, long memberId, int score, Subscriber<RequestResult<Integer>> subscriber) {
        // All three ids and the score go as separate params; nothing here checks the score's range
        // before sending.
        Api.call("scoreClubTaskSong", ShowHttpApi.params("taskId", taskId, "songId", songId, "memberId", memberId, "score", score),
                new TypeReference<RequestResult<Integer>>() {}, subscriber);
    }
}
