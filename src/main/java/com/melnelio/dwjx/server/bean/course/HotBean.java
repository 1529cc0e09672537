/*
 * Single keyword holder, filled by Gson or through setKeyword().
 */
package com.melnelio.dwjx.server.bean.course;

/**
 * 热搜词
 */
public class HotBean {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
