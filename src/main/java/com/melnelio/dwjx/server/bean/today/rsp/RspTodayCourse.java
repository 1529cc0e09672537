/*
 * Wraps the server's list of today's lessons as TodayCourseBean entries.
 */
package com.melnelio.dwjx.server.bean.today.rsp;

import com.melnelio.dwjx.server.bean.today.TodayCourseBean;

import java.util.ArrayList;

/**
 * 今日课程
 */
public class RspTodayCourse {

    public ArrayList<TodayCourseBean> list;
}
