/*
 * Shows a selectable list of learning days using the BaseQuickAdapter library and reports which
 * days are selected. The selection lives in each LearnDayBean's isSelect flag, which this adapter
 * only reads.
 */
package com.melnelio.dwjx.ui.custom.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.server.bean.custom.LearnDayBean;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;

import java.util.ArrayList;
import java.util.LinkedList;

public class LearnDayAdapter extends BaseQuickAdapter<LearnDayBean, CourseViewHolder> {

    public LearnDayAdapter() {
        // Starts with an empty LinkedList; the data arrives later through the base adapter.
        super(R.layout.activity_custom_learn_day_item, new LinkedList<>());
    }

    public ArrayList<Integer> getSelectedDays() {
        ArrayList<Integer> list = new ArrayList<>(5);

        for (int i = 0; i < getData().size(); ++i) {
            // Only an isSelect of 1 counts as selected; the days come back in list order.
            if (getData().get(i).isSelect == 1) {
                list.add(getData().get(i).day);
            }
        }

        return list;
    }

    @Override
    protected void convert(CourseViewHolder holder, LearnDayBean item) {
        convertDay(holder, item);
    }

    protected void convertDay(CourseViewHolder holder, LearnDayBean item) {
        ImageView ivSelect = holder.getView(R.id.iv_learn_day);
        ivSelect.setImageResource(item.isSelect == 1 ? R.mipmap.circle_select : R.mipmap.circle_unselect);

        // Labels come from CourseDisplayUtil, so day 7 shows the Sunday character and out-of-range
        // days show the first label.
        holder.setText(R.id.tv_learn_day, "周" + CourseDisplayUtil.toChineseNumeral(item.day));
    }
}
