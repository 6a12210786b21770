/*
 * Wraps the buying calls: a pre-order lookup answering a Product, and order creation answering an
 * OrderDetail whose OrderInfo carries the text for the pay SDK. Both run through Api.call, so
 * parsing happens on an io thread and the subscriber is called on the main thread.
 */
package com.nornerel.music.domain;

import com.alibaba.fastjson.TypeReference;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.data.entity.pay.OrderDetail;
import com.nornerel.music.data.entity.pay.Product;
import com.nornerel.music.network.ShowHttpApi;

import rx.Subscriber;

public class Pay {

    public static void getProductPreOrderDetail(long productId, Subscriber<RequestResult<Product>> subscriber) {
        Api.call("getProductPreOrderDetail", ShowHttpApi.params("productId", productId),
                new TypeReference<RequestResult<Product>>() {}, subscriber);
    }

    /** payType 1 Alipay, 2 WeChat; the order is created unpaid. */
    public static void createOrder(long productId, int payType, int count, Subscriber<RequestResult<OrderDetail>> subscriber) {
        // count and payType are sent as given; a zero or negative count is not checked here.
        Api.call("createOrder", ShowHttpApi.params("productId", productId, "payType", payType, "count", count),
                new TypeReference<RequestResult<OrderDetail>>() {}, subscriber);
    }
}
