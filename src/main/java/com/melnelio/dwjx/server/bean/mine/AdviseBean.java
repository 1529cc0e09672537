/*
 * Feedback entry filled by Gson from the keys realname, username and dateline plus the same-named
 * ones; getters only, so it is read-only after parsing.
 */
package com.melnelio.dwjx.server.bean.mine;

import com.google.gson.annotations.SerializedName;

/**
 * 用户的意见(建议)
 */
public class AdviseBean {

    private long id;
    private String avatar;
    @SerializedName("realname")
    private String realName;
    /**
     * name maps to username and realName to realname; these are separate values.
     */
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
