/*
 * Wraps the user under the JSON key member, which is null if absent.
 */
package com.melnelio.dwjx.server.bean.mine.rsp;

import com.melnelio.dwjx.server.bean.mine.UserBean;

/**
 * 用户信息
 */
public class RspUserInfo {

    public UserBean member;
}
