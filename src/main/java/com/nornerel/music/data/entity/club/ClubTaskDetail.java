/*
 * JSON-mapped bean for a club task: a free-text remark and the ClubSong list it assigns, in the
 * server's order.
 */
package com.nornerel.music.data.entity.club;

import java.util.List;

/**
 * A club task: its remark and its songs.
 */
public class ClubTaskDetail {
    private String remark;
    private List<ClubSong> songs;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<ClubSong> getSongs() {
        return songs;
    }

    public void setSongs(List<ClubSong> songs) {
        this.songs = songs;
    }
}
