/*
 * Wraps the study plan as a list with one StudyPlanBean per category.
 */
package com.melnelio.dwjx.server.bean.today.rsp;

import com.melnelio.dwjx.server.bean.today.StudyPlanBean;

import java.util.ArrayList;

/**
 * 学习计划
 */
public class RspStudyPlan {

    public ArrayList<StudyPlanBean> list;
}
