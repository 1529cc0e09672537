/*
 * Shows paged course search results in a two-column grid under a header titled 搜索. The host calls
 * setSearchName, which stores the name in the shared request and reloads from the first page.
 * fetchPage fills the page and limit of that same request for each page it is asked for. Tapping a
 * result enters the course through CourseEnterController.
 */
package com.melnelio.dwjx.ui.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.BasePagingFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.CourseApi;
import com.melnelio.dwjx.server.bean.course.CourseBean;
import com.melnelio.dwjx.server.bean.course.req.ReqCourseList;
import com.melnelio.dwjx.ui.course.adapter.CourseSelectAdapter;
import com.melnelio.dwjx.ui.course.helper.CourseEnterController;
import com.melnelio.dwjx.widget.SpacesCourseDecoration;

import java.util.List;

/**
 * 搜索结果Fragment
 */

public class CourseSearchResultFragment extends BasePagingFragment<CourseBean> {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    CourseSelectAdapter adapter7;
    CourseEnterController presenter;
    /**
     * One request object lasts for the fragment's life, so a name set once applies to every later
     * page fetch until the next setSearchName.
     */
    ReqCourseList request = new ReqCourseList();

    public static CourseSearchResultFragment newInstance() {
        return new CourseSearchResultFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Automatic loading is turned off; results load only once setSearchName calls
        // loadFirstPage.
        autoLoadOnBind = false;
        presenter = new CourseEnterController(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_course_search_result, container, false);
        super.onCreateView(inflater, view, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.addItemDecoration(new SpacesCourseDecoration(getResources().getDimensionPixelOffset(R.dimen.space_3_0)));

        adapter7 = new CourseSelectAdapter();

        // Inflated with no parent and added as the adapter's header, so it sits above the first
        // result.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.header_search_result_title, null);
        TextView title = headView.findViewById(R.id.tv_title);
        title.setText("搜索");
        adapter7.addHeaderView(headView);

        adapter7.setOnItemClickListener(CourseSearchResultItemClickListener.create(this));
        setupList(mRecyclerView, mSwipeRefreshLayout, adapter7);
    }

    void onResultItemClick(BaseQuickAdapter adapter, View itemView, int position) {
            // Null items are ignored.
            CourseBean item = (CourseBean) adapter7.getItem(position);
            if (item != null) {
                presenter.enterCourse(item, 0);
            }
    }

    @Override
    public void fetchPage(int offset, int limit, ResponseCallback<List<CourseBean>> callback) {
        // The offset argument is stored as the request's page number.
        request.page = offset;
        request.limit = limit;
        CourseApi.getCourseList(request, callback);
    }

    public void setSearchName(String name) {
        // The name is set before loadFirstPage so the first fetchPage request carries it.
        request.searchCourseName = name;
        loadFirstPage();
    }
}
