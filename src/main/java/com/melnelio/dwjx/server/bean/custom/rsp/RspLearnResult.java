/*
 * Study results response holding LearnResultBean entries and a separate CourseCategory list, both
 * of which carry a catid field, plus its request path.
 */
package com.melnelio.dwjx.server.bean.custom.rsp;

import com.melnelio.dwjx.server.bean.custom.CourseCategory;
import com.melnelio.dwjx.server.bean.custom.LearnResultBean;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 学习结果返回
 */

public class RspLearnResult {

    public static final String URL = "my.php?mod=studyresults";
    public LinkedList<LearnResultBean> list;
    public ArrayList<CourseCategory> catlist;

}
