/*
 * Holds one video's details as plain getters and setters, the type Home.getVideoDetail parses its
 * answer into.
 */
package com.nornerel.music.data.entity.live;

/**
 * A video: count is its play count, duration in seconds.
 */
public class VideoInfo {
    /**
     * An int, matching the int videoId that Home.getVideoDetail takes.
     */
    private int id;
    private String title;
    private String thumbnail;
    private int count;
    /**
     * Whole seconds, so shown as minutes and seconds a value of 125 becomes 2:05 (125 / 60 = 2,
     * 125 % 60 = 5).
     */
    private int duration;
    private String description;
    /**
     * Stored exactly as the answer gives it; nothing here checks or rewrites it.
     */
    private String url;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
