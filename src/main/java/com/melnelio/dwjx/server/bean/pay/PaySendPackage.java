/*
 * The constructor sets all three ids together; paytype takes one of the three codes listed above.
 */
package com.melnelio.dwjx.server.bean.pay;

/**
 * 下单; paytype 1 支付宝, 2 微信, 3 余额(银币)
 */
public class PaySendPackage {

    public int shopid;
    public int paytype;
    public int couponid;

    public PaySendPackage(int shopid, int paytype, int couponid) {
        this.shopid = shopid;
        this.paytype = paytype;
        this.couponid = couponid;
    }
}
