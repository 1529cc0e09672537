/*
 * Getters give the friend's name and code as received and format endtime as year-month-day via
 * DateUtil; shopdesc and isused have no getter.
 */
package com.melnelio.dwjx.server.bean.user;

import com.melnelio.dwjx.base.util.DateUtil;

/**
 * 我的优惠券(邀请码)被好友使用的记录; number 为客户端设置的行号
 */
public class InvitedFriendBean {

    public String realname;
    public String invicode;
    public long endtime;
    public String shopdesc;
    public int isused;
    public int number;

    public String getRealname() {
        return realname;
    }

    public String getInvitedCode() {
        return invicode;
    }

    public String getEndTime() {
        return DateUtil.parseTimeToYMD(endtime);
    }
}
