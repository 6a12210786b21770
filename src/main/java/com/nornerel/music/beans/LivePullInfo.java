/*
 * Describes how to pull a live stream: the stream url, the resolution actually delivered and the
 * list of resolutions a viewer may choose from.
 */
package com.nornerel.music.beans;

import java.util.List;

/**
 * Pull info: url is AES-encrypted (AesEncryptUtil), resolution the delivered one; resolutions the ones offered.
 */
public class LivePullInfo {
    private String url;
    /**
     * A raw string. ResolutionUtils.Resolution.getResolution maps it to an enum value and gives SD
     * when the string is unknown.
     */
    private String resolution;
    private List<LiveDetail.ResolutionsBean> resolutions;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public List<LiveDetail.ResolutionsBean> getResolutions() {
        return resolutions;
    }

    public void setResolutions(List<LiveDetail.ResolutionsBean> resolutions) {
        this.resolutions = resolutions;
    }
}
