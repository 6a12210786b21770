/*
 * Carries only the user id it is built with, which never changes afterwards.
 */
package com.nornerel.music.event;

public class LoginSuccessEvent {
    private final long userId;

    public LoginSuccessEvent(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
