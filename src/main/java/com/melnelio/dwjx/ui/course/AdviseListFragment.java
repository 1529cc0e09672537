/*
 * Supplies pages of advice entries to the two-column list in `BaseCommAdviseListFragment`. The
 * paging base calls `fetchPage` with a page number and size. `fetchPage` fills a single reused
 * request and sends it. `handleAdviseList` then turns the response into the list-or-null form that
 * the paging callback expects.
 */
package com.melnelio.dwjx.ui.course;

import android.os.Bundle;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.server.bean.mine.rsp.RspAdviseList;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.AppApi;
import com.melnelio.dwjx.server.bean.mine.AdviseBean;
import com.melnelio.dwjx.server.bean.mine.req.ReqAdviseList;

import java.util.List;

public class AdviseListFragment extends BaseCommAdviseListFragment<AdviseBean> {

    ReqAdviseList listRequest;

    public static AdviseListFragment newInstance() {
        AdviseListFragment fragment = new AdviseListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request object is created once here and overwritten on every `fetchPage` call, so
        // `fetchPage` must not run before `onCreate`.
        listRequest = new ReqAdviseList();
    }

    @Override
    public void fetchPage(int page, int pageSize, ResponseCallback<List<AdviseBean>> pagingCallback) {
        listRequest.page = page;
        listRequest.limit = pageSize;

        AppApi.getAdviseList(listRequest, AdviseListResponseListener.create(pagingCallback));
    }

    /**
     * The error is always forwarded. When the response is null, the callback gets a null list with
     * that error.
     */
    static void handleAdviseList(ResponseCallback<List<AdviseBean>> pagingCallback, RspAdviseList rsp, ApiError error) {
            if (rsp != null) {
                pagingCallback.onResponse(rsp.getList(), error);
            } else {
                pagingCallback.onResponse(null, error);
            }
    }
}
