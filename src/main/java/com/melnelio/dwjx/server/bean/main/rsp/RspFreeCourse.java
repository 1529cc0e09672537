/*
 * Plain response holder: a course list with two integer counters, maxnum and num.
 */
package com.melnelio.dwjx.server.bean.main.rsp;

import com.melnelio.dwjx.server.bean.main.MainInfoBean;

import java.util.LinkedList;

public class RspFreeCourse {
    public int maxnum, num;
    public LinkedList<MainInfoBean.CourseBean> list;
}
