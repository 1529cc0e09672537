/*
 * User profile model with per-platform binding flags and a list of binding entries, each giving an
 * auth type, a nickname, an avatar URL and a 1/0 bound flag.
 */
package com.melnelio.dwjx.server.bean.mine;

import java.util.LinkedList;

/**
 * 用户信息
 */

public class UserBean {
    /**
     * Bind type constants numbered 0 to 3: phone, WeChat, QQ and HE.
     */
    public static final int USER_BIND_TYPE_PHONE = 0;
    public static final int USER_BIND_TYPE_WECHAT = 1;
    public static final int USER_BIND_TYPE_QQ = 2;
    public static final int USER_BIND_TYPE_HE = 3;

    public long uid;
    public String realname = "";
    public String username = "";
    public String avartar;
    public LinkedList<UserBindBean> bind_data;//绑定信息

    public String rank_title;
    public int qqbind;
    public int  wxbind;
    public int phone_bind;
    /**
     * 是否绑定 0否，1是
     */
    public int isbind;

    public class UserBindBean {
        public int authtype;
        public String nickname;
        public String avartarurl;
        public int is_bind;//1是，0否
    }
}
