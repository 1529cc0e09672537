/*
 * Paged request for the advice list: page and limit go into the JSON body, with limit under the
 * key getcount.
 */
package com.melnelio.dwjx.server.bean.mine.req;

import com.melnelio.dwjx.base.util.JsonObjUtil;
import com.melnelio.dwjx.server.bean.IBaseReq;

/**
 * 请求意见列表
 */
public class ReqAdviseList implements IBaseReq {

    /**
     * page and limit default to 0 until the caller sets them.
     */
    public int page;
    public int limit;

    @Override
    public String getReqUrl() {
        return "my.php?mod=advise_list";
    }

    @Override
    public String getReqParams() {
        return JsonObjUtil.getInstance()
                .addParam("page", page, true)
                .addParam("getcount", limit, true)
                .toJsonString();
    }
}
