/*
 * Wraps the live event, playback, live home and course calls. Each names the api, builds its
 * params with ShowHttpApi.params and passes a TypeReference so Api.call can parse the answer into
 * the RequestResult type the subscriber expects. The request runs on an io thread and the
 * subscriber hears back on the main thread. Event ids are long here, while LiveEvent holds an int
 * id, which widens without loss.
 */
package com.nornerel.music.domain;

import com.alibaba.fastjson.TypeReference;
import com.nornerel.music.beans.LivePullInfo;
import com.nornerel.music.beans.LiveStatus;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.data.entity.live.CourseInfo;
import com.nornerel.music.data.entity.live.LiveDetailInfo;
import com.nornerel.music.data.entity.live.LiveHome;
import com.nornerel.music.network.ShowHttpApi;

import rx.Subscriber;

public class Live {

    public static void getLiveEventDetail(long eventId, Subscriber<RequestResult<LiveDetailInfo>> subscriber) {
        Api.call("getLiveEventDetail", ShowHttpApi.params("eventId", eventId),
                new TypeReference<RequestResult<LiveDetailInfo>>() {}, subscriber);
    }

    public static void getLivePullState(long eventId, Subscriber<RequestResult<LiveStatus>> subscriber) {
        // Answers only the event's state as a LiveStatus; the playback addresses come from
        // getLivePullInfo or getReplayPullInfo.
        Api.call("getLivePullState", ShowHttpApi.params("eventId", eventId),
                new TypeReference<RequestResult<LiveStatus>>() {}, subscriber);
    }

    /**
     * format and qualify are sent exactly as given; no value is checked or defaulted here.
     */
    public static void getLivePullInfo(long eventId, String format, String qualify, Subscriber<RequestResult<LivePullInfo>> subscriber) {
        Api.call("getLivePullInfo", ShowHttpApi.params("eventId", eventId, "format", format, "qualify", qualify),
                new TypeReference<RequestResult<LivePullInfo>>() {}, subscriber);
    }

    /**
     * Unlike getLivePullInfo, replay takes no format param, only the quality.
     */
    public static void getReplayPullInfo(long eventId, String qualify, Subscriber<RequestResult<LivePullInfo>> subscriber) {
        Api.call("getReplayPullInfo", ShowHttpApi.params("eventId", eventId, "qualify", qualify),
                new TypeReference<RequestResult<LivePullInfo>>() {}, subscriber);
    }

    /** Reports the seconds of paid preview left. */
    public static void liveTick(long eventId, long leftTime, Subscriber<RequestResult<Boolean>> subscriber) {
        // leftTime goes as a long, while VideoTimePreviewUpdateEvent holds it as an int, which
        // widens to long without loss.
        Api.call("liveTick", ShowHttpApi.params("eventId", eventId, "leftTime", leftTime),
                new TypeReference<RequestResult<Boolean>>() {}, subscriber);
    }

    /** isRemind: the reminder is on now, so this turns it off; otherwise it turns it on. */
    public static void remindLive(long eventId, boolean isRemind, Subscriber<RequestResult<Boolean>> subscriber) {
        // Send the state as shown now, for example LiveEvent.isRemind(): a row showing true sends
        // true and turns the reminder off.
        Api.call("remindLive", ShowHttpApi.params("eventId", eventId, "isRemind", isRemind),
                new TypeReference<RequestResult<Boolean>>() {}, subscriber);
    }

    /** The live home header: banner, hot courses and lives waiting to start. */
    public static void getLiveHome(Subscriber<RequestResult<LiveHome>> subscriber) {
        // No arguments of its own; the answer is parsed into LiveHome, whose lists may each be
        // null.
        Api.call("getLiveHome", ShowHttpApi.params(),
                new TypeReference<RequestResult<LiveHome>>() {}, subscriber);
    }

    public static void getCourseDetail(int courseId, Subscriber<RequestResult<CourseInfo>> subscriber) {
        // courseId is an int, unlike the long event ids the other calls here take.
        Api.call("getCourseDetail", ShowHttpApi.params("courseId", courseId),
                new TypeReference<RequestResult<CourseInfo>>() {}, subscriber);
    }
}
