/*
 * Gson target for a reply code res and a message msg.
 */
package com.melnelio.dwjx.server.bean.pay;

/**
 * 通用回复: res 为 1 时成功
 */
public class CommonRecvData {

    public int res;
    public String msg;
}
