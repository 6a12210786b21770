package com.nornerel.music.beans;

/**
 * A user's role; the value is the role id the server stores.
 */
public enum UserRole {
    STUDENT(1), TEACHER(2), EXAMER(3);

    private final int value;

    UserRole(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
