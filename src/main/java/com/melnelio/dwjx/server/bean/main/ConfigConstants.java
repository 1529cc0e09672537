/*
 * Points awarded per like and per comment, each defaulting to five.
 */
package com.melnelio.dwjx.server.bean.main;

/**
 * 一些常量相关
 */
public class ConfigConstants {
    public int like_jf = 5;//点赞增加的积分
    public int comment_jf = 5;//评论增加的积分
}
