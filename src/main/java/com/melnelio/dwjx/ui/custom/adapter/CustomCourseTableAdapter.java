/*
 * Turns a flat list of timetable courses into the cells of a four-column grid, one column for each
 * of weekdays 1 to 4. Each cell's height is proportional to its coursecount. setCourses groups and
 * orders the courses, then emits cells round by round, serving less-filled columns first. It pads
 * each column with a blank filler so every column reaches the same total row count. The emitted
 * order becomes the adapter order, and bindTableViewHolder sizes each cell from cellHeight and gap
 * and colours real courses by position.
 */
package com.melnelio.dwjx.ui.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.server.bean.custom.CustomCourseTableBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课表 适配器
 */
public class CustomCourseTableAdapter extends RecyclerView.Adapter<CustomCourseTableAdapter.CourseTableViewHolder> {

    private Context context;
    /**
     * Height of one course row in pixels; gap is the spacing added for each row.
     */
    private int cellHeight;
    private int gap;
    private int columnWidth;

    private List<CustomCourseTableBean> courses = new ArrayList<>();
    /**
     * Eight background colours, cycled by cell position in bindTableViewHolder.
     */
    private List<Integer> colors = new ArrayList<>();

    /**
     * Number of rows each column is filled to: the largest coursecount sum of any weekday group.
     */
    private int totalCount = 0;


    public CustomCourseTableAdapter(Context context, int columnWidth) {
        this.context = context;
        this.columnWidth = columnWidth;
        this.gap = context.getResources().getDimensionPixelSize(R.dimen.space_1_0);
        this.cellHeight = context.getResources().getDimensionPixelSize(R.dimen.width_32);

        colors.add(Color.parseColor("#D3FBF0"));
        colors.add(Color.parseColor("#FFF585"));
        colors.add(Color.parseColor("#73E1FD"));
        colors.add(Color.parseColor("#FCBF70"));

        colors.add(Color.parseColor("#ACF9F6"));
        colors.add(Color.parseColor("#73E1FD"));
        colors.add(Color.parseColor("#ACF9F6"));
        colors.add(Color.parseColor("#C499F4"));
    }

