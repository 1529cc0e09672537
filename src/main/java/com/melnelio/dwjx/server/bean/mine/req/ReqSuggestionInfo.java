/*
 * Course feedback request combining the chosen option ids, extra text and the course id aid. The
 * constructor stores the ids list reference as given, so changes made to that list before
 * getReqParams() is called show in the body.
 */
package com.melnelio.dwjx.server.bean.mine.req;

import com.melnelio.dwjx.base.util.JsonObjUtil;
import com.melnelio.dwjx.server.bean.IBaseReq;

import java.util.List;

/**
 * 对课程提交意见: 选中的意见项(AdviseSelectInfo 的 id)和补充的内容
 */
public class ReqSuggestionInfo implements IBaseReq {

    public List<Long> ids;
    public String content;
    public long aid;

    public ReqSuggestionInfo(List<Long> ids, String content, long aid) {
        this.ids = ids;
        this.content = content;
        this.aid = aid;
    }

    @Override
    public String getReqUrl() {
        return "my.php?mod=suggest_info";
    }

    @Override
    public String getReqParams() {
        return JsonObjUtil.getInstance()
                .addParam("ids", ids)
                .addParam("content", content)
                .addParam("aid", Long.valueOf(aid))
                .toJsonByGson();
    }
}
