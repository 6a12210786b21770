package com.nornerel.music.stub.server;

import com.alibaba.fastjson.JSONObject;

/**
 * Server stand-in, pay area: products and orders. Orders are created unpaid and never become
 * paid (billing is a stand-in too).
 */
public class PayApi {

    static void register(StubServer s) {
        s.on("getProductPreOrderDetail", req -> product(s, req));
        // payType 1 Alipay (an order string), 2 WeChat (the PayReq fields as JSON)
        s.on("createOrder", req -> {
            JSONObject user = req.needUser();
            JSONObject product = product(s, req);
            int payType = req.num("payType", 0);
            int count = req.num("count", 1);
            if (payType != 1 && payType != 2) throw new StubServer.ApiError(1, "不支持的支付方式");
            if (count < 1) throw new StubServer.ApiError(1, "购买数量错误");
            JSONObject order = new JSONObject(true);
            order.put("userId", user.get("id"));
            order.put("productId", product.get("id"));
            order.put("payType", payType);
            order.put("count", count);
            order.put("amount", product.getBigDecimal("price").multiply(new java.math.BigDecimal(count)).toPlainString());
            order.put("status", 0);
            order.put("createTime", StubServer.time(System.currentTimeMillis()));
            int id = s.add("orders", order);
            String orderNo = "SO" + (100000 + id);
            String payOrderInfo = payType == 1
                    ? "out_trade_no=" + orderNo + "&total_amount=" + order.getString("amount") + "&subject=" + product.getString("name")
                    : new JSONObject(true).fluentPut("appid", "wx-stand-in").fluentPut("partnerid", "stand-in")
                    .fluentPut("prepayid", "prepay" + orderNo).fluentPut("noncestr", Integer.toHexString(id * 7919))
                    .fluentPut("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).fluentPut("sign", "stand-in").toJSONString();
            JSONObject info = new JSONObject(true);
            info.put("orderNo", orderNo);
            info.put("status", 0);
            info.put("payOrderInfo", payOrderInfo);
            return new JSONObject().fluentPut("orderInfo", info);
        });
    }

    static JSONObject product(StubServer s, StubServer.Req req) throws StubServer.ApiError {
        JSONObject product = s.find("products", req.num("productId", 0));
        if (product == null) throw new StubServer.ApiError(1, "商品不存在");
        return product;
    }
}
