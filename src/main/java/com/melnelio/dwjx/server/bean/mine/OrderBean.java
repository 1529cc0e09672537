/*
 * Order record whose getters turn raw fields into Chinese display labels. Pay method and status
 * codes map to fixed strings, the shop name gets a type prefix, and the creation time is formatted
 * through DateUtil.
 */
package com.melnelio.dwjx.server.bean.mine;

import com.melnelio.dwjx.base.util.DateUtil;

public class OrderBean {
    public long orderId;//订单id
    public long shopid;//服务id
    public long dateline;//创建时间
    public int paytype;//支付方式(1支付宝，2微信，3银币)
    public int shoptype;//服务类型
    public int paystatus;//支付状态,
    public double price;//价格
    public String shopname;//服务名称
    public String avartar;//图片路径
    public String pay_orderno;//订单号

    public String getPayOrderNO() {

        return pay_orderno;
    }

    public String getShopType() {

        return String.format("类型：%s", shopname);
    }

    /**
     * Codes outside 1 to 3 match no case and return an empty string; for example, paytype 4 gives
     * "".
     */
    public String getShopPayType() {
        String payType = "";
        switch (paytype) {
            case 1:
                payType = "支付方式：支付宝";
                break;
            case 2:
                payType = "支付方式：微信";
                break;
            case 3:
                payType = "支付方式：银币";
                break;
        }
        return payType;
    }

    /**
     * Status codes 0 to 5 each map to a label padded with trailing spaces, and any other code
     * returns an empty string.
     */
    public String getShopStatus() {
        String payType = "";
        switch (paystatus) {
            case 0:
                payType = "状态：未支付     ";
                break;
            case 1:
                payType = "状态：支付成功     ";
                break;
            case 2:
                payType = "状态：已确认     ";
                break;
            case 3:
                payType = "状态：支付中     ";
                break;
            case 4:
                payType = "状态：失败     ";
                break;
            case 5:
                payType = "状态：取消     ";
                break;
        }
        return payType;
    }

    /**
     * dateline is passed to DateUtil.parseTimeToYMDHMS unchanged, so its unit must be the one that
     * method expects.
     */
    public String getShopeTime() {
        return DateUtil.parseTimeToYMDHMS(dateline);
    }
}
