package com.melnelio.dwjx.server.bean.pay;

/**
 * 请求商品列表(无参数)
 */
public class GoodsSendPackage {
}
