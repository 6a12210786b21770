/*
 * JSON-mapped bean for one live comment: an id, the poster's name, a display time and the comment
 * text.
 */
package com.nornerel.music.data.entity.live;

/**
 * A comment on a live event; time is already formatted for display.
 */
public class LiveComment {
    private int id;
    private String name;
    private String time;
    private String text;

    /**
     * The id can be set from JSON, but the class exposes no getter for it.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
