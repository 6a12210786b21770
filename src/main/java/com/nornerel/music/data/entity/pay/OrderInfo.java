package com.nornerel.music.data.entity.pay;

/**
 * An order: payOrderInfo is the text handed to the pay SDK (Alipay order string or WeChat JSON).
 */
public class OrderInfo {
    private int status;
    private String payOrderInfo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPayOrderInfo() {
        return payOrderInfo;
    }

    public void setPayOrderInfo(String payOrderInfo) {
        this.payOrderInfo = payOrderInfo;
    }
}
