package com.nornerel.music.event;

import com.nornerel.music.data.entity.club.ClubSong;

/**
 * A song was selected (select true) or deselected in a club task song list.
 */
public class ClubSongSelectChangedEvent {
    private final ClubSong song;
    private final boolean select;

    public ClubSongSelectChangedEvent(ClubSong song, boolean select) {
        this.song = song;
        this.select = select;
    }

    public ClubSong getSong() {
        return song;
    }

    public boolean isSelect() {
        return select;
    }
}
