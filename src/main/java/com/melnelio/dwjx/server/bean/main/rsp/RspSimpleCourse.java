/*
 * Response listing TodayCourseBean entries, with the relative endpoint path it answers kept in
 * URL.
 */
package com.melnelio.dwjx.server.bean.main.rsp;

import com.melnelio.dwjx.server.bean.today.TodayCourseBean;

import java.util.ArrayList;

public class RspSimpleCourse {
    public static final String URL = "my.php?mod=gamecourse";
    public ArrayList<TodayCourseBean> list;
}
