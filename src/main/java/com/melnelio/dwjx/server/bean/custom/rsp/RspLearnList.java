/*
 * Study list response: an ordered LinkedList of TodayCourseBean entries, plus the path it is
 * requested from.
 */
package com.melnelio.dwjx.server.bean.custom.rsp;

import com.melnelio.dwjx.server.bean.today.TodayCourseBean;

import java.util.LinkedList;

/**
 * 学习列表返回
 */

public class RspLearnList {

    public static final String URL = "my.php?mod=usercourseset&cmdcode=201";
    public LinkedList<TodayCourseBean> list;

}
