/*
 * The new order's id, time and price come as text; order_data holds the payment parameters.
 */
package com.melnelio.dwjx.server.bean.pay;

/**
 * 下单的回复
 */
public class PayRecvPackage {

    public String orderid;
    public OrderInfo order_data;
    public String ordertime;
    public String price;
}
