/*
 * Serializable coupon, so it can travel inside an Intent or Bundle; bSelectCoupon stays false
 * unless something sets it.
 */
package com.melnelio.dwjx.server.bean.pay;

import java.io.Serializable;

/**
 * 优惠券; endtime/dataline 为秒. bSelectCoupon 由客户端设置(是否选用此券).
 */
public class CouponData implements Serializable {

    public int id;
    public String invicode;
    public long endtime;
    public double price;
    public String couponname;
    public long uid;
    public long dataline;
    public boolean bSelectCoupon;
}
