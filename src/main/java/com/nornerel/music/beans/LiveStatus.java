package com.nornerel.music.beans;

/**
 * Pull state of a live: a LiveState code and whether the stream is pushed.
 */
public class LiveStatus {
    private int status;
    private boolean pushStreamEnable;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isPushStreamEnable() {
        return pushStreamEnable;
    }

    public void setPushStreamEnable(boolean pushStreamEnable) {
        this.pushStreamEnable = pushStreamEnable;
    }
}
