/*
 * Adds the detail page's fields to the player data in LiveBaseInfo: an event id, an introduction,
 * a reminder flag, related events and comments. One response can therefore feed both the player
 * and the info tabs.
 */
package com.nornerel.music.data.entity.live;

import java.util.List;

/**
 * A live event's detail page data.
 */
public class LiveDetailInfo extends LiveBaseInfo {
    /**
     * A separate field from anything in LiveBaseInfo, which has no id of its own.
     */
    private int eventId;
    private String introduction;
    /**
     * Primitive, so false when the JSON omits it.
     */
    private boolean remind;
    /**
     * Holds LiveEvent items, unlike LiveDetailBean, whose related list holds LiveInfo items.
     */
    private List<LiveEvent> relatedList;
    private List<LiveComment> commentList;

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public boolean isRemind() {
        return remind;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }

    public List<LiveEvent> getRelatedList() {
        return relatedList;
    }

    public void setRelatedList(List<LiveEvent> relatedList) {
        this.relatedList = relatedList;
    }

    public List<LiveComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<LiveComment> commentList) {
        this.commentList = commentList;
    }
}
