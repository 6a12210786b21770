/*
 * Plain bean filled from JSON through its setters: an id, a status code and an introduction text,
 * plus a nested ResolutionsBean that wraps one resolution string and can turn it back into a
 * ResolutionUtils.Resolution.
 */
package com.nornerel.music.beans;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A live event as the info tabs read it; status is a LiveState code.
 */
public class LiveDetail {
    private int id;
    private int status;
    private String introduction;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Stores only the resolution string, so it survives JSON round trips; a ResolutionsBean built
     * from Resolution.HD holds "hd".
     */
    public static class ResolutionsBean {
        private String value;

        public ResolutionsBean() {
        }

        public ResolutionsBean(ResolutionUtils.Resolution resolution) {
            this.value = resolution.getValue();
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Excluded from fastjson serialization, so the written JSON carries only value. On
         * reading, the value is matched case-insensitively: "HD" gives HD, while null or an
         * unknown string gives SD.
         */
        @JSONField(serialize = false)
        public ResolutionUtils.Resolution getResolution() {
            return ResolutionUtils.Resolution.getResolution(value);
        }
    }
}
