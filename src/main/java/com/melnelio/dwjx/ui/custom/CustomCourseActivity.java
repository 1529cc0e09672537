/*
 * Shows the course plan as a draggable week-by-week table and uploads the new order. onCreate
 * sizes the columns and calls loadCourseTable, which uses the cached plan and study weekdays when
 * both are non-empty and otherwise requests them from the server; onCourseTableLoaded applies such
 * a reply. setupTable fills the table, up to four weekday headers and one label per week, and
 * onCourseTableSaved handles the reply to saveCourseTable.
 */
package com.melnelio.dwjx.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.base.widget.LoadingViewHolder;
import com.melnelio.dwjx.holder.ChoiceHolder;
import com.melnelio.dwjx.server.ServerApi;
import com.melnelio.dwjx.server.bean.custom.CustomCourseTableBean;
import com.melnelio.dwjx.server.bean.custom.rsp.RspCustomCourseTable;
import com.melnelio.dwjx.ui.custom.adapter.CourseDisplayUtil;
import com.melnelio.dwjx.ui.custom.adapter.TagContainerLayout;
import com.melnelio.dwjx.util.CacheManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomCourseActivity extends BaseCompatActivity implements View.OnClickListener {

    @BindView(R.id.tv_custom_ok)
    TextView tvCustomOk;
    @BindView(R.id.layout_custom_table_week_number)
    LinearLayout mCustomTableWeekNumbers;
    @BindView(R.id.layout_custom_table_week_content)
    TagContainerLayout mCustomCourseTableWeekContent;
    /**
     * Pixel width of one week column, given both to the table and to each week label so the two
     * line up.
     */
    int columnWidth;
    int screenHeight;
    ArrayList<Integer> studyWeekdays;
    @BindViews({R.id.tv_custom_table_week_1, R.id.tv_custom_table_week_2, R.id.tv_custom_table_week_3, R.id.tv_custom_table_week_4})
    List<TextView> mCustomTableWeeks;
    /**
     * Number of week labels now in mCustomTableWeekNumbers; setupTable sets it and
     * onWeekCountChanged shifts it by the difference it applies.
     */
    int maxCount;
    ArrayList<CustomCourseTableBean> courseTable;
    LoadingViewHolder loadingHolder;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CustomCourseActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_course);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int space = getResources().getDimensionPixelSize(R.dimen.space_3_0);
        // Four spacings come off the screen width and the rest is split in five with integer
        // division: 1080 px wide with 30 px spacing gives (1080 - 120) / 5 = 192.
        columnWidth = (dm.widthPixels - 4 * space) * 1 / 5;
        titleTextView.setText("总课程编排表");
        // The plan is reordered by dragging here, then saved with tv_custom_ok.
        mCustomCourseTableWeekContent.setDragEnable(true);
        // Drag and width are set before loadCourseTable because, with cached data, setupTable runs
        // inside that call.
        mCustomCourseTableWeekContent.setWidth(columnWidth);
        View loadingView = findViewById(R.id.loading_container);
        View contentView = findViewById(R.id.scrollView);
        loadingHolder = new LoadingViewHolder(contentView, loadingView, this,this);
        loadCourseTable();
    }

    private void loadCourseTable() {
        studyWeekdays = CacheManager.getInstance().getCustomCourseTableWeekDay();
        courseTable = CacheManager.getInstance().getCustomCourseTable();
        // If either cached list is null or empty, both are fetched again instead of mixing cached
        // and server data.
        if (courseTable == null || courseTable.size() == 0 || studyWeekdays == null || studyWeekdays.size() == 0) {
            ServerApi.getCatPlanList(CustomCourseActivityTableCallback.create(this));
        } else {
            setupTable();
        }
    }

    static void onCourseTableLoaded(CustomCourseActivity activity, RspCustomCourseTable rsp, ApiError error) {
        if (activity.loadingHolder != null) {
            // State 3 for a full reply, 2 for an error (message toasted when non-empty), 1 for an
            // error-free reply whose list or weekdays are null or empty.
            int state = 3;
            if (error == null && rsp != null && rsp.list != null && rsp.list.size() > 0 && rsp.studyweekday != null
                    && rsp.studyweekday.size() > 0) {
                activity.courseTable = rsp.list;
                activity.studyWeekdays = rsp.studyweekday;
                activity.setupTable();
            } else if (error != null) {
                state = 2;
                if (!TextUtils.isEmpty(error.getMessage())) {
                    XLTToast.makeText(activity, error.getMessage()).show();
                }
            } else {
                state = 1;
            }
            activity.loadingHolder.showView(state);
        }
    }

    final void setupTable() {
        // The save button gets its listener only here, so saving is impossible until a table is
        // set up.
        tvCustomOk.setOnClickListener(this);
        // Old week labels are removed first so a reload does not add a second set.
        mCustomTableWeekNumbers.removeAllViews();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int statusIconWidth = (int) Math.ceil(25 * dm.density);
        int commonTabHeight = getResources().getDimensionPixelOffset(R.dimen.width_32);
        screenHeight = dm.heightPixels - getResources().getDimensionPixelSize(R.dimen.action_bar_height) - statusIconWidth - commonTabHeight;
        mCustomCourseTableWeekContent.setScreenHeight(screenHeight);
        mCustomCourseTableWeekContent.setCourses(courseTable);
        for (int i = 0, count = studyWeekdays.size(); i < count; i++) {
            // Only four header views exist, so weekdays after the fourth get no header; with
            // fewer, the remaining headers keep their previous text.
            if (i < 4) {
                mCustomTableWeeks.get(i).setText("周" + CourseDisplayUtil.toChineseNumeral(studyWeekdays.get(i)));
            }
        }
        maxCount = mCustomCourseTableWeekContent.getMaxCount();
        for (int i = 0; i < maxCount; i++) {
            View view = getLayoutInflater().inflate(R.layout.fragment_custom_course_item_text, null);
            TextView tvCustomTableItemWeek = (TextView) view.findViewById(R.id.tv_custom_table_item_week);
            tvCustomTableItemWeek.setText("第" + (i + 1) + "周");
            tvCustomTableItemWeek.getLayoutParams().width = columnWidth;
            mCustomTableWeekNumbers.addView(view);
        }

        mCustomCourseTableWeekContent.setOnCustomCourseClickListener(CustomCourseActivityPositionListener.create(this));
    }

    // Adds or removes week labels so that their number follows the table's new week count.
    static void onWeekCountChanged(CustomCourseActivity activity, int position, int newCount) {
        // With maxCount 5, newCount 7 gives diff 2 and adds labels 6 and 7; newCount 3 gives diff
        // -2 and removes the last two. Either way maxCount ends at newCount.
        int diff = newCount - activity.maxCount;
        int abs = Math.abs(diff);
        for (int i = 0; i < abs; i++) {
            if (diff < 0) {
                activity.mCustomTableWeekNumbers.removeViewAt(activity.mCustomTableWeekNumbers.getChildCount() - 1);
            } else {
                View view = activity.getLayoutInflater().inflate(R.layout.fragment_custom_course_item_text, null);
                TextView tvCustomTableItemWeek = (TextView) view.findViewById(R.id.tv_custom_table_item_week);
                tvCustomTableItemWeek.setText("第" + (i + 1 + activity.maxCount) + "周");
                tvCustomTableItemWeek.getLayoutParams().width = activity.columnWidth;
                activity.mCustomTableWeekNumbers.addView(view);
            }
        }
        activity.maxCount += diff;
    }

    public void saveCourseTable() {
        ArrayList<CustomCourseTableBean> catList = mCustomCourseTableWeekContent.getSaveData();
        // An empty save list only shows a toast asking to drag first; nothing is sent and no
        // progress dialog opens.
        if (catList == null || catList.size() == 0) {
            XLTToast.makeText(this, "请先拖拽排序").show();
            return;
        }
        showLoading(R.string.main_processing);
        ServerApi.setCatPlanList(catList, CustomCourseActivityJsonCallback.create(this));
    }

    static void onCourseTableSaved(CustomCourseActivity activity, JSONObject result, ApiError error) {
        // This field is null once the view binding's unbind has run, so a late reply is ignored,
        // dialog dismissal included.
        if (activity.mCustomCourseTableWeekContent != null) {
            activity.dismissProgressDialog();
            // Success needs a result and no error; an error with an empty message, or a null
            // result alone, just closes the dialog and keeps the screen open.
            if (result != null && error == null) {
                // ChoiceHolder(1), a plain refresh of the timetable, is handed on before the screen
                // closes.
                org.greenrobot.eventbus.EventBus.getDefault().post(new ChoiceHolder(1));
                activity.finish();
            } else if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                XLTToast.makeText(activity, error.getMessage()).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_custom_ok:
                saveCourseTable();
                break;
            // Both retry actions rerun loadCourseTable, which checks the cache again before asking
            // the server.
            case R.id.btn_reload:
            case R.id.empty_action:
                loadCourseTable();
                break;
        }
    }

}
