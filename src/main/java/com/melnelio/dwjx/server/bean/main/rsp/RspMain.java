/*
 * Home-screen response model that groups the ad banner, user info, recommended short course, point
 * constants, past-course list and today's course, using MainInfoBean's nested types.
 */
package com.melnelio.dwjx.server.bean.main.rsp;

import com.melnelio.dwjx.server.bean.main.ConfigConstants;
import com.melnelio.dwjx.server.bean.main.MainInfoBean;

import java.util.LinkedList;

public class RspMain {
    public MainInfoBean.UrlArr urlarr;

    public MainInfoBean.UserInfoBean userinfo;
    public MainInfoBean.Game gamecourse;//老师推荐的小课
    public ConfigConstants configs;
    public LinkedList<MainInfoBean.ByGoneCourseBean> bygonecourse;
    public MainInfoBean.CourseBean todaycourse;//老师今天的推荐课程


}
