/*
 * Response holding the generated share link and its code.
 */
package com.melnelio.dwjx.server.bean.main.rsp;

/**
 * 生成分享的链接
 */

public class RspShare {
    public String url;
    public String code;
}
