/*
 * Gson target holding the ads as a LinkedList under the key list.
 */
package com.melnelio.dwjx.server.bean.operation;

import java.util.LinkedList;

/**
 * 开屏广告列表
 */
public class RspHomeAdvertisement {

    public LinkedList<HomeAdvertisement> list;
}
