/*
 * Holds one live event row as plain getters and setters with no checks of its own; LiveHome
 * carries a list of these as the lives waiting to start.
 */
package com.nornerel.music.data.entity.live;

/**
 * A live event in lists. Times are "yyyy-MM-dd HH:mm:ss" texts.
 */
public class LiveEvent {
    /**
     * An int here, while the Live calls take a long eventId, so passing it there widens it without
     * loss.
     */
    private int id;
    private String title;
    private String thumbnail;
    private String remark;
    private String startTime;
    private String endTime;
    /**
     * This is the current reminder state, the value to send as isRemind to Live.remindLive:
     * sending true turns the reminder off, so sending the wanted state instead would flip it the
     * wrong way.
     */
    private boolean remind;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public boolean isRemind() {
        return remind;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }
}
