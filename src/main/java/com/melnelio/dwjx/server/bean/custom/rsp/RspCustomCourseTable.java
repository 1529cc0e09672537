/*
 * Response shape for the custom course table screen. It holds the table slots in list, courses
 * grouped into this, next and last week, the chosen study weekdays, and VIP notice fields. The
 * request path strings for the screen are kept here as constants.
 */
package com.melnelio.dwjx.server.bean.custom.rsp;

import com.melnelio.dwjx.server.bean.custom.CustomCourseBean;
import com.melnelio.dwjx.server.bean.custom.CustomCourseTableBean;

import java.util.ArrayList;

/**
 * 自定义课程筛选
 */

public class RspCustomCourseTable {

    /**
     * Each path is a relative string of a script name plus a mod query. No base address is part of
     * this class, so these strings alone are not complete addresses.
     */
    public static final String URL_CUSTOM_COURSE = "courseset.php?mod=index";
    public static final String URL_UPDATE_CUSTOM_COURSE_TABLE = "classroom.php?mod=set_cat_plan_list";
    public static final String URL_DEFAULT_CUSTOM_COURSE_TABLE = "classroom.php?mod=reset_cat_plan_list";
    public static final String URL_LEARN_TRACK = "my.php?mod=studyfootprint";
    public static final String URL = "classroom.php?mod=get_cat_plan_list";
    public static final String URL_CUSTOM_LEARN_DAY = "courseset.php?mod=setstudyweekday";

    /*{
      "active_page_url":"courseset.php?mod=activepage",
      "list":[
          {"id":"23","weekday":"1","xh":"1","catid":"30","catname":"办公技巧","uid":"239","ispub":"1"},
          {"id":"24","weekday":"1","xh":"2","catid":"30","catname":"办公技巧","uid":"239","ispub":"1"},
          {"id":"25","weekday":"1","xh":"3","catid":"30","catname":"办公技巧","uid":"239","ispub":"1"},
          {"id":"26","weekday":"1","xh":"4","catid":"30","catname":"办公技巧","uid":"239","ispub":"1"},
          {"id":"27","weekday":"2","xh":"1","catid":"30","catname":"办公技巧","uid":"239","ispub":"1"},
          {"id":"28","weekday":"2","xh":"2","catid":"30","catname":"办公技巧","uid":"239","ispub":"1"},
          {"id":"29","weekday":"2","xh":"3","catid":"30","catname":"办公技巧","uid":"239","ispub":"1"},
          {"id":"30","weekday":"2","xh":"4","catid":"30","catname":"办公技巧","uid":"239","ispub":"1"}
      ],
      "this_week":[
      {"id":"2573","coursename":"公式编缉","pubdate":"：20180614","catname":"word技巧","catid":"22","aid":"1203","coursecount":"60","info":"编写数学公式1","ispub":"1","ispay":"0","cattype":"1","isstudy":"1","weekday":"4","iscomplete":1},
      {"id":"2573","coursename":"公式编缉","pubdate":"：20180614","catname":"word技巧","catid":"22","aid":"1203","coursecount":"60","info":"编写数学公式1","ispub":"1","ispay":"0","cattype":"1","isstudy":"1","weekday":"5","iscomplete":1}
       ],
       "next_week":[
       {"id":"2573","coursename":"公式编缉","pubdate":"：20180614","catname":"word技巧","catid":"22","aid":"1203","coursecount":"60","info":"编写数学公式1","ispub":"1","ispay":"0","cattype":"1","isstudy":"1","weekday":"1","iscomplete":1},
       {"id":"2573","coursename":"公式编缉","pubdate":"：20180614","catname":"word技巧","catid":"22","aid":"1203","coursecount":"60","info":"编写数学公式1","ispub":"1","ispay":"0","cattype":"1","isstudy":"1","weekday":"2","iscomplete":1}
       ],
       "last_week":[
       {"id":"2573","coursename":"公式编缉","pubdate":"：20180614","catname":"word技巧","catid":"22","aid":"1203","coursecount":"60","info":"编写数学公式1","ispub":"1","ispay":"0","cattype":"1","isstudy":"1","weekday":"6","iscomplete":1},
       {"id":"2573","coursename":"公式编缉","pubdate":"：20180614","catname":"word技巧","catid":"22","aid":"1203","coursecount":"60","info":"编写数学公式1","ispub":"1","ispay":"0","cattype":"1","isstudy":"1","weekday":"7","iscomplete":1}
       ],
    }*/

    public String active_page_url;
    /**
     * The sample above sends numbers quoted, such as "weekday":"1" and "catid":"30", while the
     * matching fields here are int or long. The JSON reader must therefore turn those strings into
     * numbers.
     */
    public String vip_msg; // VIP 提示
    public int free_course_is_all; // 1 全部,0 =非全部
    /**
     * Holds boxed Integers, so unboxing an element into an int throws NullPointerException if that
     * element is null.
     */
    public ArrayList<Integer> studyweekday;//可以学习的星期几  选中
    /**
     * Each entry is one CustomCourseTableBean slot; the sample gives four per weekday, with xh
     * running from 1 to 4.
     */
    public ArrayList<CustomCourseTableBean> list;//cat_id
    /**
     * All three week lists share CustomCourseBean, and each item carries its own weekday. The
     * sample shows position is not the day: the first this_week item has weekday 4, so find a
     * day's course by the field, not by the index.
     */
    public ArrayList<CustomCourseBean> this_week;//本周课程
    public ArrayList<CustomCourseBean> next_week;//下周课程
    public ArrayList<CustomCourseBean> last_week;//上周课程


}
