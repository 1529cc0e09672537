/*
 * getActionType returns the action's name text, not the numeric actiontype; getDate formats the
 * seconds in dateline as year-month-day through DateUtil.
 */
package com.melnelio.dwjx.server.bean.user;

import com.melnelio.dwjx.base.util.DateUtil;

/**
 * 积分明细的一条: actiontype 为得分的行为, dateline 为时间(秒)
 */
public class IntegralDetailBean {

    public String desc;
    public float point_num;
    public String actionname;
    public int actiontype;
    public long dateline;

    public String getActionType() {
        return actionname;
    }

    public String getDate() {
        return DateUtil.parseTimeToYMD(dateline);
    }
}
