/*
 * Extends the shared list response for CourseBean items with five aggregate counts, which Gson
 * maps from snake_case JSON keys through @SerializedName. equals, hashCode and toString are built
 * from those five counts only, so nothing held by RspBaseList affects them.
 */
package com.melnelio.dwjx.server.bean.course.rsp;

import com.google.gson.annotations.SerializedName;
import com.melnelio.dwjx.server.bean.course.CourseBean;

public class RspCourse extends RspBaseList<CourseBean> {
    /**
     * Each annotation names the JSON key, so the Java field can be renamed freely. Changing the
     * annotation string instead leaves the field at 0 for responses that still use the old key.
     */
    @SerializedName("course_count") //课程总数
    private int courseCount;
    @SerializedName("course_count_num") //课程总节数
    private int courseCountNum;
    @SerializedName("play_count") //playlist中的总播放次数
    private int playCount;
    @SerializedName("like_count") //playlist中的总点赞次数
    private int likeCount;
    @SerializedName("comment_count")
    private int commentCount; //点评总数

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public int getCourseCountNum() {
        return courseCountNum;
    }

    public void setCourseCountNum(int courseCountNum) {
        this.courseCountNum = courseCountNum;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance is never equal to a plain RspCourse,
        // even when all counts match.
        if (o == null || getClass() != o.getClass()) return false;

        RspCourse rspCourse = (RspCourse) o;

        return courseCount == rspCourse.courseCount
                && courseCountNum == rspCourse.courseCountNum
                && playCount == rspCourse.playCount
                && likeCount == rspCourse.likeCount
                && commentCount == rspCourse.commentCount;
    }

    @Override
    public int hashCode() {
        // Folds the counts with multiplier 31 in field order. Counts 1, 2, 3, 4 and 5 give 1, then
        // 33, 1026, 31810 and finally 986115, and large counts wrap around in int arithmetic
        // without error.
        int result = courseCount;
        result = 31 * result + courseCountNum;
        result = 31 * result + playCount;
        result = 31 * result + likeCount;
        result = 31 * result + commentCount;
        return result;
    }

    @Override
    public String toString() {
        // Prints only the five counts, not the list items.
        return "RspCourse{" +
                "courseCount=" + courseCount +
                ", courseCountNum=" + courseCountNum +
                ", playCount=" + playCount +
                ", likeCount=" + likeCount +
                ", commentCount=" + commentCount +
                '}';
    }
}
