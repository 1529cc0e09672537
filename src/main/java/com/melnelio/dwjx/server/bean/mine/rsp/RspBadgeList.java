package com.melnelio.dwjx.server.bean.mine.rsp;

import com.melnelio.dwjx.server.bean.course.rsp.RspBaseList;
import com.melnelio.dwjx.server.bean.mine.BadgeBean;

/**
 * 勋章列表
 */
public class RspBadgeList extends RspBaseList<BadgeBean> {
}
