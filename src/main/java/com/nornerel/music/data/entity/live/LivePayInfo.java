package com.nornerel.music.data.entity.live;

/**
 * Pay state of a live event: previewTime is the free preview in seconds, price a display text.
 */
public class LivePayInfo {
    private boolean paid;
    private int previewTime;
    private String price;

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public int getPreviewTime() {
        return previewTime;
    }

    public void setPreviewTime(int previewTime) {
        this.previewTime = previewTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
