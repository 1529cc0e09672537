/*
 * Holds one user's profile, balances, binding flags, VIP period and role group, mostly as public
 * fields filled from server data. Flags are stored as ints and read through boolean helpers that
 * treat exactly 1 as true. A shared EMPTY instance with uid 0 stands in for no user, and
 * checkUserInfo reports it as not logged in.
 */
package com.melnelio.dwjx.base.server.bean;

import android.text.TextUtils;

public class UserInfo {
    public static final int GROUP_PARENT = 1;//家长
    public static final int GROUP_TEACHER = 2;//老师
    public static final int GROUP_MASTER = 3;//园长
    public static final int GROUP_OTHER = 100;//其他
    /**
     * Shared, mutable and not final; a change to it is seen by every caller that receives it from
     * RspLogin.getUserInfo.
     */
    public static UserInfo EMPTY = new UserInfo();
    public int age; //年龄
    public String level; //色卡
    public int gender; //性别 0为未设置 1为男， 2位女
    public float cash;//现金余额
    public long credits;//知币数量
    public long studycount;
    public String pay_notice;///在线充值说明
    public long partid;//双师课程充值 用
    public String partname;//双师课程充值 用
    public String charge_h5url;//充值链接
    public int isbind; //是否绑定手机
    public int wxbind; //是否绑定微信
    public int qqbind; //是否绑定QQ
    public String rank_title;
    public String avartar;//头像

    public int phone_bind;//0未设置 1已设置
    public int istourist;//1为未完成注册的用户
    public int is_vip;//1为是vip 0为不是
    public long vip_begin_time;
    public long vip_end_time;

    public int groupid;//1:家长 2:老师 3:园长 **100:游客未选择
    public int groupkey;//给特定职位factory使用 1,2,3,10,20
    public long power_value;
    /**
     * 0 means no logged-in user; checkUserInfo requires a positive value.
     */
    public long uid = 0;
    public String realname = ""; //手机名称
    public String username = ""; //登录名
    public String nickname = "";


    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }



    /**
     * Prefers realname, then username, treating null and empty alike; returns an empty string when
     * both are blank.
     */
    public String getUserNameOrRealName() {
        if (!TextUtils.isEmpty(realname)) {
            return realname;
        } else if (!TextUtils.isEmpty(username)) {
            return username;
        }
        return "";
    }

    /**
     * 检验登录信息
     */
    public boolean checkUserInfo() {

        return uid > 0;
    }

    public void setIsVip(boolean isVip) {
        // Stores 1 or 0 so that isVip, which matches only 1, reads it back.
        is_vip = isVip ? 1 : 0;
    }

    public boolean isVip() {
        return (is_vip == 1);
    }

    public boolean isVisitor() {
        return (istourist == 1);
    }

    /**
     * True only when the user is not currently VIP but an end time was recorded; for example
     * is_vip 0 with vip_end_time 500 gives true, while vip_end_time 0 gives false.
     */
    public boolean isVipExpire() {
        return (is_vip != 1 && vip_end_time > 0);
    }
}
