/*
 * Holds the ranked rows plus the current user's own row, which arrives separately from list.
 */
package com.melnelio.dwjx.server.bean.user.rsp;

import com.melnelio.dwjx.server.bean.user.RankBean;

import java.util.List;

/**
 * 排行榜; maxnum 为上榜的人数, current_member_order 为当前用户的名次
 */
public class RspRank {

    public int maxnum;
    public List<RankBean> list;
    public RankBean current_member_order;
}
