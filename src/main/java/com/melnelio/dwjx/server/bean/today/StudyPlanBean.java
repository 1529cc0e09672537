/*
 * One category's lessons in course_list with its progress, e.g. studycount 3 of totalstudycount
 * 10.
 */
package com.melnelio.dwjx.server.bean.today;

import java.util.ArrayList;

/**
 * 学习计划中的一个主题课程: 已学的节数 studycount / 总节数 totalstudycount
 */
public class StudyPlanBean {

    public long catid;
    public String catname;
    public int studycount;
    public int totalstudycount;
    public ArrayList<TodayCourseBean> course_list;
}
