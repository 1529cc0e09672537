/*
 * Gson target with the coupon id, code, end time and price.
 */
package com.melnelio.dwjx.server.bean.pay;

/**
 * 用邀请码领取的优惠券
 */
public class CouponRecvPackage {

    public int id;
    public String invicode;
    public long endtime;
    public double price;
}
