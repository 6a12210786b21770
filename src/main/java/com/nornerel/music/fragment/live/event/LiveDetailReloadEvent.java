package com.nornerel.music.fragment.live.event;

/**
 * Asks the live detail page to load another live event.
 */
public class LiveDetailReloadEvent {
    private final int eventId;

    public LiveDetailReloadEvent(int eventId) {
        this.eventId = eventId;
    }
}
