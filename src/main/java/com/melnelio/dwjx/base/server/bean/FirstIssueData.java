/*
 * Pairs a resource id with a URL for a first-publish entry, both given at construction.
 */
package com.melnelio.dwjx.base.server.bean;

/**
 * 首次发布 的url地址，和展示 的Res
 */
public class FirstIssueData {

    public int resId;
    public String url;


    public FirstIssueData(int resId, String url) {

        this.resId = resId;
        this.url = url;
    }
}
