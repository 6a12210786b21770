/*
 * Carries the home page's recommendation payload: banner promotions, a list of recommended
 * teachers and a hot list that mixes lives and videos. Its nested types are reused elsewhere;
 * TeacherHome takes BaseInfo, TeacherInfo and Video from here. Cache.setPromotion stores the
 * Promotion part as JSON so the discover page can read it later through Cache.getPromotion.
 */
package com.nornerel.music.data.entity.common;

import com.nornerel.music.beans.HomeRecommendData;
import com.nornerel.music.beans.LiveInfo;
import com.nornerel.music.data.entity.live.VideoInfo;
import java.util.List;

/**
 * The home recommendation.
 */
public class HomeRecommend {
    /**
     * The part of this payload that Cache keeps. It stays null if the JSON has no promotion key.
     */
    private Promotion promotion;
    private List<RecommendTeacher> recommendTeacherList;
    /**
     * Each entry is a Video whose type says whether it wraps a live or a recorded video.
     */
    private List<Video> hotLive;

    public Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public List<RecommendTeacher> getRecommendTeacherList() {
        return recommendTeacherList;
    }

    public void setRecommendTeacherList(List<RecommendTeacher> recommendTeacherList) {
        this.recommendTeacherList = recommendTeacherList;
    }

    public List<Video> getHotLive() {
        return hotLive;
    }

    public void setHotLive(List<Video> hotLive) {
        this.hotLive = hotLive;
    }

    /**
     * Three banner lists, each made of image-and-url Recommend items. Cache writes the whole
     * object as one JSON string, so all three lists are saved and read back together.
     */
    public static class Promotion {
        private List<HomeRecommendData.Recommend> homeTop;
        private List<HomeRecommendData.Recommend> newsTop;
        private List<HomeRecommendData.Recommend> discoveryList;

        public List<HomeRecommendData.Recommend> getHomeTop() {
            return homeTop;
        }

        public void setHomeTop(List<HomeRecommendData.Recommend> homeTop) {
            this.homeTop = homeTop;
        }

        public List<HomeRecommendData.Recommend> getNewsTop() {
            return newsTop;
        }

        public void setNewsTop(List<HomeRecommendData.Recommend> newsTop) {
            this.newsTop = newsTop;
        }

        public List<HomeRecommendData.Recommend> getDiscoveryList() {
            return discoveryList;
        }

        public void setDiscoveryList(List<HomeRecommendData.Recommend> discoveryList) {
            this.discoveryList = discoveryList;
        }
    }

    /**
     * Pairs a teacher's general profile with the teaching details; either part is null when the
     * JSON leaves it out.
     */
    public static class RecommendTeacher {
        private BaseInfo baseInfo;
        private TeacherInfo teacherInfo;

        public BaseInfo getBaseInfo() {
            return baseInfo;
        }

        public void setBaseInfo(BaseInfo baseInfo) {
            this.baseInfo = baseInfo;
        }

        public TeacherInfo getTeacherInfo() {
            return teacherInfo;
        }

        public void setTeacherInfo(TeacherInfo teacherInfo) {
            this.teacherInfo = teacherInfo;
        }
    }

    /**
     * General profile fields shared by the recommended-teacher list and the teacher page.
     */
    public static class BaseInfo {
        private int id;
        private String name;
        private String background;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        /**
         * Placed after the other accessors but mapped to JSON like every other field, because
         * fastjson binds through the setter and not by position.
         */
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * Teaching details; level is a primitive int, so it reads 0 when missing.
     */
    public static class TeacherInfo {
        private int level;
        private String subject;
        private String introduction;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }
    }

    /** type 1: a live (liveInfo), type 2: a video (videoInfo). */
    public static class Video {
        /**
         * A plain int rather than an enum, so a value other than 1 or 2 reaches callers unchanged.
         */
        private int type;
        private LiveInfo liveInfo;
        private VideoInfo videoInfo;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public LiveInfo getLiveInfo() {
            return liveInfo;
        }

        public void setLiveInfo(LiveInfo liveInfo) {
            this.liveInfo = liveInfo;
        }

        public VideoInfo getVideoInfo() {
            return videoInfo;
        }

        public void setVideoInfo(VideoInfo videoInfo) {
            this.videoInfo = videoInfo;
        }
    }
}
