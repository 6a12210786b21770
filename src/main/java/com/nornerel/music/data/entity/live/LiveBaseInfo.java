/*
 * Base bean that the player reads before showing a live: its state, audience size, cover image,
 * schedule, payment data and pull data. LiveDetailInfo extends it with the detail page's extra
 * fields.
 */
package com.nornerel.music.data.entity.live;

import com.nornerel.music.beans.LivePullInfo;

/**
 * What the player needs of a live event. status is a LiveState code; times are "yyyy-MM-dd HH:mm:ss".
 */
public class LiveBaseInfo {
    private int status;
    private int viewCount;
    private String thumbnail;
    /**
     * Kept as strings in the format given above; callers that need a time value must parse them
     * themselves.
     */
    private String startTime;
    private String endTime;
    /**
     * Null when the JSON omits payment data.
     */
    private LivePayInfo payInfo;
    /**
     * Null when the JSON omits pull data. Its url must go through AesEncryptUtil before a player
     * can use it.
     */
    private LivePullInfo pullInfo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public LivePayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(LivePayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public LivePullInfo getPullInfo() {
        return pullInfo;
    }

    public void setPullInfo(LivePullInfo pullInfo) {
        this.pullInfo = pullInfo;
    }
}
