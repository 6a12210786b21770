/*
 * Groups the three lists the live home header shows, and is filled when Api parses the answer of
 * Live.getLiveHome. No list is initialised here, so any of them stays null when the answer lacks
 * it, and readers must check before iterating.
 */
package com.nornerel.music.data.entity.live;

import java.util.List;

/**
 * The live home header: banner, hot courses and lives waiting to start.
 */
public class LiveHome {
    private List<LiveRecommendInfo> recommendList;
    private List<CourseInfo> hotCourseList;
    private List<LiveEvent> liveWaitEventList;

    public List<LiveRecommendInfo> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<LiveRecommendInfo> recommendList) {
        this.recommendList = recommendList;
    }

    public List<CourseInfo> getHotCourseList() {
        return hotCourseList;
    }

    public void setHotCourseList(List<CourseInfo> hotCourseList) {
        this.hotCourseList = hotCourseList;
    }

    public List<LiveEvent> getLiveWaitEventList() {
        return liveWaitEventList;
    }

    public void setLiveWaitEventList(List<LiveEvent> liveWaitEventList) {
        this.liveWaitEventList = liveWaitEventList;
    }
}
