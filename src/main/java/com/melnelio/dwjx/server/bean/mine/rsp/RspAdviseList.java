package com.melnelio.dwjx.server.bean.mine.rsp;

import com.melnelio.dwjx.server.bean.course.rsp.RspBaseList;
import com.melnelio.dwjx.server.bean.mine.AdviseBean;

/**
 * 意见列表
 */
public class RspAdviseList extends RspBaseList<AdviseBean> {
}
