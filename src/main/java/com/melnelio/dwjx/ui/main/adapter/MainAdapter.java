/*
 * Supplies rows for a list of past-course categories from a main-page response, and routes row
 * clicks to the matching screen. setMainInfo filters the response into byGoneCourses and
 * refreshes, and getCount, getItem and getView then read that list. getView recycles rows through
 * a ViewHolder kept as the row's tag. handleItemClick takes an item, such as one from getItem, and
 * either opens a category course list or, after login and VIP checks, opens a single course.
 */
package com.melnelio.dwjx.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.server.bean.course.req.ReqCourseList;
import com.melnelio.dwjx.server.bean.main.MainInfoBean.ByGoneCourseBean;
import com.melnelio.dwjx.server.bean.main.rsp.RspMain;
import com.melnelio.dwjx.ui.MainActivity;
import com.melnelio.dwjx.ui.course.CourseListActivity;
import com.melnelio.dwjx.ui.course.DownloadActivity;

import java.util.LinkedList;

public class MainAdapter extends BaseAdapter
{
    Context context;
    LayoutInflater inflater;

    LinkedList<ByGoneCourseBean> byGoneCourses = new LinkedList<>();
    /**
     * Format strings are read once from resources. Each must hold a placeholder that accepts the
     * count passed to it in getView.
     */
    String noLearnCountFormat;
    String publishCountFormat;

    public MainAdapter(Context context)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        noLearnCountFormat = context.getResources().getString(R.string.course_no_learn_count);
        publishCountFormat = context.getResources().getString(R.string.course_current_count_publish);
    }

    public void setMainInfo(final RspMain info)
    {
        // A null response keeps the current rows and skips the refresh. A non-null one replaces
        // all rows, and a null bygonecourse then leaves the list empty.
        if (info != null)
        {
            byGoneCourses.clear();

            if (info.bygonecourse != null)
            {
                for (ByGoneCourseBean bean : info.bygonecourse)
                {
                    // Entries with no course data, or with an aid of zero or less, are dropped, so
                    // every kept row has a course that handleItemClick can open.
                    if (bean.course_data != null && bean.course_data.aid > 0)
                    {
                        byGoneCourses.add(bean);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount()
    {
        return byGoneCourses.size();
    }

    @Override
    public Object getItem(final int i)
    {
        // Out-of-range positions yield null, which handleItemClick ignores.
        if (i >= 0  && i < byGoneCourses.size())
        {
            return byGoneCourses.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(final int i)
    {
        // The position doubles as the id, so ids change when setMainInfo reorders or filters rows.
        return i;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent)
    {
        ViewHolder holder;
        View v;

        // A recycled row already carries its holder as a tag from the branch below, so only newly
        // inflated rows pay for the view lookups.
        if (convertView != null)
        {
            holder = (ViewHolder)convertView.getTag();
            v = convertView;
        }
        else
        {
            v = inflater.inflate(R.layout.item_main_listivew, parent, false);
            holder = new ViewHolder(v);
            v.setTag(holder);
        }

        // No bounds check here, so position must lie below getCount.
        ByGoneCourseBean bean = byGoneCourses.get(position);
        holder.courseTypeName.setText(bean.catname);
        holder.courseIntroduce.setText(bean.course_introduce);
        holder.courseIntroduce2.setText(bean.course_introduce2);
        holder.courseCount.setText(String.format(publishCountFormat, bean.allcount));

        // The learn label and the count share one visibility. For nostudycount 3, both show and
        // the count text is formatted with 3. For 0 or less, both are hidden and the count text is
        // left as it was.
        int visibility = View.GONE;
        if (bean.nostudycount > 0)
        {
            visibility = View.VISIBLE;
        }

        if (bean.nostudycount > 0)
        {
            holder.learnCount.setText(String.format(noLearnCountFormat, bean.nostudycount));
        }

        holder.learn.setVisibility(visibility);
        holder.learnCount.setVisibility(visibility);

        // Types 1 to 4 each pick one icon. Any other type leaves the image view as it was.
        if (bean.type == 1)
        {
            holder.coursePic.setImageResource(R.mipmap.main_focus_icon);
        }
        else if (bean.type == 2)
        {
            holder.coursePic.setImageResource(R.mipmap.main_read_icon);
        }
        else if (bean.type == 3)
        {
            holder.coursePic.setImageResource(R.mipmap.main_originality_icon);
        }
        else if (bean.type == 4)
        {
            holder.coursePic.setImageResource(R.mipmap.main_safe_icon);
        }

        return v;
    }

    public void handleItemClick(Object object, int clickType)
    {
        // Anything that is not a ByGoneCourseBean, including null from getItem, is ignored.
        if (object != null && object instanceof ByGoneCourseBean)
        {
            ByGoneCourseBean bean = (ByGoneCourseBean)object;
            // click type 1 opens the category's course list, anything else opens the course itself
            if (clickType == 1)
            {
                ReqCourseList reqCourseList = new ReqCourseList();
                // The request leaves isVipCourse null, sets myCourse to 1 and uses this row's
                // type.
                reqCourseList.isVipCourse = null;
                reqCourseList.myCourse = 1;
                reqCourseList.type = bean.type;
                CourseListActivity.start(context, bean.catname, reqCourseList);
            }
            else if (bean.course_data != null && bean.course_data.aid != 0)
            {
                // The requireLogin gate applies only when the context is a MainActivity. Any
                // other context goes straight to the VIP check.
                if (context == null
                        || !(context instanceof MainActivity)
                        || ((MainActivity) context).requireLogin())
                {
                    // Non-VIP users are stopped only for courses with ispay 1. A VIP user, or a
                    // course with any other ispay value, goes to the download screen with the
                    // course aid.
                    if (!LoginManager.getUserInfo2().isVip() && bean.course_data.ispay == 1)
                    {
                        XLTToast.makeText(context, R.string.course_vip).show();
                    }
                    else
                    {
                        DownloadActivity.start(context, bean.course_data.aid);
                    }
                }
            }
            else
            {
                // Reached for click types other than 1 when the course data is missing or its aid
                // is 0.
                XLTToast.makeText(context, R.string.course_not_exist).show();
            }
        }
    }

    /**
     * Holds one row's child views. getView creates it only for a newly inflated row and stores it
     * as that row's tag.
     */
    static class ViewHolder
    {
        @BindView(R.id.layout_main_course_type)
        LinearLayout courseType;

        @BindView(R.id.tv_main_course_type_name)
        TextView courseTypeName;

        @BindView(R.id.tv_main_learn)
        TextView learn;

        @BindView(R.id.tv_main_learn_count)
        TextView learnCount;

        @BindView(R.id.layout_main_course_content)
        LinearLayout courseContent;

        @BindView(R.id.iv_main_course_pic)
        ImageView coursePic;

        @BindView(R.id.tv_main_course_count)
        TextView courseCount;

        @BindView(R.id.main_course_introduce)
        TextView courseIntroduce;

        @BindView(R.id.main_course_introduce2)
        TextView courseIntroduce2;

        public ViewHolder(View root)
        {
            // Fills the fields through the generated binding class. The returned Unbinder is not
            // kept, so the views stay bound for the holder's life.
            ButterKnife.bind(this, root);
        }
    }
}
