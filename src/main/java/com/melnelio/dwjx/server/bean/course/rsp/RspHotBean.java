package com.melnelio.dwjx.server.bean.course.rsp;

import com.melnelio.dwjx.server.bean.course.HotBean;

/**
 * 热搜词
 */
public class RspHotBean extends RspBaseList<HotBean> {
}
