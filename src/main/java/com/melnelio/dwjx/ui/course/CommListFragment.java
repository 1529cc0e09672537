/*
 * Supplies one article's course comments to the paged list of its base class. Each page is fetched
 * through CourseApi with one request object reused across pages.
 */
package com.melnelio.dwjx.ui.course;

import android.os.Bundle;

import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.CourseApi;
import com.melnelio.dwjx.server.bean.course.CourseCommentBean;
import com.melnelio.dwjx.server.bean.course.req.ReqCourseComment;

import java.util.List;

public class CommListFragment extends BaseCommAdviseListFragment<CourseCommentBean>{
    long articleId;
    ReqCourseComment request;

    /**
     * The id is stored in the arguments so it survives fragment recreation.
     */
    public static CommListFragment newInstance(long articleId) {
        CommListFragment fragment = new CommListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("aid", articleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, articleId stays 0 and the request is built for 0.
        if (getArguments() != null) {
            articleId = getArguments().getLong("aid");
        }
        this.request = new ReqCourseComment(articleId);
    }



    @Override
    public void fetchPage(int page, int limit, ResponseCallback<List<CourseCommentBean>> responseCallback) {
        // page and limit overwrite the previous values on the shared request before it is sent,
        // and the response goes straight to responseCallback.
        request.page = page;
        request.limit = limit;
        CourseApi.getCourseComments(request, responseCallback);
    }



}