    public void setCourses(List<CustomCourseTableBean> items) {
        // State is reset first, so null or empty input leaves an empty grid with totalCount 0.
        this.courses.clear();
        this.totalCount = 0;

        if (items != null && items.size() > 0) {
            Map<Integer, List<CustomCourseTableBean>> weekdayCourses = new HashMap<>();
            for (CustomCourseTableBean bean : items) {
                //weekday 为 5 的直接跳过
                if (bean.weekday == 5) {
                    continue;
                }
                // Groups courses by weekday, with one list for each weekday seen.
                if (weekdayCourses.containsKey(bean.weekday)) {
                    weekdayCourses.get(bean.weekday).add(bean);
                } else {
                    List<CustomCourseTableBean> list = new ArrayList<>();
                    list.add(bean);
                    weekdayCourses.put(bean.weekday, list);
                }
            }

            int maxCount = 0;

            for (Map.Entry<Integer, List<CustomCourseTableBean>> entry : weekdayCourses.entrySet()) {
                List<CustomCourseTableBean> beans = entry.getValue();
                // Sorts each group in place by xh, so courses are emitted in that order within a
                // column.
                Collections.sort(beans, CourseOrderComparator.getInstance());
                // maxCount is the largest number of courses in any group and bounds the rounds
                // below.
                maxCount = (maxCount >= beans.size()) ? maxCount : beans.size();

                int count = 0;
                for (CustomCourseTableBean b : beans) {
                    count += b.coursecount;
                }

                // totalCount becomes the largest per-weekday sum; groups for weekdays other than 1
                // to 4 count here but emit no cells below.
                totalCount = (totalCount >= count) ? totalCount : count;
            }

            //每天处理到哪个Y轴坐标
            List<Point> weekdayYList = new ArrayList<>();
            //从第一个元素开始处理
            weekdayYList.add(new Point(1, 0));
            // Each Point holds a weekday in x and the rows already filled in y; only weekdays 1 to
            // 4 are laid out.
            weekdayYList.add(new Point(2, 0));
            weekdayYList.add(new Point(3, 0));
            weekdayYList.add(new Point(4, 0));

            // Runs maxCount + 1 rounds so that a column whose last course is emitted in the final
            // course round still gets its filler. Example: weekday 1 holds counts 2 and 3 and
            // weekday 2 holds 4, so totalCount is 5 and maxCount is 2. Round 0 emits 2, 4, filler
            // 5 and filler 5. After sorting, round 1 emits 3 for weekday 1 and filler 1 for
            // weekday 2, and round 2 finds every column full.
            for (int i = 0; i <= maxCount; ++i) {
                for (Point pt : weekdayYList) {
                    // A full column is skipped; once a column has its filler, y equals totalCount
                    // and it stays skipped.
                    if (pt.y == totalCount) {
                        continue;
                    }
                    List<CustomCourseTableBean> weekCourses = weekdayCourses.get(pt.x);
                    CustomCourseTableBean findBean = findCourseAt(weekCourses, i);
                    if (findBean == null) {
                        // With no course at this index, a filler bean takes all remaining rows of
                        // the column; bindTableViewHolder draws it blank if its id is not
                        // positive.
                        findBean = new CustomCourseTableBean();
                        findBean.coursecount = totalCount - pt.y;
                    }
                    this.courses.add(findBean);
                    //更新处理的Y坐标
                    pt.y += findBean.coursecount;
                }

                //排完一行之后重排, 提升每处理完成一行时处理的Y坐标
                Collections.sort(weekdayYList, PointYComparator.getInstance());
            }
        }

        // Also runs for empty input, which clears any cells shown before.
        notifyDataSetChanged();
    }

    /**
     * Returns null for a missing weekday group or an index past its end, and setCourses turns that
     * into a filler.
     */
    private CustomCourseTableBean findCourseAt(List<CustomCourseTableBean> items, int index) {
        if (items != null && items.size() > index) {
            return items.get(index);
        }

        return null;
    }

    /**
     * Builds 16 sample beans, four for each of weekdays 1 to 4, with ids 1 to 16; the weekday 4
     * counts 12, 11, 10 and 13 sum to 46, which setCourses takes as totalCount.
     */
    public List<CustomCourseTableBean> buildTestData() {
        List<CustomCourseTableBean> x = new ArrayList<>();

        int i = 0, weekday = 1;
        for (i = 0; i < 4; ++i, ++weekday) {
            CustomCourseTableBean b = new CustomCourseTableBean();
            b.id = i + 1;
            b.catname = "test" + i;
            b.weekday = weekday;

            if (i == 0) {
                b.coursecount = 1;
            } else if (i == 1) {
                b.coursecount = 2;
            } else if (i == 2) {
                b.coursecount = 9;
            } else if (i == 3) {
                b.coursecount = 12;
            }
            x.add(b);
        }

        weekday = 1;
        for (i = 4; i < 8; ++i, ++weekday) {
            CustomCourseTableBean b = new CustomCourseTableBean();
            b.id = i + 1;
            b.catname = "test" + i;
            b.weekday = weekday;

            if (i == 4) {
                b.coursecount = 3;
            } else if (i == 5) {
                b.coursecount = 5;
            } else if (i == 6) {
                b.coursecount = 4;
            } else if (i == 7) {
                b.coursecount = 11;
            }
            x.add(b);
        }

        weekday = 1;
        for (i = 8; i < 12; ++i, ++weekday) {
            CustomCourseTableBean b = new CustomCourseTableBean();
            b.id = i + 1;
            b.catname = "test" + i;
            b.weekday = weekday;

            if (i == 8) {
                b.coursecount = 10;
            } else if (i == 9) {
                b.coursecount = 14;
            } else if (i == 10) {
                b.coursecount = 4;
            } else if (i == 11) {
                b.coursecount = 10;
            }
            x.add(b);
        }

        weekday = 1;
        for (i = 12; i < 16; ++i, ++weekday) {
            CustomCourseTableBean b = new CustomCourseTableBean();
            b.id = i + 1;
            b.catname = "test" + i;
            b.weekday = weekday;

            if (i == 12) {
                b.coursecount = 15;
            } else if (i == 13) {
                b.coursecount = 6;
            } else if (i == 14) {
                b.coursecount = 16;
            } else if (i == 15) {
                b.coursecount = 13;
            }
            x.add(b);
        }

        return x;
    }

