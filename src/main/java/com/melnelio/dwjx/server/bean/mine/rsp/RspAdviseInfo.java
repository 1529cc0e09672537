/*
 * Advice options response: inherits the option list under list and adds a title, both filled by
 * Gson.
 */
package com.melnelio.dwjx.server.bean.mine.rsp;

import com.melnelio.dwjx.server.bean.course.rsp.RspBaseList;
import com.melnelio.dwjx.server.bean.mine.AdviseSelectInfo;

/**
 * 意见反馈的标题和可选项
 */
public class RspAdviseInfo extends RspBaseList<AdviseSelectInfo> {

    private String title;

    public String getTitle() {
        return title;
    }
}
