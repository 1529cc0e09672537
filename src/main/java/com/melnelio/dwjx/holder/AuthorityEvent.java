/*
 * Plain mutable holder with public fields and no constructor logic; every field keeps its Java
 * default until the sender sets it.
 */
package com.melnelio.dwjx.holder;

/**
 * Answer of a third-party sign-in (type 1 WeChat, 2 QQ): the tokens on success, else a message.
 */
public class AuthorityEvent {
    public int type;
    public boolean success;
    public String message;
    public String openId;
    public String accessToken;
    public long expiresIn;
    public String nickName;
    public String avatarUrl;
}