    /**
     * 阿拉伯数字转中文数字,只能是1-7, 其他值返回"一"
     * @param number
     */
    public String toChineseNumeral(int number) {
        // Same mapping as CourseDisplayUtil.toChineseNumeral; 0 falls to the default and also
        // gives the first label.
        switch (number){
            case 1 : return "一";
            case 2 : return "二";
            case 3 : return "三";
            case 4 : return "四";
            case 5 : return "五";
            case 6 : return "六";
            case 7 : return "日";
            default: break;
        }
        return "一";
    }

    public CustomCourseTableBean getItem(int position) {
        // No bounds check, so an invalid position throws IndexOutOfBoundsException.
        return this.courses.get(position);
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getCellHeight() {
        return this.cellHeight;
    }

    public void swapCourses(int x, int y) {
        // Only reorders the list and sends no change notification, so the view shows the new order
        // only after a later notify or rebind.
        Collections.swap(this.courses, x, y);
    }

    public int getColor(int index) {
        // Out-of-range indexes fall back to the first colour.
        if (index < 0 || index >= colors.size()) {
            index = 0;
        }
        return this.colors.get(index);
    }

    @Override
    public void onBindViewHolder(CourseTableViewHolder holder, int position) {
        bindTableViewHolder(holder, position);
    }

    @Override
    public CourseTableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTableViewHolder(parent, viewType);
    }

    public CourseTableViewHolder createTableViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_custom_course_table_item, parent, false);
        return new CourseTableViewHolder(view);
    }

    public void bindTableViewHolder(CourseTableViewHolder holder, int position) {
        CustomCourseTableBean bean = this.courses.get(position);

        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Each course adds one row plus one gap: with cellHeight 96 and gap 3, a 3-count cell is 3
        // * 96 + 3 * 3 = 297 px.
        params.height = bean.coursecount * cellHeight + bean.coursecount * gap;
        params.width = columnWidth;

        ViewGroup.LayoutParams cellLayoutParams = holder.cellLayout.getLayoutParams();
        // The inner layout gets the same size as the item view.
        cellLayoutParams.height = params.height;
        cellLayoutParams.width = columnWidth;

        // Only real courses (id > 0) get text and a colour.
        if (bean.id > 0) {
            holder.nameText.setText(bean.catname);
            holder.countText.setText(bean.coursecount + "节");

            //设置背景色
            int colorPos = position % 8;
            if (colorPos > 7) {
                colorPos = 7;
            }
            holder.itemView.setBackgroundColor(this.colors.get(colorPos));
        } else {
            // The texts are cleared because a recycled holder may still show an earlier course.
            holder.nameText.setText("");
            holder.countText.setText("");
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public int getItemCount() {
        return this.courses.size();
    }

    /**
     * Caches the name, count and cell layout views, found once for each inflated item.
     */
    public class CourseTableViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView countText;
        LinearLayout cellLayout;

        public CourseTableViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_custom_course_table_item_name);
            countText = (TextView) itemView.findViewById(R.id.tv_custom_course_table_item_count);
            cellLayout = (LinearLayout) itemView.findViewById(R.id.layout_custom_course_table_item);
        }
    }
}
