/*
 * Outer list of a course catalogue, mixing title rows (type 1) with category cards (type 2) that
 * can expand to show their courses in a two-column nested grid. A click flips the category's open
 * flag, and expandCategory then redraws the arrow and list visibility and records the selected
 * row. It then fills the grid from a static per-category cache, or fetches the courses behind a
 * progress dialog until CourseListCallback stores the result. A non-null selectListener switches
 * on select mode: open rows don't collapse each other, grids show single-choice checkboxes, and
 * course clicks report a choice instead of opening the course.
 */
package com.melnelio.dwjx.ui.course.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.melnelio.dwjx.BaseCompatFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.server.CourseApi;
import com.melnelio.dwjx.server.bean.course.CourseBean;
import com.melnelio.dwjx.server.bean.course.CourseCategory;
import com.melnelio.dwjx.server.bean.course.req.ReqCourseList;
import com.melnelio.dwjx.ui.course.callback.CourseListView;
import com.melnelio.dwjx.ui.course.helper.CourseEnterController;
import com.melnelio.dwjx.widget.SpacesCourseDecoration;
import com.melnelio.dwjx.widget.dialog.TipsDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseCategoryAdapter extends BaseMultiItemQuickAdapter<CourseCategory, CourseViewHolder> {

    /**
     * Courses keyed by category id. The map is static, so every adapter instance shares it and it
     * outlives each one. Entries are written by putCourses and by successful fetches, and removed
     * by clearCache.
     */
    static Map<Long, List<CourseBean>> courseCache = new HashMap<>();

    CourseEnterController actionHelper;
    BaseCompatFragment fragment;
    CourseListView selectListener;
    TipsDialog tipsDialog;
    private ProgressDialog progressDialog;
    /**
     * Data index (adapter position minus header count) of the last category row that was clicked
     * open or shut; -1 until the first click.
     */
    private int selectedPosition = -1;

    public CourseCategoryAdapter(BaseCompatFragment fragment, List<CourseCategory> data, CourseListView selectListener) {
        super(data);
        this.selectListener = selectListener;
        // Each CourseCategory's item type picks the layout: type 1 is a plain title row, type 2 a
        // category card with its nested course grid.
        addItemType(1, R.layout.item_category_title);
        addItemType(2, R.layout.item_course_introduction);
        // The dialog is built once here and reused by CourseItemClickListener whenever a non-VIP
        // user picks a paid course in select mode.
        tipsDialog = TipsDialog.newInstance().setMsg(fragment.getContext().getString(R.string.select_vip_course_tips))
                .setOnClickRightBtnListener(ChargeTipsClickListener.create(fragment));
        this.fragment = fragment;
        actionHelper = new CourseEnterController(fragment);
    }

    @Override
    protected void convert(CourseViewHolder helper, CourseCategory item) {
        bindCategory(helper, item);
    }

    protected void bindCategory(CourseViewHolder helper, CourseCategory item) {
        switch (helper.getItemViewType()) {
            case 1:
                ((TextView) helper.getView(R.id.tv_title)).setText(item.getName());
                break;
            case 2:
                //课程介绍
                helper.loadRoundCover(mContext, R.id.iv_cover, item.getCoverUrl());
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_desc, item.getShareDesc());
                helper.setText(R.id.tv_watch, String.valueOf(item.getWatchCount()));
                helper.setText(R.id.tv_like, String.valueOf(item.getLikeCount()));
                helper.setText(R.id.tv_author, String.valueOf(item.getAuthorName()));
                helper.setText(R.id.tv_content, mContext.getString(R.string.category_count, item.getCourseCount()));

                // Listeners are set again on every bind, so they capture the item and holder this
                // recycled row currently shows.
                helper.addOnClickListener(R.id.ll_content);
                helper.setOnClickListener(R.id.ll_content, CategoryToggleListener.create(this, item, helper));

                helper.addOnClickListener(R.id.rl_category_content);
                helper.setOnClickListener(R.id.rl_category_content, CategoryDetailClickListener.create(this, item, helper));

                // The grid is filled from the cache before the open state is applied, so a rebound
                // open row shows its courses without a new request.
                setupCourseList(helper, item);
                updateExpandState(helper, item);
                break;
        }

    }

    Context getAdapterContext() {
        return mContext;
    }

    final void toggleOpenContent(CourseCategory item) {
        if (item.isOpenContent()) {
            item.setOpenContent(false);
        } else {
            item.setOpenContent(true);
        }
    }

    private void setupCourseList(CourseViewHolder helper, CourseCategory item) {
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv);
        // A recycled row already has its grid adapter, so the layout manager, spacing decoration
        // and adapter are set only once; adding the decoration again would stack the spacing.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            recyclerView.addItemDecoration(new SpacesCourseDecoration(mContext.getResources().getDimensionPixelOffset(R.dimen.space_3_0)));
            CourseSelectAdapter adapter = new CourseSelectAdapter();
            adapter.setOnItemClickListener(CourseItemClickListener.create(this, adapter, helper));
            if (selectListener != null) {
                adapter.setSingleMode(true);
                adapter.setShowCheckbox(true);
            }
            recyclerView.setAdapter(adapter);
        }
        // Cached courses are added into the grid adapter's existing data list after clearing it,
        // rather than handing the cache's list over as the grid's data.
        List<CourseBean> cached = courseCache.get(item.getCatId());
        if (cached != null) {
            ((CourseSelectAdapter) recyclerView.getAdapter()).getData().clear();
            ((CourseSelectAdapter) recyclerView.getAdapter()).addData(cached);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Called after the open flag has been flipped. It redraws the row through selectCategory, then
     * fills the grid, fetching when the category id has no cache entry. The fetch runs whichever
     * way the flag was flipped, and the progress dialog ignores outside touches until the callback
     * hides it.
     */
    final void expandCategory(CourseViewHolder helper, CourseCategory item) {
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv);
        selectCategory(helper, item);
        if (courseCache.get(item.getCatId()) == null) {
            showProgress();
            fetchCategoryCourses(item.getCatId(), CourseListCallback.create(this, item, recyclerView, helper));
        } else {
            ((CourseSelectAdapter) recyclerView.getAdapter()).getData().clear();
            ((CourseSelectAdapter) recyclerView.getAdapter()).addData(courseCache.get(item.getCatId()));
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage("请求中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    final void selectCategory(CourseViewHolder helper, CourseCategory item) {
        updateExpandState(helper, item);
        // Subtracting headers turns the holder's adapter position into an index into getData();
        // with one header, adapter position 3 becomes data index 2.
        int adapterPosition = helper.getAdapterPosition() - getHeaderLayoutCount();
        // Outside select mode only one category stays open: tapping a different row clears the
        // previous row's open flag, while a repeat tap on the same row is left to
        // toggleOpenContent.
        if (selectedPosition > -1 && selectedPosition != adapterPosition && selectListener == null) {
            //非选择模式下,收起之前展开的目录
            getData().get(selectedPosition).setOpenContent(false);
        }
        selectedPosition = adapterPosition;
    }

    /**
     * Open rows get the up arrow, grey count text and a visible course list; closed rows get the
     * down arrow, the other colour and a hidden list.
     */
    private void updateExpandState(CourseViewHolder helper, CourseCategory item) {
        if (item.isOpenContent()) {
            ((TextView) helper.getView(R.id.tv_content)).setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.course_item_up), null);
            helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.main_text_666666));
            helper.setVisible(R.id.ll_course, true);
        } else {
            ((TextView) helper.getView(R.id.tv_content)).setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.course_item_down), null);
            helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.main_text_ff5));
            helper.setVisible(R.id.ll_course, false);
        }
    }

    /**
     * Builds the request for one category's courses with fixed isVipCourse and myCourse values,
     * and routes the response through CourseListResponseHandler to the given callback.
     */
    private void fetchCategoryCourses(long catId, ApiCallback<List<CourseBean>> callback) {
        ReqCourseList courseReq = new ReqCourseList();
        courseReq.catId = catId;
        courseReq.isVipCourse = true;
        courseReq.myCourse = 0;
        CourseApi.getCourseList(courseReq, CourseListResponseHandler.create(callback));
    }

    /**
     * The cache is static, so this clears it for every adapter, and the next expand of any
     * category fetches again.
     */
    public void clearCache() {
        courseCache.clear();
    }

    final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void putCourses(long id, List<CourseBean> courses) {
        courseCache.put(id, courses);
    }

    public static Map<Long, List<CourseBean>> getCourseCache() {
        return courseCache;
    }

}
