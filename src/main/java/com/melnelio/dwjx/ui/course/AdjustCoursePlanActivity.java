/*
 * Shows this week's and next week's course table so the user can choose where a list of courses is
 * inserted. onCreate takes the course ids from the intent and requests the table. The response
 * fills four weekday headers and up to four cells per row, then posts delayed tasks so cell
 * heights can be matched once the rows are measured. Tapping a cell opens a confirmation dialog;
 * confirming sends the ids with that cell's week and weekday, and on success the screen posts
 * events on the default EventBus and closes.
 */
package com.melnelio.dwjx.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;

import com.melnelio.dwjx.BaseEmptyActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.holder.BooleanHolder;
import com.melnelio.dwjx.holder.ChoiceHolder;
import com.melnelio.dwjx.server.ServerApi;
import com.melnelio.dwjx.server.bean.custom.CustomCourseBean;
import com.melnelio.dwjx.server.bean.custom.rsp.RspCustomCourseTable;
import com.melnelio.dwjx.server.bean.mine.req.ReqCustomCourse;
import com.melnelio.dwjx.widget.dialog.TipsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AdjustCoursePlanActivity extends BaseEmptyActivity {
    public static final String COURSE_IDS_KEY = "course_ids";

    /**
     * Created on the first cell tap and reused for later taps.
     */
    TipsDialog tipsDialog;
    List<Long> courseIds;
    /**
     * A single request object reused for every submission; onJsonResponse reads its weekId and
     * weekdayId after the server replies.
     */
    ReqCustomCourse request = new ReqCustomCourse();

    @BindView(R.id.tr_this_week)
    TableRow mTrThisWeek;
    @BindView(R.id.tr_next_week)
    TableRow mTrNextWeek;

    public static void start(Context context, ArrayList<Long> courseIds) {
        Intent intent = new Intent(context, AdjustCoursePlanActivity.class);
        intent.putExtra(COURSE_IDS_KEY, courseIds);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_join_to_plan);

        // Unchecked cast: start stores an ArrayList<Long> under this key, which is Serializable.
        courseIds = (List<Long>) getIntent().getSerializableExtra(COURSE_IDS_KEY);

        addEmptyViewToContain(findViewById(R.id.ll_container));
        loadCourseTable();
    }

    private void loadCourseTable() {
        showLoadingView();
        ServerApi.getCourseSetIndex(AdjustCoursePlanResponseListener.create(this));
    }

    void onCourseTableResponse(RspCustomCourseTable table, ApiError error) {
            // The bound rows are null after unbind, so a response that arrives after the views are
            // released is ignored.
            if (mTrThisWeek != null) {
                if (error == null) {
                    // Headers are only rewritten when at least four weekdays come back; otherwise
                    // the layout's own header text stays.
                    if (table.studyweekday != null && table.studyweekday.size() >= 4) {
                        ((TextView) findViewById(R.id.week_day_1)).setText(formatWeekday(table.studyweekday.get(0)));
                        ((TextView) findViewById(R.id.week_day_2)).setText(formatWeekday(table.studyweekday.get(1)));
                        ((TextView) findViewById(R.id.week_day_3)).setText(formatWeekday(table.studyweekday.get(2)));
                        ((TextView) findViewById(R.id.week_day_4)).setText(formatWeekday(table.studyweekday.get(3)));
                    }
                    // Each row takes at most four cells, one per header; with six entries for this
                    // week, only indices 0 to 3 are shown.
                    for (int i = 0; i < table.this_week.size() && i < 4; i++) {
                        CustomCourseBean bean = table.this_week.get(i);
                        mTrThisWeek.addView(createCourseCell(bean, true));
                    }
                    for (int i = 0; i < table.next_week.size() && i < 4; i++) {
                        CustomCourseBean bean = table.next_week.get(i);
                        mTrNextWeek.addView(createCourseCell(bean, false));
                    }
                    // Equalize cell heights once the rows have been measured
                    mTrThisWeek.postDelayed(AdjustCoursePlanRefreshTask.create(this), 100L);
                    mTrNextWeek.postDelayed(AdjustCoursePlanReloadTask.create(this), 100L);
                    showContentView();
                } else {
                    showErrorView();
                }
            }
    }

    void alignThisWeekRow() {
        adjustRowHeight(mTrThisWeek);
    }

    void alignNextWeekRow() {
        adjustRowHeight(mTrNextWeek);
    }

    /**
     * Maps 1 to 7 onto the weekday names, e.g. 3 gives "周三"; any other number leaves only the
     * prefix "周".
     */
    private String formatWeekday(Integer weekday) {
        StringBuilder builder = new StringBuilder("周");
        switch (weekday) {
            case 1:
                builder.append("一");
                break;
            case 2:
                builder.append("二");
                break;
            case 3:
                builder.append("三");
                break;
            case 4:
                builder.append("四");
                break;
            case 5:
                builder.append("五");
                break;
            case 6:
                builder.append("六");
                break;
            case 7:
                builder.append("日");
                break;
        }

        return builder.toString();
    }

    /**
     * Gives every cell the row's measured height so all cells in the row match, which only works
     * after measurement and hence needs the delayed call. The cast holds because TableRow's layout
     * params extend LinearLayout.LayoutParams.
     */
    private void adjustRowHeight(TableRow row) {
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
            params.height = row.getMeasuredHeight();

            child.setLayoutParams(params);
        }
    }

    @NonNull
    private LinearLayout createCourseCell(CustomCourseBean bean, boolean isThisWeek) {
        // Inflated with the this-week row as parent only to get row layout params; attachToRoot is
        // false, so the caller adds the cell to either row.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(AdjustCoursePlanActivity.this).inflate(R.layout.join_to_plan_table_cell, mTrThisWeek, false);
        final TextView nameView = (TextView) layout.findViewById(R.id.tv_name);
        final TextView countView = (TextView) layout.findViewById(R.id.tv_count);

        nameView.setText(bean.coursename);
        // Example: a course count of 5 shows "(5)" under the name.
        countView.setText(String.format(Locale.CHINA, "(%d)", bean.coursecount));

        // A cell whose ispub is 1 is disabled, so taps on it do not reach the click listener set
        // below.
        if (bean.ispub == 1) {
            layout.setEnabled(false);
        }

        layout.setOnClickListener(AdjustCoursePlanClickListener.create(this, isThisWeek, bean));

        return layout;
    }

    void onPlanClick(boolean isThisWeek, CustomCourseBean bean, View v) {
            if (tipsDialog == null) {
                tipsDialog = new TipsDialog();
                tipsDialog.setMsg("是否确定插入课程表？当天以后的课程将往后顺延");
            }
            // The listener is replaced on every tap so the dialog acts on the most recently tapped
            // cell.
            tipsDialog.setOnClickRightBtnListener(AdjustCoursePlanRightButtonListener.create(this, isThisWeek, bean));
            tipsDialog.show(getSupportFragmentManager(), "tips_dialog");
    }

    void onRightButtonClick(boolean isThisWeek, CustomCourseBean bean, View btn) {
                showLoading("正在提交数据...");
                // The course ids from the intent go into the request with set type 4; week 1 is
                // this week and week 2 is next week, and the weekday is the tapped cell's.
                request.aidList = courseIds;
                request.setType = 4;
                request.weekId = isThisWeek ? 1 : 2;
                request.weekdayId = bean.weekday;
                ServerApi.submitCustomCourse(request, AdjustCoursePlanJsonResponseListener.create(this));
    }

    void onJsonResponse(JSONObject result, ApiError error) {
                    if (error == null) {
                        showLongToast("操作成功");
                        // Subscribers first receive a BooleanHolder(true), then a ChoiceHolder
                        // carrying the chosen week and weekday.
                        EventBus.getDefault().post(new BooleanHolder(true));
                        if (request != null) {
                            EventBus.getDefault().post(new ChoiceHolder(1, request.weekId, request.weekdayId));
                        }
                        finish();
                    } else {
                        showLongToast(error.getMessage());
                    }
                    // Runs after both outcomes, including after finish on success.
                    dismissProgressDialog();
    }

    @Override
    public void onReload(View view) {
        loadCourseTable();
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_join_to_plan;
    }
}
