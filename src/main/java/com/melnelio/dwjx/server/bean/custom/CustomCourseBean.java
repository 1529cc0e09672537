/*
 * Plain field holder for one course entry, with a nested list of TodayCourseBean items. It does
 * not implement Parcelable, so it cannot be written to a Parcel as it stands.
 */
package com.melnelio.dwjx.server.bean.custom;

import com.melnelio.dwjx.server.bean.today.TodayCourseBean;

import java.util.ArrayList;

public class CustomCourseBean {

    public long id;           //308,
    public long catid;           //85,
    public String coursename; //双清程序组审批表设置",
    public String pubdate;    //：20180104",
    public String catname;    //office技巧",
    public long aid;          //797,
    public int coursecount;   //79,
    public String info;       //：制作一份实用的表格模板。",
    public int ispub;         //1,
    public int ispay;         //0,
    public int cattype;       //1,
    public int isstudy;       //: 1,
    public int weekday;       // 1,
    /**
     * No constructor or initializer creates this list, so it stays null until something assigns
     * it.
     */
    public ArrayList<TodayCourseBean> list;       // 数组
    public int iscomplete;    //// 0 未完成，1已完成;

}
