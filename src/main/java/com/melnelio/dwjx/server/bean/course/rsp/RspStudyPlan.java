package com.melnelio.dwjx.server.bean.course.rsp;

import com.melnelio.dwjx.server.bean.course.StudyPlan;

/**
 * 学习计划响应
 */
public class RspStudyPlan extends RspBaseList<StudyPlan> {
}
