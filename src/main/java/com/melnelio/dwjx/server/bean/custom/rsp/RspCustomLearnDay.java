/*
 * Response holding the weekday numbers a user may study on, together with its request path.
 */
package com.melnelio.dwjx.server.bean.custom.rsp;

import java.util.ArrayList;

/**
 * 可以学习的周几
 */
public class RspCustomLearnDay {

    public static final String URL_GET_LEARN_DAY_WEEK = "courseset.php?mod=get_study_day";

    public ArrayList<Integer> list;
}
