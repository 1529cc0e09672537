/*
 * Request body holding only the invite code, which is set in the constructor.
 */
package com.melnelio.dwjx.server.bean.pay;

/**
 * 用邀请码领取优惠券
 */
public class CouponSendPackage {

    public String invicode;

    public CouponSendPackage(String invicode) {
        this.invicode = invicode;
    }
}
