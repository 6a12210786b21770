/*
 * JSON-mapped bean for one home-page news item: a title, a cover image, the article url and a
 * publish time.
 */
package com.nornerel.music.data.entity.common;

/**
 * A news article of the home page; url opens it.
 */
public class News {
    private String title;
    private String image;
    private String url;
    /**
     * A display string from the server; nothing here parses it as a date.
     */
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
