package com.nornerel.music.data.entity.pay;

/**
 * A product to buy.
 */
public class Product {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
