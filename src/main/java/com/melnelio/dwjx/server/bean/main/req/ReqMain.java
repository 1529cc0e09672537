/*
 * Relative endpoint paths for home-screen requests: free course list, share code creation, home
 * data and game play limit.
 */
package com.melnelio.dwjx.server.bean.main.req;

/**
 * 主页需要的参数
 */
public class ReqMain {
    public static final String URL_FREE_COURSE = "classroom.php?mod=courselist&cmdcode=32";//免费课程
    public static final String URL_GET_SHARE = "h5.php?mod=createCode";
    public static final String URL = "default.php?cmdcode=100";
    public static final String URL_GAME_PLAY_Limit = "game.php?mod=userplaygamelimit&cmdcode=37";
}
