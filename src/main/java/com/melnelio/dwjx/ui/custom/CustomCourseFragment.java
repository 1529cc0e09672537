/*
 * Shows a custom study plan for this week and next week, with a grid of week columns, a row of up
 * to five day cells per week and a two-column list of the courses for the selected day.
 * ServerApi.getCourseSetIndex loads the table through one of two callbacks. onTableRsp handles the
 * first load and drives loadingViewHolder, while onRefreshRsp handles swipe and event refreshes.
 * Both end in bindCourseTable, which stores courseTable and fills the views. The shared fields
 * weekType, selectedWeekIndex and listExpanded decide which day the list shows and which cell is
 * highlighted, so updateListHeader and updateWeekBackgrounds are rerun after any of them changes.
 * Resetting the plan and the EventBus events lead to a refetch, while deleting a course updates
 * the counts and the list in place.
 */
package com.melnelio.dwjx.ui.custom;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.BaseCompatFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.base.widget.LoadingViewHolder;
import com.melnelio.dwjx.holder.ChoiceHolder;
import com.melnelio.dwjx.holder.LoginEvent;
import com.melnelio.dwjx.holder.PlanChangeEvent;
import com.melnelio.dwjx.server.ServerApi;
import com.melnelio.dwjx.server.bean.custom.CustomCourseBean;
import com.melnelio.dwjx.server.bean.custom.CustomDataBean;
import com.melnelio.dwjx.server.bean.custom.rsp.RspCustomCourseTable;
import com.melnelio.dwjx.server.bean.mine.req.ReqCustomCourse;
import com.melnelio.dwjx.server.bean.today.TodayCourseBean;
import com.melnelio.dwjx.ui.WebViewActivity;
import com.melnelio.dwjx.ui.course.SelectCourseActivity;
import com.melnelio.dwjx.ui.course.helper.CourseEnterController;
import com.melnelio.dwjx.ui.custom.adapter.CourseDisplayUtil;
import com.melnelio.dwjx.ui.custom.adapter.CustomCourseAdapter;
import com.melnelio.dwjx.ui.custom.adapter.SpacingItemDecoration;
import com.melnelio.dwjx.ui.custom.adapter.TagContainerLayout;
import com.melnelio.dwjx.util.CacheManager;
import com.melnelio.dwjx.util.UIHelper;
import com.melnelio.dwjx.widget.MarqueeTextView;
import com.melnelio.dwjx.widget.dialog.TipsDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 自定义课程
 */

