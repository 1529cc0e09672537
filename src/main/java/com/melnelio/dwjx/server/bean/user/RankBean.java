/*
 * integral is a double, so a score may carry a fraction.
 */
package com.melnelio.dwjx.server.bean.user;

/**
 * 排行榜的一行; url 为头像
 */
public class RankBean {

    public long uid;
    public String url;
    public int rank;
    public String realname;
    public double integral;
}
