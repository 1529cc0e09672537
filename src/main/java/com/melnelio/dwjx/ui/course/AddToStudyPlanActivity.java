/*
 * Lets the user add a course category to a study plan by choosing a scope and a start date.
 * onCreate reads the category from the intent and requests the per-day study counts. A successful
 * response fills the radio labels and the date picker, where each date carries its planned course
 * count; a failure shows the error view, from which onReload retries. Choosing a scope or a day
 * updates isAll, selectedCount and startDate, and the confirm button submits them with the
 * category id, closing the screen once the server accepts.
 */
package com.melnelio.dwjx.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelio.dwjx.BaseEmptyActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.util.FormatUtil;
import com.melnelio.dwjx.server.CourseApi;
import com.melnelio.dwjx.server.bean.course.CourseCategory;
import com.melnelio.dwjx.server.bean.course.StudyPlan;
import com.melnelio.dwjx.server.bean.course.req.ReqAddStudyPlan;
import com.melnelio.dwjx.server.bean.course.rsp.RspStudyPlan;
import com.melnelio.dwjx.widget.YJDatePicker;
import com.melnelio.dwjx.widget.YJMonthView;

import java.util.List;

import org.json.JSONObject;

public class AddToStudyPlanActivity extends BaseEmptyActivity {
    CourseCategory category;

    /**
     * True when the whole category is chosen and false when only unlearned courses are; it is sent
     * as request.isAll.
     */
    boolean isAll;
    /**
     * Stays null until a current or future day is picked; confirm refuses to submit while it is
     * empty.
     */
    String startDate;
    int selectedCount;

    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;
    @BindView(R.id.date_pick)
    YJDatePicker mDatePick;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_all)
    RadioButton mRbAll;
    @BindView(R.id.rb_not_learn)
    RadioButton mRbNotLearn;

    public static void start(Context context, CourseCategory category) {
        Intent intent = new Intent(context, AddToStudyPlanActivity.class);
        intent.putExtra("param", category);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_to_study_plan);

        // May be null when the activity is started without the extra; showPlanDetails then leaves
        // the screen unfilled.
        category = getIntent().getParcelableExtra("param");

        addEmptyViewToContain(mRlContent);
        loadStudyCountDates();
    }

    private void loadStudyCountDates() {
        showLoadingView();
        CourseApi.getStudyCountDates(AddToStudyPlanCallback.create(this));
    }

    void onStudyCountDates(RspStudyPlan rsp, ApiError error) {
            if (error == null) {
                showContentView();
                showPlanDetails(rsp.getList());
            } else {
                showErrorView();
            }
    }

    private void showPlanDetails(List<StudyPlan> plans) {
        if(category != null) {
            mRbAll.setText(String.format("加入整个主题课程(共%s节)", String.valueOf(category.getCourseCount())));
            mRbNotLearn.setText(String.format("只加入未学过的课程(共%s节)", String.valueOf(category.getStudyCount())));

            mRadioGroup.setOnCheckedChangeListener(StudyPlanRadioGroupListener.create(this));

            // The listener only reacts to later changes, so the scope already checked in the
            // layout is read once here to set the starting values.
            if(mRadioGroup.getCheckedRadioButtonId() == R.id.rb_all) {
                isAll = true;
                selectedCount = category.getCourseCount();
            } else {
                isAll = false;
                selectedCount = category.getStudyCount();
            }

            // The picker is told how many courses the chosen scope covers; onPlanRangeChecked
            // repeats this on every switch.
            mDatePick.setCourseCount(selectedCount);
            mDatePick.setCanSelectedPastDate(false);
            mDatePick.setOnSingleSelectedListener(StudyPlanDatePickListener.create(this));

            if(plans != null && !plans.isEmpty()) {
                for(StudyPlan plan : plans) {
                    // Example: a plan with number 3 labels its publish date "3节".
                    mDatePick.putDescText(plan.getPubDate(), plan.getNumber() + "节");
                }
            }
        }
    }

    void onPlanRangeChecked(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_all) {
                    isAll = true;
                    selectedCount = category.getCourseCount();
                } else {
                    isAll = false;
                    selectedCount = category.getStudyCount();
                }
                mDatePick.setCourseCount(selectedCount);
    }

    void onStartDateSelected(YJMonthView monthView, YJMonthView.DayCell cell) {
                // A past day only shows a toast and leaves the previous startDate unchanged.
                if (cell.isPastDate()) {
                    showLongToast("请选择当前或之后的日期");
                } else {
                    startDate = FormatUtil.getYYMMDD(cell.getYear(), cell.getMonth(), cell.getDay());
                }
    }

    @Override
    public void onReload(View view) {
        loadStudyCountDates();
    }

    @OnClick(R.id.btn_confirm)
    public void clickConfirm() {
        // TextUtils.isEmpty covers both null and "", so nothing is sent before a valid day has
        // been chosen.
        if(!TextUtils.isEmpty(startDate)) {
            ReqAddStudyPlan request = new ReqAddStudyPlan();
            request.catId = category.getCatId();
            request.isAll = isAll;
            request.startDate = startDate;

            // handleStudyPlanResponse dismisses this progress dialog on both success and error.
            showLoading("正在提交中...");
            CourseApi.addStudyPlan(request, AddToStudyPlanResponseListener.create(this));
        } else {
            showLongToast("请选择开始学习日期");
        }
    }

    void handleStudyPlanResponse(JSONObject result, ApiError error) {
                dismissProgressDialog();
                // On success the activity finishes; on error it stays open and shows the server's
                // message so the user can try again.
                if (error == null) {
                    showLongToast("操作成功");
                    finish();
                } else {
                    showLongToast(error.getMessage());
                }
    }

    /**
     * Both the title bar and the cancel button close the screen without submitting.
     */
    @OnClick({R.id.ll_title, R.id.btn_cancel})
    public void clickBack(View view) {
        finish();
    }
}
