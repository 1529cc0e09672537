/*
 * Binds LearnResultBean rows to a learning-result card that shows a title, up to the first three
 * entries of coursename and, when type is 1, a progress section. convert delegates to
 * bindLearnResult, which switches between two arrangements of the same layout by toggling
 * visibility. Each branch sets every view it touches, so a recycled row never keeps the other
 * arrangement's state.
 */
package com.melnelio.dwjx.ui.custom.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.server.bean.custom.LearnResultBean;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;

import java.util.LinkedList;

public class LearnResultAdapter extends BaseQuickAdapter<LearnResultBean, CourseViewHolder> {

    public LearnResultAdapter() {
        super(R.layout.fragment_learn_result_item, new LinkedList<LearnResultBean>());
    }

    @Override
    protected void convert(CourseViewHolder viewHolder, LearnResultBean bean) {
        bindLearnResult(viewHolder, bean);
    }

    protected void bindLearnResult(CourseViewHolder viewHolder, LearnResultBean bean) {
        viewHolder.setText(R.id.tv_title, bean.title);
        // coursename must be non-null. Missing entries become empty strings, so a list of two
        // leaves the third name blank, and entries past the third are ignored.
        int size = bean.coursename.size();
        String course1Name = size > 0 ? bean.coursename.get(0) : "";
        String course2Name = size > 1 ? bean.coursename.get(1) : "";
        String course3Name = size > 2 ? bean.coursename.get(2) : "";
        viewHolder.setText(R.id.tv_course_name_1, course1Name);
        viewHolder.setText(R.id.tv_course_name_2, course2Name);
        // The second name goes into two views because the type 1 arrangement shows
        // tv_course_name_2_1, while the other arrangement shows tv_course_name_2.
        viewHolder.setText(R.id.tv_course_name_2_1, course2Name);
        viewHolder.setText(R.id.tv_course_name_3, course3Name);

        if (bean.type == 1) {
            viewHolder.getView(R.id.progressbar).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.tv_progress).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.tv_main_learn).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.tv_main_learn_count).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.tv_studied).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.tv_course_name_2_1).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.tv_course_name_2).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_course_name_3).setVisibility(View.GONE);
            ProgressBar progressBar = viewHolder.getView(R.id.progressbar);

            //完成率 = 已学课数 / 52，最高 100%
            int progress = (int) Math.round((double) bean.studycount * 100 / 52);
            // For example, studycount 30 gives round(3000 / 52) = 58, while 60 gives 115 and is
            // clamped here.
            if (progress > 100) {
                progress = 100;
            }
            progressBar.setProgress(progress);
            viewHolder.setText(R.id.tv_progress, "已完成 " + progress + "%");
            viewHolder.setText(R.id.tv_studied, "已学" + bean.studycount + "课");
            viewHolder.setText(R.id.tv_main_learn_count, bean.unstudycount + " 课");
        } else {
            // For any type other than 1, the progress views and tv_course_name_2_1 are hidden, and
            // tv_course_name_2 and tv_course_name_3 are shown, giving the plain three-name
            // arrangement.
            viewHolder.getView(R.id.progressbar).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_progress).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_studied).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_main_learn).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_main_learn_count).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_course_name_2_1).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_course_name_2).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.tv_course_name_3).setVisibility(View.VISIBLE);
        }
    }

}
