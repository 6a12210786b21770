/*
 * List-row bean for a live: an id to open it, a title, a logo image and a view count, all set from
 * JSON.
 */
package com.nornerel.music.beans;

/**
 * A live in lists.
 */
public class LiveInfo {
    private int id;
    private String title;
    private String logo;
    /**
     * A primitive int, so it reads 0 when the JSON omits the count.
     */
    private int viewCount;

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
