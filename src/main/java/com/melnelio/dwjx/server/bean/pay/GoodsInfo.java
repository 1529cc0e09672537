/*
 * Gson target with fields named exactly like the JSON keys; the prices are Strings here, so any
 * arithmetic on them needs a parse first.
 */
package com.melnelio.dwjx.server.bean.pay;

/**
 * 商品(会员套餐); price/coupon_price 为数字文本, expire 为购买后会员的到期时间(秒),
 * coupon_use 为 1 时可用优惠券, active_zero_flag 为 1 时是活动的免费商品
 */
public class GoodsInfo {

    public int shopid;
    public String shopname;
    public String price;
    public long expire;
    public String coupon_des;
    public String coupon_price;
    public int coupon_use;
    public int active_zero_flag;
}
