/*
 * Grid adapter for the courses inside a category card: it draws each course's cover, counts,
 * status icon, VIP or free badge and an optional checkbox. Selection state is static, so all
 * instances share one single-choice course and one multi-choice list. A course ticked in one grid
 * therefore shows as ticked in any grid bound later. toggleItem chooses between the two kinds of
 * selection by the course's catType.
 */
package com.melnelio.dwjx.ui.course.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.server.bean.course.CourseBean;

import java.util.ArrayList;
import java.util.List;

public class CourseSelectAdapter extends BaseQuickAdapter<CourseBean, CourseViewHolder> {

    /**
     * The single chosen course for catType 1 courses, shared by every instance; null when none is
     * chosen.
     */
    private static CourseBean singleSelected;
    private static List<CourseBean> selectedList = new ArrayList<>();

    private boolean selectEnabled = true;
    private boolean showCheckbox;
    private boolean singleMode;

    public CourseSelectAdapter() {
        super(R.layout.item_course2);
    }

    public CourseSelectAdapter(List<CourseBean> data) {
        super(R.layout.item_course2, data);
    }

    @Override
    protected void convert(CourseViewHolder helper, CourseBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(CourseViewHolder helper, CourseBean item) {
        helper.loadCover(mContext, R.id.iv_cover, item.getBgUrl());
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_praise_count, String.valueOf(item.getLikeCount()));
        helper.setText(R.id.tv_play_count, String.valueOf(item.getPlayCount()));
        boolean isStudied = item.getIsStudy() == 1;
        // A try course (isPub 0 or 2) shows the try icon even if it was studied; otherwise isStudy
        // 1 picks the studied icon and any other value the unstudied one.
        boolean isTryCourse = item.getIsPub() == 0 || item.getIsPub() == 2;
        int id = isTryCourse ? R.mipmap.icon_try_see : isStudied ? R.mipmap.icon_studied : R.mipmap.icon_unstudy;
        helper.setImageResource(R.id.iv_course_status, id);
        helper.setVisible(R.id.iv_course_status, LoginManager.getUserInfo2().getUid() > 0);
        helper.setText(R.id.tv_category, item.getCatName());
        helper.setText(R.id.tv_section, String.format("第%s课", String.valueOf(item.getOrderNum())));
        helper.setText(R.id.tv_title, item.getName());
        // Only isPay exactly 1 counts as VIP here; every other value gets the free label, colour
        // and background.
        helper.setText(R.id.tv_pay_way, item.getIsPay() == 1 ? "VIP" : "免费");
        helper.setVisible(R.id.iv_course_status, selectEnabled);
        helper.setTextColor(R.id.tv_pay_way, item.getIsPay() == 1 ? mContext.getResources().getColor(R.color.bg_ff7e02) : mContext.getResources().getColor(R.color.main_text_48b));
        helper.setBackgroundRes(R.id.tv_pay_way, item.getIsPay() == 1 ? R.drawable.course_vip_bg_shape : R.drawable.course_free_bg_shape);
        helper.setVisible(R.id.cb, showCheckbox);
        boolean checked;
        // Single mode looks only at singleSelected, so entries left in the multi list never tick a
        // box there; multi mode ticks a course for either kind of selection.
        if (singleMode) {
            checked = item.equals(singleSelected);
        } else {
            checked = selectedList.contains(item) || item.equals(singleSelected);
        }
        helper.setChecked(R.id.cb, checked);
    }

    public void setShowCheckbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
    }

    public void setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
    }

    public List<CourseBean> getSelectedList() {
        return selectedList;
    }

    /**
     * catType 1 replaces or clears the single choice; other types add or remove the course in the
     * shared list. Views refresh here only when isChecked is true. A single-choice change redraws
     * all rows, because the previously chosen course may sit in any row; a multi change redraws
     * just that position.
     */
    public void toggleItem(CourseBean bean, int position, boolean isChecked) {
        if (bean.getCatType() == 1) {
            toggleSingle(bean);
        } else {
            toggleSelection(bean);
        }

        if (isChecked) {
            if (bean.getCatType() != 1) {
                notifyItemChanged(position);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Leaves the single choice in place; clearAllSelections resets both.
     */
    public void clearSelected() {
        selectedList.clear();
    }

    public static void clearAllSelections() {
        selectedList.clear();
        singleSelected = null;
    }

    private void toggleSelection(CourseBean bean) {
        if (selectedList.contains(bean)) {
            selectedList.remove(bean);
        } else {
            selectedList.add(bean);
        }
    }

    private void toggleSingle(CourseBean bean) {
        if (bean.equals(singleSelected)) {
            singleSelected = null;
        } else {
            singleSelected = bean;
        }
    }

    public void setSelectEnabled(boolean selectEnabled) {
        this.selectEnabled = selectEnabled;
    }
}
