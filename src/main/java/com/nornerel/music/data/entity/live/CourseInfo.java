/*
 * JSON-mapped bean for one hot course: an id, a title, the teacher's name as text, a thumbnail
 * image and a count of learners.
 */
package com.nornerel.music.data.entity.live;

/**
 * A course shown in the live home's hot-course grid.
 */
public class CourseInfo {
    private int id;
    private String title;
    /**
     * Holds the display name only, not a link to a teacher object.
     */
    private String teacher;
    private String thumbnail;
    /**
     * A primitive int, so it is 0 when absent.
     */
    private int studyCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }
}
