package com.melnelio.dwjx.server.bean.course.rsp;

import com.melnelio.dwjx.server.bean.course.AdBean;

/**
 * 广告
 */
public class RspAdBean extends RspBaseList<AdBean> {
}
