/*
 * Plain Gson target with public fields; every field is 0 or null until parsed or set.
 */
package com.melnelio.dwjx.server.bean.operation;

/**
 * 开屏广告; oMode 为点击后的操作(同 CustomMessageData.op), showTime 为显示的秒数,
 * resId 为本地的 logo 图片(仅客户端使用)
 */
public class HomeAdvertisement {

    public long id;
    public String advPic;
    public String advUrl;
    public int oMode;
    public int showTime;
    public int resId;
}
