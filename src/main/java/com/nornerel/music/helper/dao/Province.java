/*
 * Holds a province's id and name; both are boxed and may be null.
 */
package com.nornerel.music.helper.dao;

/**
 * A province of the area list.
 */
public class Province {
    private Long pid;
    private String name;

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
