/*
 * The server's answer to a goods request: goods on sale, usable coupons, balance as text and
 * membership state.
 */
package com.melnelio.dwjx.server.bean.pay;

import java.util.ArrayList;

/**
 * 商品列表, 用户可用的优惠券, 余额(数字文本)和会员状态
 */
public class GoodsRecvPackage {

    public ArrayList<GoodsInfo> goods_list;
    public CouponData coupon_data;
    public String cash;
    public int is_vip;
    public long vip_end_time;
    public String active_page_url;
}
