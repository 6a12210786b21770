/*
 * Wraps the single OrderInfo in Pay.createOrder's answer; it stays null when the answer has none.
 */
package com.nornerel.music.data.entity.pay;

/**
 * Answer of order creation.
 */
public class OrderDetail {
    private OrderInfo orderInfo;

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
}
