package com.nornerel.music.domain;

import com.alibaba.fastjson.TypeReference;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.network.ShowHttpApi;

import rx.Subscriber;

public class Club {

    /** songIds: comma separated; answers the new task's id. */
    public static void createClubTask(long clubId, int type, String songIds, String remark, Subscriber<RequestResult<Integer>> subscriber) {
        Api.call("createClubTask", ShowHttpApi.params("clubId", clubId, "type", type, "songIds", songIds, "remark", remark),
                new TypeReference<RequestResult<Integer>>() {}, subscriber);
    }
}
