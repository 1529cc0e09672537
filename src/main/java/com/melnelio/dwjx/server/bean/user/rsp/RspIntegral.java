/*
 * Wraps a list of IntegralDetailBean records together with the total count the server reports.
 */
package com.melnelio.dwjx.server.bean.user.rsp;

import com.melnelio.dwjx.server.bean.user.IntegralDetailBean;

import java.util.List;

/**
 * 积分明细; maxnum 为总条数
 */
public class RspIntegral {

    public int maxnum;
    public List<IntegralDetailBean> list;
}
