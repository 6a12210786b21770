package com.nornerel.music.beans;

/**
 * A user's role; the value is the role id the server stores, the title the one the profile form
 * shows.
 */
public enum UserRole {
    STUDENT(1, "学生"), TEACHER(2, "老师"), EXAMER(3, "考生");

    private final int value;
    private final String title;

    UserRole(int value, String title) {
        this.value = value;
        this.title = title;
    }

    public int getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    /** The role with this id or title; STUDENT for any other. */
    public static UserRole of(Object valueOrTitle) {
        for (UserRole role : values()) {
            if (String.valueOf(role.value).equals(String.valueOf(valueOrTitle)) || role.title.equals(valueOrTitle)) return role;
        }
        return STUDENT;
    }

    /**
     * Whether the profile form asks this role for the field: exam year and province for examers,
     * major for students and teachers, company for teachers, the rest for all.
     */
    public boolean fills(String field) {
        switch (field) {
            case "examYear":
            case "examProvince":
                return this == EXAMER;
            case "major":
                return this != EXAMER;
            case "company":
                return this == TEACHER;
            default:
                return true;
        }
    }
}
