package com.melnelio.dwjx.server.bean.course.rsp;

import com.melnelio.dwjx.server.bean.course.CourseCategory;

/**
 * 古诗文 子分类
 */
public class RspCourseCategory extends RspBaseList<CourseCategory> {
}
