/*
 * Gson target for the order list, with fields named exactly like the JSON keys.
 */
package com.melnelio.dwjx.server.bean.mine.rsp;

import com.melnelio.dwjx.server.bean.mine.OrderBean;

import java.util.List;

/**
 * 订单列表; maxnum 为订单总数
 */
public class RspOrderInfo {

    public int maxnum;
    public List<OrderBean> order_list;
}
