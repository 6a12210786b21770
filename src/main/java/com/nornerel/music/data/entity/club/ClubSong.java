/*
 * JSON-mapped bean for one song: an id, a name, its length, the lyric text and the ClubMember
 * entries that sang it.
 */
package com.nornerel.music.data.entity.club;

import java.util.List;

/**
 * An accompaniment song of a club task; in a task's detail, with the members who sang it.
 */
public class ClubSong {
    private int id;
    private String name;
    private int duration;
    private String lyric;
    /**
     * Null unless the JSON includes members, so a song outside a task detail should be read as
     * having no list at all.
     */
    private List<ClubMember> members;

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

    /** Seconds. */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Returned exactly as the server sent it; nothing here parses or splits the lyric text.
     */
    public String getLyric() {
        return lyric;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public List<ClubMember> getMembers() {
        return members;
    }

    public void setMembers(List<ClubMember> members) {
        this.members = members;
    }
}
