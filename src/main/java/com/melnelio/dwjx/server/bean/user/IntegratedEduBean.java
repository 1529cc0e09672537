/*
 * Pairs the member-info request path with its reply shape: RspMember wraps one UserInfo whose
 * avatar, nickname and VIP flag the home screen copies.
 */
package com.melnelio.dwjx.server.bean.user;

/**
 * 综合教育平台的用户信息(第三方 apptoken 登录的用户)
 */
public class IntegratedEduBean {

    public static final String URL_GET_USER_INFO = "user.php?mod=memberinfo";

    public static class UserInfo {
        public long uid;
        public String avartar;
        public String nickname;
        public int is_vip;
    }

    public static class RspMember {
        public UserInfo member;
    }
}
