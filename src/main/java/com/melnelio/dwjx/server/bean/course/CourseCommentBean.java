/*
 * Comment entry filled by Gson from the keys realname, username and dateline plus the same-named
 * ones; it has no setters, so it is read-only once parsed.
 */
package com.melnelio.dwjx.server.bean.course;

import com.google.gson.annotations.SerializedName;

/**
 * 课程点评
 */
public class CourseCommentBean {

    private long id;
    private String avatar;
    /**
     * realName and name are two separate server values, and neither is derived from the other.
     */
    @SerializedName("realname")
    private String realName;
    @SerializedName("username")
    private String name;
    @SerializedName("dateline")
    private long dateLine;
    private String message;

    public long getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRealName() {
        return realName;
    }

    public String getName() {
        return name;
    }

    public long getDateLine() {
        return dateLine;
    }

    public String getMessage() {
        return message;
    }
}
