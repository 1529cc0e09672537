/*
 * Immutable event pairing a type with a CouponData; only type 3 carries a coupon, so couponData
 * may be null for the other types.
 */
package com.melnelio.dwjx.holder;

import com.melnelio.dwjx.server.bean.pay.CouponData;

/**
 * Coupon choice handed back to the pay screen: type 1, 2 or 3 (3 carries the chosen coupon).
 */
public class CouponEvent {
    public final int type;
    public final CouponData couponData;

    public CouponEvent(int type, CouponData couponData) {
        this.type = type;
        this.couponData = couponData;
    }
}
