/*
 * Payment parameters read from PayRecvPackage.order_data; every field is kept as received text, so
 * timeStamp is never parsed here.
 */
package com.melnelio.dwjx.server.bean.pay;

/**
 * 支付参数: orderinfo 为支付宝的订单串, 其余为微信支付(PayReq)的参数
 */
public class OrderInfo {

    public String orderinfo;
    public String appId;
    public String parenterId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
