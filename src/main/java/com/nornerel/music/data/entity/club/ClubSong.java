package com.nornerel.music.data.entity.club;

/**
 * An accompaniment song of a club task.
 */
public class ClubSong {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
