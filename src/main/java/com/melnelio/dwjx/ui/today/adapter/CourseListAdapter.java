/*
 * RecyclerView adapter for the courses of one study plan, shown as a horizontal row by
 * StudyPlanAdapter. setCourses copies the list and labels each course as past, today or upcoming
 * relative to midnight at construction. It also picks the todayPosition that StudyPlanAdapter
 * scrolls to. Binding sets the cover, date, title and a play icon chosen from hold and isstudy,
 * and tags each row with its position for CourseItemClickListener.
 */
package com.melnelio.dwjx.ui.today.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.glide.GlideImageLoader;
import com.melnelio.dwjx.base.util.DateUtil;
import com.melnelio.dwjx.server.bean.today.TodayCourseBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CourseListAdapter extends RecyclerView.Adapter {

    /**
     * STYLE_CARD sizes items from width_176 at an 800:450 aspect. Any other style uses width_180
     * by height_96 and skips binding the text and the icon.
     */
    public static final int STYLE_CARD = 1;
    public static final int STYLE_LIST = 2;

    Fragment fragment;
    private int style;
    CourseClickListener clickListener;
    int itemWidth = 100;
    int itemHeight = 100;
    int spaceSize = 4;

    private int footerVisibility = View.VISIBLE;

    ArrayList<TodayCourseBean> courses = new ArrayList<>();
    /**
     * This is midnight of the day the adapter was built, in the default time zone. An adapter kept
     * past midnight still treats that earlier day as today.
     */
    long todayStartMillis;

    public CourseListAdapter(Fragment fragment, int style) {
        this.fragment = fragment;
        this.style = style;
        if (style == STYLE_CARD) {
            itemWidth = fragment.getResources().getDimensionPixelSize(R.dimen.width_176);
            // Multiplying before dividing keeps precision, and integer division truncates; for
            // example, a width of 352 gives 352*450/800 = 198.
            itemHeight = itemWidth * 450/ 800;
        } else {
            itemWidth = fragment.getResources().getDimensionPixelSize(R.dimen.width_180);
            itemHeight = fragment.getResources().getDimensionPixelSize(R.dimen.height_96);
        }
        spaceSize = fragment.getResources().getDimensionPixelSize(R.dimen.space_6_0);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        todayStartMillis = calendar.getTimeInMillis();
    }

    public void setClickListener(CourseClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public void setFooterHidden(boolean b) {
        footerVisibility = b ? View.GONE : View.VISIBLE;
    }

    public void setCourses(ArrayList<TodayCourseBean> courses) {
        this.courses.clear();
        // The loop below labels the caller's list, but the copy holds the same bean objects, so
        // the hold values reach this adapter's items too.
        this.courses.addAll(courses);

        todayPosition = -1;
        int size = courses.size();
        // hold: 1 = past, 2 = published today, 3 = not yet published
        for (int i = 0; i < size; i++) {
            TodayCourseBean item = courses.get(i);
            item.hold = 1;

            // A pubdate that parses to null leaves hold at 1, counted as past.
            Date date = DateUtil.parseYMDToDate(item.pubdate);
            if (date == null) {
                continue;
            }

            long timeMillis = date.getTime();
            // Only a parsed time exactly equal to todayStartMillis counts as today; any later
            // instant is upcoming, and any earlier one is past.
            if (todayStartMillis == timeMillis) {
                item.hold = 2;
                // A later course also dated today overwrites this, so the last match wins.
                todayPosition = i;
            } else if (todayStartMillis < timeMillis) {
                item.hold = 3;
            }
        }
        // With no course dated today and more than two courses, position 1 is used, so the row
        // still scrolls to its second card.
        if (todayPosition == -1 && size > 2) {
            todayPosition = 1;
        }

        notifyDataSetChanged();
    }

    int todayPosition = -1;
    public int getTodayPosition() {
        return todayPosition;
    }

    /**
     * True only when today is neither the first nor the last of at least three items. For example,
     * size 5 with todayPosition 2 gives true, and todayPosition 4 gives false.
     */
    public boolean isTodayInMiddle() {
        int size = courses.size();
        return size > 2 && todayPosition > 0 && todayPosition < size - 1;
    }

    /**
     * Returns the live backing list, so changes made through it bypass the adapter's
     * notifications.
     */
    public ArrayList<TodayCourseBean> getCourses() {
        return courses;
    }

    public void addCourse(TodayCourseBean course) {
        courses.add(course);
        notifyItemInserted(courses.size() - 1);
    }

    /**
     * Out-of-range positions, including a stale tag, give null instead of throwing.
     */
    public TodayCourseBean getCourse(int position) {
        return (position < 0 || position >= courses.size()) ? null : courses.get(position);
    }

    public CourseItemHolder createCourseViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_today_main_item, parent, false);
        final CourseItemHolder viewHolder = new CourseItemHolder(view);
        // The listener finds its course through the itemView tag rather than a captured position,
        // so it stays correct after the holder is rebound.
        viewHolder.itemView.setOnClickListener(CourseItemClickListener.create(this));
        return viewHolder;
    }

    public void bindCourseViewHolder(CourseItemHolder holder, int position) {
        final TodayCourseBean item = courses.get(position);
        GlideImageLoader.loadImage(Glide.with(fragment), item.pic,holder.picView);
        // STYLE_LIST rows bind only the cover, and their date, title and icon views keep whatever
        // they held before.
        if (style != STYLE_LIST) {
            holder.dateView.setText(item.pubdate);
            holder.categoryView.setText(item.ordernum + "." + item.coursename);

            // Upcoming courses always show studied_play, even when isstudy is 1. Otherwise a
            // studied course shows study_done, an unstudied one from today shows study_play, and
            // an unstudied past one shows studied_play.
            if (item.hold == 3) {
                holder.playIconView.setImageResource(R.mipmap.studied_play);
            } else if (item.isstudy == 1) {
                holder.playIconView.setImageResource(R.mipmap.study_done);
            } else if (item.hold == 2) {
                holder.playIconView.setImageResource(R.mipmap.study_play);
            } else {
                holder.playIconView.setImageResource(R.mipmap.studied_play);
            }
        }

        // The tag is reset on every bind because holders are recycled across positions.
        holder.itemView.setTag(Integer.valueOf(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCourseViewHolder((CourseItemHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCourseViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Looks up its four views once at creation, and each bind reuses them.
     */
    class CourseItemHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        TextView categoryView;

        ImageView picView;
        ImageView playIconView;

        public CourseItemHolder(View itemView) {
            super(itemView);
            dateView = (TextView)itemView.findViewById(R.id.tv_date);
            categoryView = (TextView)itemView.findViewById(R.id.tv_catname);
            picView = (ImageView) itemView.findViewById(R.id.iv_pic);
            playIconView = (ImageView) itemView.findViewById(R.id.iv_icon_play);
        }
    }
}
