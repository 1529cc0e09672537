/*
 * Shows one course category: a title and icon taken from the launching intent, a header of totals,
 * a dropdown of sort orders or categories, and three study-state tabs above a CourseListFragment.
 * All of these controls share the ReqCourseList from the "param" extra. Each choice writes sort or
 * isStudy into that request and posts a CourseListRequest carrying it on the EventBus, while
 * RspCourseHolder events fill in the header totals. The request must be present in the intent,
 * which start() supplies. initFilterItems must run before the first tab selection so that the
 * default sort goes out with the first post.
 */
package com.melnelio.dwjx.ui.course;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.holder.CourseListRequest;
import com.melnelio.dwjx.holder.RspCourseHolder;
import com.melnelio.dwjx.server.bean.course.req.ReqCourseList;
import com.melnelio.dwjx.ui.course.dialog.FullListPopup;
import com.melnelio.dwjx.ui.course.dialog.model.FilterItem;
import com.melnelio.dwjx.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseListActivity extends BaseCompatActivity {

    /**
     * Passes the request as the "param" extra and the title as "title", the two keys that onCreate
     * and initTitle read back.
     */
    public static void start(Context context, String courseTitle, ReqCourseList request) {
        Intent starter = new Intent(context, CourseListActivity.class);
        starter.putExtra("param", request);
        starter.putExtra("title", courseTitle);
        context.startActivity(starter);
    }

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_publish_and_total)
    TextView tvPublishAndTotal;
    @BindView(R.id.tv_play_total)
    TextView tvPlayTotal;
    @BindView(R.id.tv_praise_total)
    TextView tvPraiseTotal;
    @BindView(R.id.tv_comment_total)
    TextView tvCommentTotal;
    @BindView(R.id.rl_publish_time)
    RelativeLayout rlPublishTime;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.rl_studied)
    RelativeLayout rlStudied;
    @BindView(R.id.rl_no_study)
    RelativeLayout rlNoStudy;
    @BindView(R.id.rl_filter_content)
    RelativeLayout rlFilterContent;
    @BindView(R.id.tv_filter_name)
    TextView tvFilterTitle;

    FullListPopup filterPopup;

    ReqCourseList request;
    /**
     * Holds the dropdown entries; all are FilterItem instances, which the casts elsewhere rely on,
     * and popup positions index straight into this list.
     */
    List<FullListPopup.ItemLabelProvider> filterItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        request = getIntent().getParcelableExtra("param");

        initTitle();
        initFilterItems();
        tvFilterTitle.setSelected(true);
        // The header starts on the first entry, matching the sort that initFilterItems put into
        // the request.
        tvFilterTitle.setText(filterItems.get(0).getLabel());
        // The filter popup is created lazily on first click
        rlPublishTime.setOnClickListener(CourseListItemClickListener.create(this));
        // Selecting the all tab here sets isStudy to 0 and posts the first CourseListRequest,
        // before the fragment below is added.
        updateFilterSelection(rlAll);

        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), CourseListFragment.newInstance(request, false), R.id.fl_container);
    }

    void onPublishTimeClick(View view) {
            if (filterPopup == null) {
                initFilterPopup();
            }
            // The popup drops below the filter row, shifted down by the space_2_0 dimension.
            filterPopup.showAsDropDown(rlFilterContent, 0, (int) getResources().getDimension(R.dimen.space_2_0));
    }

    private void initFilterItems() {
        // In approval mode the entries are categories coded 0 to 7 in list order; otherwise each
        // pair lists the descending order before the ascending one, so the codes run 1, 0, 3, 2,
        // 5, 4.
        if (request.isGetApproval) {
            filterItems.add(new FilterItem("评审课程", 0));
            filterItems.add(new FilterItem("学习专注力", 1));
            filterItems.add(new FilterItem("阅读力", 2));
            filterItems.add(new FilterItem("安全常识", 3));
            filterItems.add(new FilterItem("思维力", 4));
            filterItems.add(new FilterItem("测试类", 5));
            filterItems.add(new FilterItem("益智类", 6));
            filterItems.add(new FilterItem("免费", 7));
        } else {
            filterItems.add(new FilterItem("发布时间由近及远", 1));
            filterItems.add(new FilterItem("发布时间由远及近", 0));
            filterItems.add(new FilterItem("播放数量由多到少", 3));
            filterItems.add(new FilterItem("播放数量由少到多", 2));
            filterItems.add(new FilterItem("点赞数量由多到少", 5));
            filterItems.add(new FilterItem("点赞数量由少到多", 4));
        }
        // The default is the first entry: category 0, or the newest-first date order (1).
        request.sort = ((FilterItem) filterItems.get(0)).getSort();
    }

    final void initFilterPopup() {
        // Its width is read from llContent when the popup is first built on a click, so the
        // dropdown takes the content's measured width.
        filterPopup = new FullListPopup(this, filterItems, llContent.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPopup.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // For example, choosing position 2 in the normal list sets sort to 3 and shows
                // that entry's label before posting the updated request.
                FilterItem item = (FilterItem) filterItems.get(position);
                tvFilterTitle.setText(item.getLabel());
                request.sort = item.getSort();
                EventBus.getDefault().post(new CourseListRequest(request));
            }
        });
    }

    /**
     * 更新头部课程总数和各种统计数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateStatisticsData(RspCourseHolder rspCourseHolder) {
        // A null holder, or a holder without a course, resets all four totals to dashes; otherwise
        // the first total reads published over total, for example 12/30.
        if (rspCourseHolder != null
                && rspCourseHolder.course != null) {
            tvPublishAndTotal.setText(rspCourseHolder.course.getCourseCountNum() + "/" + rspCourseHolder.course.getCourseCount());
            tvPlayTotal.setText(String.valueOf(rspCourseHolder.course.getPlayCount()));
            tvPraiseTotal.setText(String.valueOf(rspCourseHolder.course.getLikeCount()));
            tvCommentTotal.setText(String.valueOf(rspCourseHolder.course.getCommentCount()));
        } else {
            tvPublishAndTotal.setText("-/-");
            tvPlayTotal.setText("-");
            tvPraiseTotal.setText("-");
            tvCommentTotal.setText("-");
        }
    }

    @OnClick({R.id.rl_all, R.id.rl_studied, R.id.rl_no_study})
    public void clickFilterItem(View view) {
        updateFilterSelection(view);
    }

    /**
     * The tapped tab is selected and its second child shown, and the other two tabs are deselected
     * with their second child hidden, so each tab must be a ViewGroup with at least two children.
     */
    private void updateFilterSelection(View view) {
        view.setSelected(true);
        ((ViewGroup) view).getChildAt(1).setVisibility(View.VISIBLE);
        // The tabs map to isStudy as all 0, not studied 1 and studied 2; each case posts the
        // changed request.
        switch (view.getId()) {
            case R.id.rl_all:
                rlStudied.setSelected(false);
                rlNoStudy.setSelected(false);
                rlStudied.getChildAt(1).setVisibility(View.GONE);
                rlNoStudy.getChildAt(1).setVisibility(View.GONE);
                request.isStudy = 0;
                EventBus.getDefault().post(new CourseListRequest(request));
                break;
            case R.id.rl_studied:
                rlAll.setSelected(false);
                rlNoStudy.setSelected(false);
                rlAll.getChildAt(1).setVisibility(View.GONE);
                rlNoStudy.getChildAt(1).setVisibility(View.GONE);
                request.isStudy = 2;
                EventBus.getDefault().post(new CourseListRequest(request));

                break;
            case R.id.rl_no_study:
                rlAll.setSelected(false);
                rlStudied.setSelected(false);
                // Only this case also clears the selection of the publish-time row.
                rlPublishTime.setSelected(false);
                rlAll.getChildAt(1).setVisibility(View.GONE);
                rlStudied.getChildAt(1).setVisibility(View.GONE);
                request.isStudy = 1;
                EventBus.getDefault().post(new CourseListRequest(request));
                break;
        }
    }


    private void initTitle() {
        String courseTitle = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(courseTitle)) {
            mTvTitle.setText(courseTitle);
        }
        // Types 0 to 5 pick a header icon; any other type keeps whatever the layout shows.
        switch (request.type) {
            case 0:
                ivTitle.setImageResource(R.mipmap.list_try_icon);
                break;
            case 1:
                ivTitle.setImageResource(R.mipmap.list_focus_icon);
                break;
            case 2:
                ivTitle.setImageResource(R.mipmap.list_read_icon);
                break;
            case 3:
                ivTitle.setImageResource(R.mipmap.list_originality_icon);
                break;
            case 4:
                ivTitle.setImageResource(R.mipmap.list_safe_icon);
                break;
            case 5:
                ivTitle.setImageResource(R.mipmap.list_play_icon);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.ll_back)
    public void clickBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
