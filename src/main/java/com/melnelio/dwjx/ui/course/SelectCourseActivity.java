/*
 * Lets the user pick courses and either adds them to the study plan or, when started with custom
 * data, submits them as a custom course for a given week and weekday. The course list sits in
 * CategoryFragment, and the selection views report each toggle through setCourseSelected. The
 * selection is kept in two slots: one main course and a list of further courses. On confirm,
 * collectAidList turns both slots into an aid list. Without custom data the list goes to
 * AdjustCoursePlanActivity. With custom data it is posted to the server, and a success broadcasts
 * PlanChangeEvent and closes the page.
 */
package com.melnelio.dwjx.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.holder.BooleanHolder;
import com.melnelio.dwjx.holder.PlanChangeEvent;
import com.melnelio.dwjx.server.ServerApi;
import com.melnelio.dwjx.server.bean.course.CourseBean;
import com.melnelio.dwjx.server.bean.custom.CustomDataBean;
import com.melnelio.dwjx.server.bean.mine.req.ReqCustomCourse;
import com.melnelio.dwjx.ui.course.adapter.CourseSelectAdapter;
import com.melnelio.dwjx.ui.course.callback.CourseListView;
import com.melnelio.dwjx.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 主课程查找页面
 */
public class SelectCourseActivity extends BaseCompatActivity implements CourseListView {

    /**
     * Intent extra keys read in onCreate.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_CUSTOM_DATA = "custom_data";

    @BindView(R.id.tv_selected)
    TextView mTvSelected;

    private CourseBean selectedCourse;
    private List<CourseBean> selectedCourses = new ArrayList<>();
    /**
     * Non-null only when started through startWithCustomData; it decides which path joinInPlan
     * takes.
     */
    private CustomDataBean customData;

    public static void start(Context context, int type, int position) {
        Intent intent = new Intent(context, SelectCourseActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    public static void startWithCustomData(Context context, CustomDataBean customDataBean) {
        Intent intent = new Intent(context, SelectCourseActivity.class);
        intent.putExtra(EXTRA_CUSTOM_DATA, customDataBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_course);
        customData = getIntent().getParcelableExtra(EXTRA_CUSTOM_DATA);
        int type = getIntent().getIntExtra(EXTRA_TYPE, 1);
        // The position extra becomes the filter level for CategoryFragment and defaults to 0 when
        // the extra is absent.
        int filterLevel = getIntent().getIntExtra(EXTRA_POSITION, 0);
        ActivityUtils.replaceFragmentToActivity(getSupportFragmentManager(),
                CategoryFragment.newInstance(filterLevel), R.id.fl_content);
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_select_course;
    }

    @Override
    protected void handleMenuItem(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_main_cancel) {
            finish();
        }
    }

    @Override
    protected int getNavigationIconRes() {
        return 0;
    }

    @Override
    protected int getMenuRes() {
        return R.menu.menu_cancel;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInsertCourseEvent(BooleanHolder booleanHolder) {
        // Closes the page when a BooleanHolder event arrives with enabled set.
        if (booleanHolder != null && booleanHolder.getEnabled()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the selection kept by the adapter class so that the next opening starts empty.
        CourseSelectAdapter.clearAllSelections();
    }

    @Override
    public void setCourseSelected(CourseBean courseBean, boolean selected) {
        if (selected) {
            if (selectedCourse != null && selectedCourse.equals(courseBean)) {
                selectedCourse = null;
            } else {
                selectedCourse = courseBean;
            }
        } else {
            // contains and remove depend on CourseBean.equals to match the same course.
            if (selectedCourses.contains(courseBean)) {
                selectedCourses.remove(courseBean);
            } else {
                selectedCourses.add(courseBean);
            }
        }
        mTvSelected.setText(getString(R.string.selected_course_count, selectedCourse != null ? 1 : 0, selectedCourses.size()));
    }

    @Override
    public List<CourseBean> getSelectedCourses() {
        return selectedCourses;
    }

    @Override
    public CourseBean getSelectedCourse() {
        return selectedCourse;
    }

    @OnClick(R.id.tv_confirm)
    public void joinInPlan() {

        // At least one course in either slot is needed before anything is opened or sent.
        if (selectedCourse == null && selectedCourses.isEmpty()) {
            showLongToast("请选择课程");
            return;
        }
        if (customData == null) {
            openAdjustPlan();
        } else {
            submitCustomCourse();
        }
    }

    private void openAdjustPlan() {
        AdjustCoursePlanActivity.start(this, collectAidList());
    }

    private void submitCustomCourse() {
        ReqCustomCourse reqCustomCourse = new ReqCustomCourse();
        ArrayList<Long> aidList = collectAidList();
        // setType 4 and the week and weekday come from the custom data the page was started with.
        reqCustomCourse.setType = 4;
        reqCustomCourse.weekId = customData.weekType;
        reqCustomCourse.weekdayId = customData.weekDay;
        reqCustomCourse.aidList = aidList;
        showLoading("正在提交数据...");
        ServerApi.submitCustomCourse(reqCustomCourse, SelectCourseResponseHandler.create(this));
    }

    void onCustomCourseSubmitted(JSONObject object, ApiError error) {
            // The loading dialog closes on both outcomes; a failure shows the server message and
            // keeps the selection for a retry.
            dismissProgressDialog();
            if (error == null) {
                showLongToast("操作成功");
                EventBus.getDefault().post(new PlanChangeEvent(1));
                finish();
            } else {
                showLongToast(error.getMessage());
            }
    }

    /**
     * The main course, if any, comes first, followed by the list courses in the order they were
     * added.
     */
    private ArrayList<Long> collectAidList() {
        ArrayList<Long> aidList = new ArrayList<>();
        if (selectedCourse != null) {
            aidList.add(selectedCourse.getAid());
        }
        for (CourseBean selectedCourse : selectedCourses) {
            aidList.add(selectedCourse.getAid());
        }
        return aidList;
    }
}
