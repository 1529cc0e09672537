/*
 * Read-only option with an id and display text, filled by Gson.
 */
package com.melnelio.dwjx.server.bean.mine;

/**
 * 意见反馈的可选项
 */
public class AdviseSelectInfo {

    private long id;
    private String content;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
