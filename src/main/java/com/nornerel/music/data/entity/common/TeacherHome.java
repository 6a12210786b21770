/*
 * Bean for one teacher's page. It reuses HomeRecommend's BaseInfo and TeacherInfo for the profile
 * and HomeRecommend.Video for a mixed list of lives and videos.
 */
package com.nornerel.music.data.entity.common;

import java.util.List;

/**
 * A teacher's page: who, whether the signed-in user follows, and the teacher's lives (type 1) and
 * videos (type 2).
 */
public class TeacherHome {
    private HomeRecommend.BaseInfo baseInfo;
    private HomeRecommend.TeacherInfo teacherInfo;
    /**
     * Computed by the server for the current user; a primitive, so it reads false when the JSON
     * omits it.
     */
    private boolean follow;
    /**
     * Lives and videos share one list in the server's order; each entry's type decides which
     * nested object to read.
     */
    private List<HomeRecommend.Video> videoList;

    public HomeRecommend.BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(HomeRecommend.BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public HomeRecommend.TeacherInfo getTeacherInfo() {
        return teacherInfo;
    }

    public void setTeacherInfo(HomeRecommend.TeacherInfo teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public List<HomeRecommend.Video> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<HomeRecommend.Video> videoList) {
        this.videoList = videoList;
    }
}