public class CustomCourseFragment extends BaseCustomFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Grid of week columns. onCreateView gives it the column width itemWidth, and
     * renderCourseTable passes it table.list; its getMaxCount() decides how many "第n周" labels are
     * built above it.
     */
    @BindView(R.id.layout_custom_table_week_content)
    TagContainerLayout mCustomCourseTableWeekContent;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_learn_more)
    TextView tvLearnMore;
    @BindView(R.id.tv_vip_pay)
    TextView tvVipPay;
    @BindView(R.id.tv_custom_table_hint)
    MarqueeTextView tvCustomTableHint;
    @BindView(R.id.iv_custom_table_modify)
    ImageView mCustomTableModify;
    @BindView(R.id.iv_custom_table_default)
    ImageView tvCustomTableDefault;

    /**
     * The first four entries of table.studyweekday fill these headers as "周" plus a Chinese
     * numeral; any further entries are not shown here.
     */
    @BindViews({R.id.tv_custom_table_week_1, R.id.tv_custom_table_week_2, R.id.tv_custom_table_week_3, R.id.tv_custom_table_week_4})
    List<TextView> mCustomTableWeeks;
    /**
     * Labels for up to five study days. Clicking any of them opens CustomLearnDayActivity with the
     * current studyweekday list.
     */
    @BindViews({R.id.tv_custom_time_1, R.id.tv_custom_time_2, R.id.tv_custom_time_3, R.id.tv_custom_time_4, R.id.tv_custom_time_5})
    List<TextView> mCustomTimes;

    @BindView(R.id.layout_custom_table_week_number)
    LinearLayout mCustomTableWeekNumbers;

    /**
     * Clickable day cells for this week. Position i matches this_week.get(i) and the views at i in
     * mCurrentWeekCounts and mCurrentWeekNames; onClick maps each id to index 0 to 4 with type 1.
     */
    @BindViews({R.id.layout_current_week_1, R.id.layout_current_week_2, R.id.layout_current_week_3, R.id.layout_current_week_4, R.id.layout_current_week_5})
    List<View> mCurrentWeeks;
    /**
     * Next-week counterparts of mCurrentWeeks; onClick maps them to index 0 to 4 with type 2, and
     * they index into next_week.
     */
    @BindViews({R.id.layout_next_week_1, R.id.layout_next_week_2, R.id.layout_next_week_3, R.id.layout_next_week_4, R.id.layout_next_week_5})
    List<View> mNextWeeks;

    @BindViews({R.id.tv_current_week_count_1, R.id.tv_current_week_count_2, R.id.tv_current_week_count_3, R.id.tv_current_week_count_4, R.id.tv_current_week_count_5})
    List<TextView> mCurrentWeekCounts;
    @BindViews({R.id.tv_next_week_count_1, R.id.tv_next_week_count_2, R.id.tv_next_week_count_3, R.id.tv_next_week_count_4, R.id.tv_next_week_count_5})
    List<TextView> mNextWeekCounts;
    @BindViews({R.id.tv_current_week_name_1, R.id.tv_current_week_name_2, R.id.tv_current_week_name_3, R.id.tv_current_week_name_4, R.id.tv_current_week_name_5})
    List<TextView> mCurrentWeekNames;
    @BindViews({R.id.tv_next_week_name_1, R.id.tv_next_week_name_2, R.id.tv_next_week_name_3, R.id.tv_next_week_name_4, R.id.tv_next_week_name_5})
    List<TextView> mNextWeekNames;
    @BindView(R.id.tv_list_week_hint)
    TextView tvListWeekHint;

    @BindView(R.id.iv_custom_course_hint)
    ImageView ivCustomCourseHint;
    @BindView(R.id.cv_custom_course_hint)
    View cvCustomCourseHint;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    @BindView(R.id.iv_custom_course_add)
    ImageView tvCustomCourseAdd;

    /**
     * These three are not bound by annotation. onCreateView looks up the RecyclerView itself and
     * creates the grid manager and adapter.
     */
    RecyclerView courseRecyclerView;
    CustomCourseAdapter courseAdapter;
    GridLayoutManager gridLayoutManager;

    LayoutInflater inflater;

    /**
     * Width in pixels of one table column, shared by the week grid and the "第n周" labels so that
     * both line up.
     */
    int itemWidth;
    /**
     * -1 means no day is selected yet. bindCourseTable then picks the first day that has courses,
     * or today when loading for the first time, and falls back to 0.
     */
    int selectedWeekIndex = -1;
    /**
     * 1 selects this_week; any other value (onClick passes 2) selects next_week, in getWeekCourse
     * and in every branch that reads it.
     */
    int weekType = 1;

    /**
     * Last table bound by bindCourseTable. It stays null until a response succeeds, and most
     * handlers return early or hide the add button while it is null.
     */
    RspCustomCourseTable courseTable;
    LoadingViewHolder loadingViewHolder;

    int savedAddVisibility = View.GONE;   // 保存“添加课程”按钮收起前的可见状态
    boolean listExpanded = true;          // 保存列表展开/收起的状态
    boolean freeHintShown = false;        // 保存是否显示当周没有安排课程的提示

    BaseCompatActivity baseActivity = null;
    /**
     * One request object reused for every delete. onDeleteCustomCourse overwrites all the fields
     * it uses before removeCourses sends it.
     */
    ReqCustomCourse courseRequest = new ReqCustomCourse();

    CourseEnterController coursePresenter;

    public static BaseCompatFragment createInstance() {
        return new CustomCourseFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so events can reach the fragment outside
        // the span in which its views exist.
        EventBus.getDefault().register(this);
        coursePresenter = new CourseEnterController(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // initialized belongs to the base class; here it only changes from false to true the
            // first time the fragment is shown.
            if (!initialized) {
                initialized = true;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_custom_course, container, false);
        // The base class is given the inflated root rather than the container. The annotated view
        // fields are read right after this call, so it has to run before them.
        super.onCreateView(inflater, rootView, savedInstanceState);

        this.inflater = inflater;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int space = getResources().getDimensionPixelSize(R.dimen.space_3_0);
        // Screen width minus four gaps, split across five columns and truncated to an int. For
        // example, with 1080 px and a 9 px gap, (1080 - 36) / 5 = 208.
        itemWidth = (metrics.widthPixels - space * 4) * 1 / 5;

        courseRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_list);
        // Two columns in the list. The item decoration below is given the same count of 2 in
        // setLeftEdgeRule.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        courseRecyclerView.setLayoutManager(gridLayoutManager);
        courseAdapter = new CustomCourseAdapter(getContext(), metrics.widthPixels, 1);
        courseRecyclerView.setAdapter(courseAdapter);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.space_12_0), getResources().getDimensionPixelSize(R.dimen.space_6_0), 0, 0);
        itemDecoration.setLeftEdgeRule(true, 2);
        courseRecyclerView.addItemDecoration(itemDecoration);
        courseRecyclerView.setHasFixedSize(true);

        mCustomCourseTableWeekContent.setWidth(itemWidth);

        for (View v : mCurrentWeeks) {
            v.setOnClickListener(this);
        }
        for (View v : mNextWeeks) {
            v.setOnClickListener(this);
        }

        mCustomTableModify.setOnClickListener(this);
        tvCustomTableDefault.setOnClickListener(this);

        mSwipeLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // The spinner's end offset is 24 dp converted to pixels for the current density.
        mSwipeLayout.setProgressViewOffset(false, 0, (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics())));
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mSwipeLayout.setOnRefreshListener(this);

        tvCustomCourseAdd.setOnClickListener(this);
        cvCustomCourseHint.setOnClickListener(this);
        tvCustomTableHint.setOnClickListener(this);
        tvLearnMore.setOnClickListener(this);
        tvVipPay.setOnClickListener(this);
        for (TextView v : mCustomTimes) {
            v.setOnClickListener(this);
        }

        // baseActivity stays null when the host is another activity type. In that case every
        // network callback below skips its work, including stopping the spinner.
        if (getActivity() instanceof BaseCompatActivity) {
            baseActivity = (BaseCompatActivity) getActivity();
        }

        // Needs courseAdapter and tvVipPay, so it has to run after the adapter is created above.
        setupAdapter();

        View loadingContainer = rootView.findViewById(R.id.loading_container);
        // The fragment is passed as the click listener. onClick handles the empty_action and
        // btn_reload ids by calling loadCourseTable again.
        loadingViewHolder = new LoadingViewHolder(mSwipeLayout, loadingContainer, this, this);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first load happens here rather than in onCreate because loadCourseTable uses
        // loadingViewHolder, which onCreateView creates.
        loadCourseTable();
    }

    private void setupAdapter() {
        // 列表项操作：1 进入课程，3 删除课程，4 选择课程
        courseAdapter.setListener(CustomCourseFragmentPositionListener.create(this));
        // A vip_end_time above 0 shows the renew label; otherwise the label offers to open a
        // membership. The LoginEvent handler repeats this choice after a login.
        tvVipPay.setText(LoginManager.getUserInfo2().vip_end_time > 0 ? "会员续费" : "开通会员");
    }

    /**
     * Handles list item actions for the day picked by weekType and selectedWeekIndex, so that
     * index must already point at an existing day. Action 1 opens the course when aid > 0, action
     * 3 asks before deleting, and action 4 opens the course picker. Any other action does nothing.
     */
    void onSwapPosition(int action, int position) {
            CustomCourseBean weekCourse;
            if (weekType == 1) {
                weekCourse = courseTable.this_week.get(selectedWeekIndex);
            } else {
                weekCourse = courseTable.next_week.get(selectedWeekIndex);
            }
            CustomDataBean dataBean = new CustomDataBean();
            dataBean.weekType = weekType;
            dataBean.weekDay = weekCourse.weekday;
            dataBean.id = weekCourse.id;
            // A position outside the day's list, such as one left over after a removal, is ignored
            // without any message.
            if (weekCourse.list.size() > position && position >= 0) {
                TodayCourseBean course = weekCourse.list.get(position);
                switch (action) {
                    case 1:
                        if (course.aid > 0L) {
                            enterTodayCourse(course);
                        }
                        break;
                    case 3: {
                        // The confirm button is tied to the course, the day and the position,
                        // which are the values that onDeleteCustomCourse receives.
                        TipsDialog dialog = TipsDialog.newInstance()
                                .setMsg(getString(R.string.main_prompt) + "\n" + getString(R.string.custom_course_is_delete))
                                .setBtnLeftText(getString(R.string.main_cancel))
                                .setBtnRightText(getString(R.string.main_confirm))
                                .setOnClickRightBtnListener(CustomCourseDeleteListener.create(this, course, weekCourse, position));
                        // Shown in a way that tolerates the state already having been saved, so a
                        // late click does not throw.
                        UIHelper.showDialogAllowingStateLoss((AppCompatActivity) getActivity(), dialog, "main_login_dialog");
                        break;
                    }
                    case 4:
                        dataBean.catType = 1;
                        // A published day (ispub == 1) cannot have its courses replaced, so the
                        // picker only opens for unpublished days.
                        if (weekCourse.ispub != 1) {
                            SelectCourseActivity.startWithCustomData(getContext(), dataBean);
                        }
                        break;
                    default:
                        break;
                }
            }
    }

    /**
     * Fills courseRequest with delete type 3, the course id, the week type, the weekday and a
     * single-element aid list. Only an unpublished day is sent to the server; for a published day
     * the request is filled but not submitted.
     */
    void onDeleteCustomCourse(TodayCourseBean course, CustomCourseBean weekCourse, int position, View view) {
                                    courseRequest.setType = 3;
                                    courseRequest.id = course.id;
                                    courseRequest.weekId = weekType;
                                    courseRequest.weekdayId = weekCourse.weekday;
                                    List<Long> aidList = new ArrayList<>();
                                    aidList.add(Long.valueOf(course.aid));
                                    courseRequest.aidList = aidList;
                                    if (weekCourse.ispub != 1) {
                                        removeCourses(position, weekCourse.list);
                                    }
    }

    private void loadCourseTable() {
        // The holder is put into a waiting state before the request; onTableRsp replaces it with a
        // result state.
        loadingViewHolder.showView(View.INVISIBLE);
        ServerApi.getCourseSetIndex(CustomCourseFragmentTableCallback.create(this));
    }

    /**
     * Used only on the first load or a reload. Success binds the table with corrected = true and
     * sets state 3; an error gives state 2, and a missing table with no error gives 1. The null
     * checks skip everything once the views are gone.
     */
    void onTableRsp(RspCustomCourseTable table, ApiError error) {
            if (loadingViewHolder != null && tvCustomTableHint != null) {
                int state = 3;
                if (error == null && table != null) {
                    bindCourseTable(table, true);
                } else {
                    state = error != null ? 2 : 1;
                }
                loadingViewHolder.showView(state);
            }
    }

    /**
     * 请求课程表
     */
    final void fetchCourseTable() {
        // Refresh path. Unlike loadCourseTable, it leaves loadingViewHolder alone and relies on
        // onRefreshRsp to stop the swipe spinner.
        ServerApi.getCourseSetIndex(CustomCourseFragmentRefreshCallback.create(this));
    }

    void onRefreshRsp(RspCustomCourseTable table, ApiError error) {
            if (baseActivity != null) {
                // The spinner is stopped one second later whatever the outcome, so a fast response
                // still shows it briefly. Success binds the table with corrected = false so that
                // the current day selection is kept.
                mSwipeLayout.postDelayed(CustomCourseRefreshTask.create(this), 1000L);
                if (error == null && table != null) {
                    bindCourseTable(table, false);
                } else if (error != null && !TextUtils.isEmpty(error.getMessage()) && baseActivity != null) {
                    XLTToast.makeText(baseActivity, error.getMessage()).show();
                }
            }
    }

    void stopRefreshing() {
        mSwipeLayout.setRefreshing(false);
    }

    /**
     * 渲染总课表
     */
    private void renderCourseTable(RspCustomCourseTable table) {
        // A null view field means the view is not bound, and then nothing is cached or drawn.
        // Otherwise the list and the study days are cached through CacheManager before rendering.
        if (mCustomTableWeekNumbers != null) {
            CacheManager.getInstance().setCustomCourseTable(table.list);
            CacheManager.getInstance().setCustomCourseTableWeekDay(table.studyweekday);

            // Old "第n周" labels are cleared first; without this, each refresh would append another
            // full row.
            mCustomTableWeekNumbers.removeAllViews();
            mCustomCourseTableWeekContent.setCourses(table.list);
            mCustomCourseTableWeekContent.requestLayout();

            if (table.studyweekday != null && table.studyweekday.size() > 0) {
                int size = table.studyweekday.size();
                for (int i = 0; i < size && i < 4; i++) {
                    mCustomTableWeeks.get(i).setText("周" + CourseDisplayUtil.toChineseNumeral(table.studyweekday.get(i)));
                }
            }

            if (table.list != null && table.list.size() != 0) {
                // One label per column. For example, a getMaxCount() of 3 produces "第1周", "第2周"
                // and "第3周", each itemWidth wide to match the grid. An empty or null list produces
                // no labels.
                for (int i = 0; i < mCustomCourseTableWeekContent.getMaxCount(); i++) {
                    View numberView = inflater.inflate(R.layout.fragment_custom_course_item_text, null);
                    TextView tag = (TextView) numberView.findViewById(R.id.tv_custom_table_item_week);
                    tag.setText("第" + (i + 1) + "周");
                    tag.getLayoutParams().width = itemWidth;

                    mCustomTableWeekNumbers.addView(numberView);
                }
            }
        }
    }

    /**
     * 绑定课程列表数据
     */
    private void bindCourseTable(RspCustomCourseTable body, boolean corrected) {
        // A null adapter means onCreateView has not run, and the response is dropped.
        if (courseAdapter != null) {
            courseTable = body;
            renderCourseTable(body);

            // The hint text is always replaced, even with an empty message; the marquee only
            // starts when there is text.
            tvCustomTableHint.setText(body.vip_msg);
            if (!TextUtils.isEmpty(body.vip_msg)) {
                tvCustomTableHint.startMarquee();
            }

            if (body.studyweekday != null && body.studyweekday.size() > 0) {
                int size = body.studyweekday.size();
                for (int i = 0; i < size && i < 5; i++) {
                    mCustomTimes.get(i).setText("周" + CourseDisplayUtil.toChineseNumeral(body.studyweekday.get(i)));
                }
            }

            // Today's weekday value, compared below with each day's weekday field.
            int indexOf = CourseDisplayUtil.getWeekdayIndex();
            if (body.this_week != null && body.this_week.size() > 0) {
                int size = body.this_week.size();
                for (int i = 0; i < size && i < 5; i++) {
                    CustomCourseBean courseBean = body.this_week.get(i);
                    if (courseBean.coursecount > 0) {
                        // The first day with courses fills an empty selection. On the first load,
                        // today's day overrides it if it also has courses. For example, with
                        // this_week counts [0, 2, 1], weekdays [1, 3, 5] and today 5, the index
                        // becomes 1 and then 2. On a refresh the existing selection is kept.
                        if (selectedWeekIndex == -1) {
                            selectedWeekIndex = i;
                        }
                        mCurrentWeekNames.get(i).setTextColor(getResources().getColor(R.color.white));
                        mCurrentWeekNames.get(i).setText(courseBean.coursename);
                        mCurrentWeekCounts.get(i).setText("(" + courseBean.coursecount + ")");
                        if (indexOf == courseBean.weekday && corrected) {
                            selectedWeekIndex = i;
                        }
                    } else {
                        mCurrentWeekNames.get(i).setTextColor(getResources().getColor(R.color.main_text_8080));
                        mCurrentWeekNames.get(i).setText(courseBean.info);
                        mCurrentWeekCounts.get(i).setText("");
                    }
                }
            }

            if (body.next_week != null && body.next_week.size() > 0) {
                int size = body.next_week.size();
                for (int i = 0; i < size && i < 5; i++) {
                    CustomCourseBean courseBean = body.next_week.get(i);
                    if (courseBean.coursecount > 0) {
                        mNextWeekNames.get(i).setTextColor(getResources().getColor(R.color.white));
                        mNextWeekNames.get(i).setText(courseBean.coursename);
                        mNextWeekCounts.get(i).setText("(" + courseBean.coursecount + ")");
                    } else {
                        mNextWeekNames.get(i).setTextColor(getResources().getColor(R.color.main_text_8080));
                        mNextWeekNames.get(i).setText(courseBean.info);
                        mNextWeekCounts.get(i).setText("");
                    }
                }
            }

            // No day in this week has courses, so the first cell is chosen.
            if (selectedWeekIndex == -1) {
                selectedWeekIndex = 0;
            }
            updateListHeader();
            updateWeekBackgrounds(true, weekType, selectedWeekIndex);
        }
    }

    /**
     * The day's course list and the list position go to the callback, which uses them once the
     * server confirms the delete.
     */
    private void removeCourses(int index, List<TodayCourseBean> courseIds) {
        if (baseActivity != null) {
            baseActivity.showLoading(R.string.main_processing);
        }

        ServerApi.submitCustomCourse(courseRequest, CustomCourseFragmentListJsonCallback.create(this, courseIds, index));
    }

    /**
     * Uses the weekType and selectedWeekIndex in effect when the response arrives, not when the
     * request was made. On success it updates the count label, removes the list item, sets
     * coursecount from the list size and redraws the header and backgrounds. On failure it shows
     * the server message.
     */
    void onListJsonRsp(List<TodayCourseBean> courseIds, int index, JSONObject result, ApiError error) {
            if (baseActivity != null) {
                baseActivity.dismissProgressDialog();
                if (error == null && result != null) {
                    if (weekType == 1) {
                        // The list still contains the deleted course at this point, so one is
                        // subtracted. A day with 3 courses shows (2).
                        mCurrentWeekCounts.get(selectedWeekIndex).setText("(" + (courseIds.size() - 1) + ")");
                    } else {
                        mNextWeekCounts.get(selectedWeekIndex).setText("(" + (courseIds.size() - 1) + ")");
                    }
                    courseAdapter.removeItem(index);
                    CustomCourseBean dayCourse = getWeekCourse(weekType, selectedWeekIndex);
                    if (dayCourse != null) {
                        dayCourse.coursecount = courseIds.size();
                        updateListHeader();
                        updateWeekBackgrounds(false, weekType, selectedWeekIndex);
                    }
                } else if (error != null && !TextUtils.isEmpty(error.getMessage()) && baseActivity != null) {
                    XLTToast.makeText(baseActivity, error.getMessage()).show();
                }
            }
    }

    /**
     * Draws the base background of every cell and then highlights the (page, index) cell. It also
     * decides whether the free-course hint card is shown for that day. Cells beyond the fifth, or
     * beyond the list size, are left untouched.
     */
    private void updateWeekBackgrounds(boolean corrected, int page, int index) {
        if (courseTable == null) {
            return;
        }

        CustomCourseBean courseBean;
        CourseDisplayUtil.getWeekdayIndex();
        if (courseTable.this_week != null && courseTable.this_week.size() > 0) {
            int size = courseTable.this_week.size();
            for (int i = 0; i < size && i < 5; i++) {
                courseBean = this.courseTable.this_week.get(i);
                // In this week, a published day with courses uses one image and an unpublished day
                // another; any day without courses uses the no-data image whatever its publish
                // state.
                int resId = courseBean.ispub == 1 ? R.mipmap.custom_published : R.mipmap.custom_unpublish;
                if (courseBean.coursecount == 0) {
                    resId = R.mipmap.custom_no_data;
                }
                mCurrentWeeks.get(i).setBackgroundResource(resId);
            }
        }
        if (this.courseTable.next_week != null && courseTable.next_week.size() > 0) {
            int size = courseTable.next_week.size();
            for (int i = 0; i < size && i < 5; i++) {
                // Next-week days only use the unpublished or the no-data image; their ispub value
                // is not read here.
                int resId = this.courseTable.next_week.get(i).coursecount > 0 ? R.mipmap.custom_unpublish : R.mipmap.custom_no_data;
                mNextWeeks.get(i).setBackgroundResource(resId);
            }
        }

        courseBean = getWeekCourse(page, index);
        // The hint is shown for users who are not VIP when free_course_is_all is 1 and the
        // selected day has no courses. Its visibility copies the list's, so it stays hidden while
        // the list is collapsed. The image depends on whether the membership has expired.
        if (!LoginManager.getUserInfo2().isVip() && courseTable.free_course_is_all == 1 && courseBean != null && courseBean.coursecount == 0) {
            cvCustomCourseHint.setVisibility(courseRecyclerView.getVisibility());
            freeHintShown = true;
            if (LoginManager.getUserInfo2().isVipExpire()) {
                ivCustomCourseHint.setImageResource(R.mipmap.custom_vip_expire);
            } else {
                ivCustomCourseHint.setImageResource(R.mipmap.custom_not_free_course);
            }
        } else {
            freeHintShown = false;
            cvCustomCourseHint.setVisibility(View.GONE);
        }

        // Highlighting only happens while the list is expanded; a collapsed list leaves every cell
        // on its base background. In both branches the cell that gets custom_current replaces the
        // background set above.
        if (listExpanded && selectedWeekIndex >= 0 && selectedWeekIndex < 5) {
            if (weekType == page && selectedWeekIndex == index) {
                if (weekType == 1) {
                    mCurrentWeeks.get(selectedWeekIndex).setBackgroundResource(R.mipmap.custom_current);
                } else {
                    mNextWeeks.get(selectedWeekIndex).setBackgroundResource(R.mipmap.custom_current);
                }
            } else {
                if (page == 1) {
                    mCurrentWeeks.get(index).setBackgroundResource(R.mipmap.custom_current);
                } else {
                    mNextWeeks.get(index).setBackgroundResource(R.mipmap.custom_current);
                }
            }
        }
    }

    /**
     * 恢复默认课表，成功后重新请求课程表
     */
    final void resetCourseTable() {
        // The spinner started here is stopped in onJsonRsp on an error; on success, the delayed
        // task posted by onRefreshRsp stops it.
        mSwipeLayout.setRefreshing(true);
        ServerApi.resetCatPlanList(CustomCourseFragmentJsonCallback.create(this));
    }

    void onJsonRsp(JSONObject result, ApiError error) {
            if (baseActivity != null) {
                // A successful reset refetches through the refresh path so that the new default
                // table replaces the old one.
                if (result != null && error == null) {
                    fetchCourseTable();
                } else if (error != null) {
                    if (!TextUtils.isEmpty(error.getMessage()) && baseActivity != null) {
                        XLTToast.makeText(baseActivity, error.getMessage()).show();
                    }
                    mSwipeLayout.setRefreshing(false);
                }
            }
    }

    @Override
    public void onRefresh() {
        // A refresh before onCreateView, while courseAdapter is still null, does nothing.
        if (courseAdapter != null) {
            fetchCourseTable();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_vip_pay:
            case R.id.cv_custom_course_hint:
                // Both the VIP button and the hint card open the charge page URL from the user
                // info.
                openWebPage(LoginManager.getUserInfo2().charge_h5url);
                break;
            case R.id.tv_learn_more:
                CustomCourseActivity.start(getContext());
                break;
            case R.id.tv_custom_table_hint:
                if (courseTable != null && !TextUtils.isEmpty(courseTable.active_page_url)) {
                    WebViewActivity.startWithUrlAndRefresh(getContext(), courseTable.active_page_url, false);
                }
                break;
            case R.id.tv_custom_time_1:
            case R.id.tv_custom_time_2:
            case R.id.tv_custom_time_3:
            case R.id.tv_custom_time_4:
            case R.id.tv_custom_time_5:
                if (courseTable != null) {
                    CustomLearnDayActivity.start(getContext(), courseTable.studyweekday);
                }
                break;
            case R.id.layout_current_week_1:
                onWeekClicked(v, 0, 1);
                break;
            case R.id.layout_current_week_2:
                onWeekClicked(v, 1, 1);
                break;
            case R.id.layout_current_week_3:
                onWeekClicked(v, 2, 1);
                break;
            case R.id.layout_current_week_4:
                onWeekClicked(v, 3, 1);
                break;
            case R.id.layout_current_week_5:
                onWeekClicked(v, 4, 1);
                break;
            case R.id.layout_next_week_1:
                onWeekClicked(v, 0, 2);
                break;
            case R.id.layout_next_week_2:
                onWeekClicked(v, 1, 2);
                break;
            case R.id.layout_next_week_3:
                onWeekClicked(v, 2, 2);
                break;
            case R.id.layout_next_week_4:
                onWeekClicked(v, 3, 2);
                break;
            case R.id.layout_next_week_5:
                onWeekClicked(v, 4, 2);
                break;
            case R.id.iv_custom_course_add:
                // Adding needs a loaded table to find the selected day's weekday and id. The add
                // button is hidden while courseTable is null, so this return should not normally
                // be reached.
                if (courseTable == null) {
                    return;
                }
                CustomCourseBean bean;
                if (weekType == 1) {
                    bean = courseTable.this_week.get(selectedWeekIndex);
                } else {
                    bean = courseTable.next_week.get(selectedWeekIndex);
                }
                CustomDataBean dataBean = new CustomDataBean();
                dataBean.weekType = weekType;
                dataBean.weekDay = bean.weekday;
                dataBean.id = bean.id;

                SelectCourseActivity.startWithCustomData(getContext(), dataBean);
                break;
            case R.id.iv_custom_table_modify:
                CustomCourseActivity.start(getContext());
                break;
            case R.id.iv_custom_table_default:
                // Asks before resetting. The confirm listener leads to onDialogConfirm, which
                // starts resetCourseTable.
                TipsDialog.newInstance()
                        .setMsg(getString(R.string.main_prompt) + "\n" + getString(R.string.custom_course_table_is_default))
                        .setBtnLeftText(getString(R.string.main_cancel))
                        .setBtnRightText(getString(R.string.main_confirm))
                        .setOnClickRightBtnListener(CustomCourseDialogConfirmListener.create(this))
                        .show(getChildFragmentManager(), "main_login_dialog");
                break;
            case R.id.empty_action:
            case R.id.btn_reload:
                // 重新加载自定义课表
                loadCourseTable();
                break;
        }
    }

    void onDialogConfirm(View view) {
        resetCourseTable();
    }

    /**
     * Clicking the cell that is already selected toggles the list between collapsed and expanded.
     * Clicking another cell selects it and always expands. For example, clicking this week's cell
     * 2 twice selects it and then collapses it, and a third click expands it again.
     */
    private void onWeekClicked(View v, int index, int type) {
        if (this.weekType == type && this.selectedWeekIndex == index) {
            if (this.listExpanded) {
                // The add button's visibility is saved before hiding it, because it depends on the
                // day and must come back unchanged on expand.
                savedAddVisibility = tvCustomCourseAdd.getVisibility();
                listExpanded = false;
                courseRecyclerView.setVisibility(View.GONE);
                tvCustomCourseAdd.setVisibility(View.GONE);
                tvListWeekHint.setVisibility(View.GONE);
                cvCustomCourseHint.setVisibility(View.GONE);
            } else {
                this.listExpanded = true;
                courseRecyclerView.setVisibility(View.VISIBLE);
                tvCustomCourseAdd.setVisibility(savedAddVisibility);
                tvListWeekHint.setVisibility(View.VISIBLE);
                // The hint card only comes back if updateWeekBackgrounds decided to show it for
                // this day before the collapse.
                if (freeHintShown) {
                    cvCustomCourseHint.setVisibility(View.VISIBLE);
                }
                // The scroll is posted so that it runs after the views made visible above have
                // been laid out.
                scrollView.post(CustomCourseClearTask.create(this));
            }
            updateWeekBackgrounds(false, this.weekType, this.selectedWeekIndex);
            return;
        }

        this.listExpanded = true;
        courseRecyclerView.setVisibility(View.VISIBLE);

        tvCustomCourseAdd.setVisibility(View.VISIBLE);
        tvListWeekHint.setVisibility(View.VISIBLE);
        // The selection is changed before updateListHeader and updateWeekBackgrounds run, since
        // both of them read weekType and selectedWeekIndex.
        this.selectedWeekIndex = index;

        this.weekType = type;
        updateListHeader();
        updateWeekBackgrounds(false, type, index);
        this.scrollView.post(CustomCourseSyncTask.create(this));
    }

    void scrollToExpandedList() {
        // This and scrollToSelectedList both scroll to a fixed y of 400 px, whatever the screen or
        // content size.
        scrollView.smoothScrollTo(0, 400);
    }

    void scrollToSelectedList() {
        scrollView.smoothScrollTo(0, 400);
    }

    /**
     * 更新课程列表的顶部显示信息
     */
    private void updateListHeader() {
        // Sets the header to "本周" or "下周", then the selected day's numeral, then "发布". It also
        // decides whether the add button shows and loads the day's courses into the adapter.
        // studyweekday must have an entry at selectedWeekIndex.
        if (courseTable == null) {
            tvCustomCourseAdd.setVisibility(View.GONE);
            tvListWeekHint.setVisibility(View.GONE);
        } else {
            String prefix = weekType == 1 ? "本周" : "下周";
            tvListWeekHint.setText(prefix + CourseDisplayUtil.toChineseNumeral(courseTable.studyweekday.get(selectedWeekIndex)) + "发布");
            CustomCourseBean courseBean = getWeekCourse(weekType, selectedWeekIndex);
            if (courseBean == null) {
                tvCustomCourseAdd.setVisibility(View.GONE);
                courseAdapter.setStatus(selectedWeekIndex);
            } else {
                // Adding is offered only for an unpublished day at index 0 to 3; the fifth cell
                // (index 4) never gets the button.
                boolean show = courseBean.ispub == 1 || selectedWeekIndex >= 4;
                show = !show;
                if (courseBean.coursecount == 0) {
                    // An empty day hides the button when free_course_is_all is 1 and the user is
                    // not VIP, which matches the case where the hint card is shown.
                    if (this.courseTable.free_course_is_all == 1 && !LoginManager.getUserInfo2().isVip()) {
                        show = false;
                    }
                    // 没课程，设置为空状态
                    courseAdapter.setStatus(selectedWeekIndex);
                } else {
                    courseAdapter.setCourseData(courseBean, selectedWeekIndex, weekType);
                }
                tvCustomCourseAdd.setVisibility(show ? View.VISIBLE : View.GONE);
            }

            if (courseRecyclerView.getVisibility() == View.GONE) {
                // 列表收起时，不显示“添加课程”按钮
                tvCustomCourseAdd.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns null when there is no table, when the list for the week is missing or empty, or when
     * weekIndex is past its end. weekIndex must not be negative.
     */
    public CustomCourseBean getWeekCourse(int type, int weekIndex) {
        if (this.courseTable == null) {
            return null;
        }

        CustomCourseBean courseBean = null;
        if (type == 1) {
            if (this.courseTable.this_week != null
                    && this.courseTable.this_week.size() != 0
                    && this.courseTable.this_week.size() > weekIndex) {
                courseBean = this.courseTable.this_week.get(weekIndex);
            }
        } else {
            if (this.courseTable.next_week != null
                    && this.courseTable.next_week.size() != 0
                    && this.courseTable.next_week.size() > weekIndex) {
                courseBean = this.courseTable.next_week.get(weekIndex);
            }
        }
        return courseBean;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChoiceHolder event) {
        // With no table yet there is nothing to select, and the event is dropped without a
        // refetch.
        if (event == null || courseTable == null) {
            return;
        }

        // second = 1, 选择本周的课程
        if (event.getSecond() == 1 || event.getSecond() == 2) {
            List<CustomCourseBean> weekList = null;
            if (event.getSecond() == 1) {
                weekList = courseTable.this_week;
            } else if (event.getSecond() == 2) {
                weekList = courseTable.next_week;
            }
            if (weekList != null) {
                int size = weekList.size();
                for (int i = 0; i < 5 && i < size; i++) {
                    CustomCourseBean courseBean = weekList.get(i);
                    if (courseBean.weekday == event.getThird()) {
                        weekType = event.getSecond();
                        selectedWeekIndex = i;
                        break;
                    }
                }
            }
        }

        // Every event that passes the null check refetches, whatever its second value.
        mSwipeLayout.setRefreshing(true);
        fetchCourseTable();
    }

    /**
     * Takes the same path as a ChoiceHolder event: it is dropped while courseTable is null and
     * otherwise refetches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlanChangeEvent event) {
        // Courses were added to a day from SelectCourseActivity.
        onEventMainThread(new ChoiceHolder(1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        if (event == null || courseAdapter == null) {
            return;
        }

        if (event.isLoggedIn()) {
            if (tvVipPay != null) {
                tvVipPay.setText(LoginManager.getUserInfo2().vip_end_time > 0 ? "会员续费" : "开通会员");
            }
            mSwipeLayout.setRefreshing(true);
            fetchCourseTable();
        }
    }
}
