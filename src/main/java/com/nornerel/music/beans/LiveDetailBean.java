/*
 * Groups what a live's info tabs need in one object: the LiveDetail itself, its comments, related
 * lives and replay videos. Fastjson fills it through the setters, and the tabs read it through the
 * getters.
 */
package com.nornerel.music.beans;

import com.nornerel.music.data.entity.live.LiveComment;
import com.nornerel.music.data.entity.live.VideoInfo;
import java.util.List;

/**
 * A live detail as the info tabs read it.
 */
public class LiveDetailBean {
    private LiveDetail detail;
    /**
     * Left null if the JSON has no such key, so readers of any of the three lists must expect null
     * as well as an empty list.
     */
    private List<LiveComment> commentList;
    /**
     * Related entries are LiveInfo list items, not full LiveDetail objects.
     */
    private List<LiveInfo> relatedList;
    private List<VideoInfo> replayList;

    public LiveDetail getDetail() {
        return detail;
    }

    public void setDetail(LiveDetail detail) {
        this.detail = detail;
    }

    public List<LiveComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<LiveComment> commentList) {
        this.commentList = commentList;
    }

    public List<LiveInfo> getRelatedList() {
        return relatedList;
    }

    public void setRelatedList(List<LiveInfo> relatedList) {
        this.relatedList = relatedList;
    }

    public List<VideoInfo> getReplayList() {
        return replayList;
    }

    public void setReplayList(List<VideoInfo> replayList) {
        this.replayList = replayList;
    }
}
