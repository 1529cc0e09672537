package com.melnelio.dwjx.server.bean.course.rsp;

import com.melnelio.dwjx.server.bean.course.CourseCommentBean;

/**
 * 课程点评列表响应
 */
public class RspCourseComment extends RspBaseList<CourseCommentBean> {
}
