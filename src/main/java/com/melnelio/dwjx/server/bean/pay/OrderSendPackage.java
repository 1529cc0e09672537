/*
 * The constructor fills all three fields at once, so a payment result report is built in one step.
 */
package com.melnelio.dwjx.server.bean.pay;

/**
 * 上报订单的支付结果
 */
public class OrderSendPackage {

    public String orderid;
    public int status;
    public String pay_detail;

    public OrderSendPackage(String orderid, int status, String pay_detail) {
        this.orderid = orderid;
        this.status = status;
        this.pay_detail = pay_detail;
    }
}
