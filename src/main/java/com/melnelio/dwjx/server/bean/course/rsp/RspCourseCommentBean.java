/*
 * Pairs one course comment with pointNum, the points that can still be earned. Gson fills pointNum
 * from the JSON key pointnum, while the comment field keeps its own name.
 */
package com.melnelio.dwjx.server.bean.course.rsp;

import com.google.gson.annotations.SerializedName;
import com.melnelio.dwjx.server.bean.course.CourseCommentBean;

/**
 * 我的课程点评
 */
public class RspCourseCommentBean {
    private CourseCommentBean comment;

    //自己可获得的积分，已经获得的不再算，例如总共10分，如果已经获得过5分，则只得5分
    @SerializedName("pointnum")
    private int pointNum;

    public CourseCommentBean getComment() {
        return comment;
    }

    public void setComment(CourseCommentBean comment) {
        this.comment = comment;
    }

    public int getPointNum() {
        return pointNum;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }
}
