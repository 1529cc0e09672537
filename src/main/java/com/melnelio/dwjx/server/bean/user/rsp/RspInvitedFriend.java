/*
 * Wraps InvitedFriendBean records together with the server's total count of them.
 */
package com.melnelio.dwjx.server.bean.user.rsp;

import com.melnelio.dwjx.server.bean.user.InvitedFriendBean;

import java.util.List;

/**
 * 邀请的好友; maxnum 为总条数
 */
public class RspInvitedFriend {

    public int maxnum;
    public List<InvitedFriendBean> list;
}
