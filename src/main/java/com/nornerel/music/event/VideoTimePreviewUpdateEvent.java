package com.nornerel.music.event;

/**
 * The preview seconds left of a paid item when its page closes; type 1 is a live event.
 */
public class VideoTimePreviewUpdateEvent {
    private final int type;
    private final int id;
    private final int leftTime;

    public VideoTimePreviewUpdateEvent(int type, int id, int leftTime) {
        this.type = type;
        this.id = id;
        this.leftTime = leftTime;
    }
}
