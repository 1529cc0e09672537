/*
 * BaseQuickAdapter listing study plans, each row holding a horizontal RecyclerView of its courses.
 * setPlans builds one CourseListAdapter per plan and stores it in courseAdapters at the same index
 * as the plan. removeItem keeps the two lists in step by removing from both. Binding attaches the
 * matching course adapter and posts a scroll to that plan's course for today.
 */
package com.melnelio.dwjx.ui.today.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.server.bean.today.StudyPlanBean;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;
import com.melnelio.dwjx.ui.today.TodayMainFragment;

import java.util.ArrayList;
import java.util.List;

public class StudyPlanAdapter extends BaseQuickAdapter<StudyPlanBean, CourseViewHolder> {
    TodayMainFragment fragment;

    ArrayList<CourseListAdapter> courseAdapters = new ArrayList<>();
    private CourseClickListener clickListener;

    /**
     * This is half the card width of CourseListAdapter's card style, so an offset scroll places
     * today's card half a card from the start edge.
     */
    int offset;

    public StudyPlanAdapter(TodayMainFragment f) {
        super(R.layout.fragment_study_plan_item, new ArrayList<StudyPlanBean>());
        this.offset = f.getResources().getDimensionPixelSize(R.dimen.width_176) / 2;
        fragment = f;
    }

    public void setClickListener(CourseClickListener c) {
        clickListener = c;
    }

    /**
     * The same position indexes both lists, so both removals keep plans and course adapters
     * aligned.
     */
    public void removeItem(int position) {
        courseAdapters.remove(position);
        remove(position);
    }

    /**
     * Marks every course with this aid, in every plan, as studied and refreshes that plan's course
     * adapter once per match. The plan's own studycount is not changed.
     */
    public void markCourseStudied(long aid) {
        List<StudyPlanBean> data = getData();
        int count = data.size();
        for (int i = 0; i < count; i++) {
            StudyPlanBean plan = data.get(i);
            if (plan.course_list == null || plan.course_list.size() == 0) {
                continue;
            }

            for (int k = 0; k < plan.course_list.size(); k++) {
                if (plan.course_list.get(k).aid != aid) {
                    continue;
                }

                plan.course_list.get(k).isstudy = 1;
                // Index i of data matches courseAdapters because setPlans builds them in the same
                // order.
                courseAdapters.get(i).notifyDataSetChanged();
            }
        }
    }

    public void setPlans(ArrayList<StudyPlanBean> plans) {
        List<StudyPlanBean> data = getData();
        data.clear();
        // Old course adapters are dropped even when plans is null, which leaves both lists empty.
        courseAdapters.clear();
        if (plans != null) {
            data.addAll(plans);

            for (StudyPlanBean plan : plans) {
                CourseListAdapter ad = new CourseListAdapter(fragment, CourseListAdapter.STYLE_CARD);

                // A null course_list is replaced in the bean itself, so later binds and
                // markCourseStudied see an empty list.
                if (plan.course_list == null) {
                    plan.course_list = new ArrayList<>();
                }
                // The listener is copied here, so setClickListener has to be called before
                // setPlans for the course adapters to get it.
                ad.setClickListener(clickListener);
                ad.setCourses(plan.course_list);
                courseAdapters.add(ad);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(CourseViewHolder helper, StudyPlanBean item) {
        bindStudyPlan(helper, item);
    }

    protected void bindStudyPlan(CourseViewHolder holder, StudyPlanBean item) {
        holder.setText(R.id.tv_title, item.catname);
        holder.setText(R.id.tv_total_count, String.format("（%d）", item.totalstudycount));

        ProgressBar pb = (ProgressBar) holder.getView(R.id.progressbar);
        // Gives a rounded percentage of studied courses, capped at 100; for example, 3 of 8 gives
        // 37.5, which rounds to 38.
        int progress = (int)Math.round(100.0d * item.studycount / item.totalstudycount);
        pb.setProgress((progress <= 100) ? progress : 100);

        // Subtracting header rows turns the layout position into a data index, which also indexes
        // courseAdapters.
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        final RecyclerView recyclerView = (RecyclerView)holder.getView(R.id.rv_list);
        // A new horizontal layout manager is made on each bind, and the posted scroll runnables
        // hold this instance.
        final LinearLayoutManager manager = new LinearLayoutManager(fragment.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(courseAdapters.get(position));
        courseAdapters.get(position).notifyDataSetChanged();

        final CourseListAdapter adapter = courseAdapters.get(position);
        final int todayPosition = adapter.getTodayPosition();
        // Scrolls are posted to run after the current bind. A course in the middle is placed at
        // the offset, while one at an end of the row is only brought into view.
        if (todayPosition != -1) {
            if (adapter.isTodayInMiddle()) {
                recyclerView.post(ScrollToOffsetRunnable.create(this, manager, todayPosition));
            } else {
                recyclerView.post(ScrollToPositionRunnable.create(manager, todayPosition));
            }
        }

        // Routes taps on layout_study_out to the adapter's item-child click listener, such as
        // ItemChildClickListener.
        holder.addOnClickListener(R.id.layout_study_out);
    }
}
