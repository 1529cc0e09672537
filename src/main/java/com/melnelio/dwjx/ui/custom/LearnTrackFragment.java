/*
 * Shows a learning-track screen: up to five course slots for this week and five for last week,
 * plus a two-column grid listing the courses of one selected slot. Table data comes from
 * ServerApi.getStudyFootprint along two paths: a full load (loadData to onTableRsp, which drives
 * the loading holder) and a pull-to-refresh (requestCourseData to onRefreshRsp, which toasts
 * errors). Both paths pass the response to showCourseTable, which stores courseTable and chooses
 * selectedIndex and selectedWeekType; updateWeekHighlights then paints the slot backgrounds from
 * those fields. Slot clicks go through selectWeek, and EventBus events update study marks or
 * trigger a refresh. Loading starts in onCreateView when the loadDataNow argument is set, or
 * otherwise the first time the fragment is unhidden while initialized is false.
 */
package com.melnelio.dwjx.ui.custom;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.melnelio.dwjx.base.ApiConfig;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.base.widget.LoadingViewHolder;
import com.melnelio.dwjx.holder.LoginEvent;
import com.melnelio.dwjx.holder.RecordStats;
import com.melnelio.dwjx.server.ServerApi;
import com.melnelio.dwjx.server.bean.custom.CustomCourseBean;
import com.melnelio.dwjx.server.bean.custom.rsp.RspCustomCourseTable;
import com.melnelio.dwjx.server.bean.today.TodayCourseBean;
import com.melnelio.dwjx.ui.WebViewActivity;
import com.melnelio.dwjx.ui.custom.adapter.CourseDisplayUtil;
import com.melnelio.dwjx.ui.custom.adapter.CustomCourseAdapter;
import com.melnelio.dwjx.ui.custom.adapter.SpacingItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LearnTrackFragment extends BaseCustomFragment implements SwipeRefreshLayout.OnRefreshListener,
		View.OnClickListener {

	/**
	 * Argument key read in onCreate. When the key is absent it defaults to false, so fragments
	 * built with newInstance() wait until they are first shown before loading.
	 */
	private static final String LOAD_DATA_NOW_KEY = "load_data_now";

	public static BaseCompatFragment newInstance() {
		return new LearnTrackFragment();
	}

	/**
	 * Passing true makes onCreateView start loading at once. Passing false behaves like
	 * newInstance().
	 */
	public static BaseCompatFragment newInstanceLoadNow(boolean loadDataNow) {
		LearnTrackFragment fragment = new LearnTrackFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean(LOAD_DATA_NOW_KEY, loadDataNow);
		fragment.setArguments(bundle);
		return fragment;
	}

	private boolean loadDataNow;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The two @Subscribe handlers receive events from here until onDestroy, so they check
		// view-bound fields for null before using them.
		EventBus.getDefault().register(this);
		if (getArguments() != null) {
			loadDataNow = getArguments().getBoolean(LOAD_DATA_NOW_KEY, false);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// initialized is set before loadData runs, so later hide/show toggles do not reload.
		if (!hidden && !initialized) {
			initialized = true;
			loadData();
		}
	}

	/**
	 * Week tags stored in selectedWeekType and passed to the adapter together with the slot index.
	 */
	private static final int THIS_WEEK = 1;
	private static final int LAST_WEEK = 2;
	/**
	 * Stays null unless the host is a BaseCompatActivity. While it is null, onRefreshRsp ignores
	 * responses.
	 */
	BaseCompatActivity activity = null;
	RecyclerView recyclerView;
	CustomCourseAdapter adapter;
	/**
	 * Holds the last successful response and stays null until one arrives. selectWeek,
	 * updateWeekHighlights and the RecordStats handler all read it and return early while it is
	 * null.
	 */
	RspCustomCourseTable courseTable;
	/**
	 * Each list holds exactly five views. Index i matches entry i of studyweekday, this_week or
	 * last_week, and every loop stops at 5, so extra server entries are never shown.
	 */
	@BindViews({R.id.tv_custom_time_1, R.id.tv_custom_time_2, R.id.tv_custom_time_3, R.id.tv_custom_time_4, R.id.tv_custom_time_5})
	List<TextView> mCustomTimes;

	@BindViews({R.id.layout_current_week_1, R.id.layout_current_week_2, R.id.layout_current_week_3,
			R.id.layout_current_week_4, R.id.layout_current_week_5})
	List<View> mCurrentWeeks;

	@BindViews({R.id.tv_current_week_name_1, R.id.tv_current_week_name_2, R.id.tv_current_week_name_3,
			R.id.tv_current_week_name_4, R.id.tv_current_week_name_5})
	List<TextView> mCurrentWeekNames;
	@BindViews({R.id.tv_current_week_count_1, R.id.tv_current_week_count_2, R.id.tv_current_week_count_3,
			R.id.tv_current_week_count_4, R.id.tv_current_week_count_5})
	List<TextView> mCurrentWeekCounts;
	@BindViews({R.id.iv_current_week_complete_1, R.id.iv_current_week_complete_2, R.id.iv_current_week_complete_3,
			R.id.iv_current_week_complete_4, R.id.iv_current_week_complete_5})
	List<ImageView> mCurrentWeekCompletes;

	@BindViews({R.id.layout_last_week_1, R.id.layout_last_week_2, R.id.layout_last_week_3,
			R.id.layout_last_week_4, R.id.layout_last_week_5})
	List<View> mLastWeeks;

	@BindViews({R.id.tv_last_week_name_1, R.id.tv_last_week_name_2, R.id.tv_last_week_name_3,
			R.id.tv_last_week_name_4, R.id.tv_last_week_name_5})
	List<TextView> mLastWeekNames;
	@BindViews({R.id.tv_last_week_count_1, R.id.tv_last_week_count_2, R.id.tv_last_week_count_3,
			R.id.tv_last_week_count_4, R.id.tv_last_week_count_5})
	List<TextView> mLastWeekCounts;
	@BindViews({R.id.iv_last_week_complete_1, R.id.iv_last_week_complete_2, R.id.iv_last_week_complete_3,
			R.id.iv_last_week_complete_4, R.id.iv_last_week_complete_5})
	List<ImageView> mLastWeekCompletes;

	@BindView(R.id.tv_list_week_hint)
	TextView tvListWeekHint;

	@BindView(R.id.layout_view_learn_report)
	LinearLayout mLayoutViewLearnReport;

	LoadingViewHolder loadingViewHolder;
	@BindView(R.id.swipeLayout)
	SwipeRefreshLayout mSwipeLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_learn_track, container, false);

		// Called with the inflated root before any bound view field is used below.
		super.onCreateView(inflater, root, savedInstanceState);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		recyclerView = (RecyclerView) root.findViewById(R.id.rv_list);
		// The span count 2 is repeated in the adapter and in the decoration's edge rule; change
		// all three together.
		recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
		adapter = new CustomCourseAdapter(getContext(), dm.widthPixels, 2);
		recyclerView.setAdapter(adapter);

		SpacingItemDecoration itemDecoration = new SpacingItemDecoration(
				getResources().getDimensionPixelSize(R.dimen.space_12_0),
				getResources().getDimensionPixelSize(R.dimen.space_6_0),
				0, 0);
		itemDecoration.setLeftEdgeRule(true, 2);
		recyclerView.addItemDecoration(itemDecoration);

		for (View weekView : mCurrentWeeks) {
			weekView.setOnClickListener(this);
		}

		for (View weekView : mLastWeeks) {
			weekView.setOnClickListener(this);
		}

		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
		// 设置下拉动画开始位置地下mm,
		mSwipeLayout.setProgressViewOffset(false, 0, (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
		// 设置下拉动画颜色,一旦设置，下拉刷新时动画可以循环多种颜色
		mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_light,
				android.R.color.holo_red_light, android.R.color.holo_orange_light,
				android.R.color.holo_green_light);

		mLayoutViewLearnReport.setOnClickListener(this);
		if (getActivity() instanceof BaseCompatActivity) {
			activity = (BaseCompatActivity) getActivity();
		}

		// Must run after the adapter is created, because it calls adapter.setListener.
		bindAdapterCallbacks();

		View loadingView = root.findViewById(R.id.loading_container);
		// This fragment is passed as click listener. onClick handles empty_action and btn_reload
		// by calling loadData again.
		loadingViewHolder = new LoadingViewHolder(mSwipeLayout, loadingView, this, this);
		if (loadDataNow) {
			loadData();
		}
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void bindAdapterCallbacks() {
		adapter.setListener(LearnTrackPositionListener.create(this));
	}

	/**
	 * Expects courseTable to be loaded and selectedIndex to be a valid index into the selected
	 * week's list. A position past the end of the course list is ignored. Only action 1 does
	 * anything, and it opens the course only when aid is positive.
	 */
	void onSwapPosition(int action, int position) {
			List<TodayCourseBean> list;
			if (selectedWeekType == THIS_WEEK) {
				list = courseTable.this_week.get(selectedIndex).list;
			} else {
				list = courseTable.last_week.get(selectedIndex).list;
			}
			if (list.size() > position) {
				TodayCourseBean bean = list.get(position);
				switch (action) {
					case 1:
						// open the clicked course
						if (bean.aid > 0L) {
							enterTodayCourse(bean);
						}
						break;
					default:
						break;
				}
			}
	}

	private void loadData() {
		// The loading state is shown before the request, and onTableRsp replaces it when the
		// response arrives.
		loadingViewHolder.showView(LoadingViewHolder.STATE_LOADING);
		ServerApi.getStudyFootprint(LearnTrackTableCallback.create(this));
	}

	/**
	 * Response handling: success renders with loadingData true and shows state 3; an error shows
	 * state 2; a null response without an error shows state 1. Nothing happens before the view
	 * exists, because loadingViewHolder is still null.
	 */
	void onTableRsp(RspCustomCourseTable rspCustomCourseTable, ApiError error) {
			if (loadingViewHolder != null) {
				int state = 3;
				if (error == null && rspCustomCourseTable != null) {
					showCourseTable(rspCustomCourseTable, true);
				} else {
					state = error != null ? 2 : 1;
				}
				loadingViewHolder.showView(state);
			}
	}

	/**
	 * Set to the pubdate of the displayed slot and appended as the datetime query parameter of the
	 * report URL. An empty value leaves the parameter off.
	 */
	String publishDate;

	private void requestCourseData() {
		ServerApi.getStudyFootprint(LearnTrackRefreshCallback.create(this));
	}

	void onRefreshRsp(RspCustomCourseTable rspCustomCourseTable, ApiError error) {
			if (activity != null) {
				// The task is posted one second later whatever the outcome. Rendering uses
				// loadingData false, so a refresh never moves the selection to today's slot.
				mSwipeLayout.postDelayed(LearnTrackReloadTask.create(this), 1000L);
				if (error == null && rspCustomCourseTable != null) {
					showCourseTable(rspCustomCourseTable, false);
				} else if (error != null && !TextUtils.isEmpty(error.getMessage())) {
					XLTToast.makeText(activity, error.getMessage()).show();
				}
			}
	}

	/**
	 * -1 means nothing is selected yet. Both fields survive refreshes, so the user's pick is kept
	 * across reloads.
	 */
	int selectedIndex = -1;
	int selectedWeekType = THIS_WEEK;

	final void showCourseTable(RspCustomCourseTable rspCustomCourseTable, boolean loadingData) {
		if (adapter != null) {
			courseTable = rspCustomCourseTable;

			if (rspCustomCourseTable.studyweekday != null && rspCustomCourseTable.studyweekday.size() > 0) {
				int size = rspCustomCourseTable.studyweekday.size();
				int i = 0;
				for (; i < size && i < 5; i++) {
					// Each studyweekday value becomes a label: "周" followed by its Chinese
					// numeral.
					mCustomTimes.get(i).setText("周" + CourseDisplayUtil.toChineseNumeral(rspCustomCourseTable.studyweekday.get(i)));
				}
			}

			CustomCourseBean selectedFirstCourseBean = null;

			CustomCourseBean item;
			int i;
			int size;

			int today = CourseDisplayUtil.getWeekdayIndex();

			if (rspCustomCourseTable.this_week != null && rspCustomCourseTable.this_week.size() > 0) {
				size = rspCustomCourseTable.this_week.size();
				i = 0;
				for (; i < size && i < 5; i++) {
					item = rspCustomCourseTable.this_week.get(i);

					if (item.coursecount > 0) {
						// The first slot with courses becomes the default selection, and a slot
						// matching today's weekday overrides it only on a full load. A
						// pull-to-refresh keeps whatever this-week slot the user picked while it
						// still has courses.
						if (selectedIndex == -1 || (selectedWeekType == THIS_WEEK && selectedIndex < size
								&& rspCustomCourseTable.this_week.get(selectedIndex).coursecount <= 0)) {
							selectedIndex = i;
						}
						mCurrentWeekNames.get(i).setText(item.coursename);
						mCurrentWeekCounts.get(i).setText("(" + item.coursecount + ")");

						// Example: coursecounts [0,3,2], selectedIndex -1, today equal to slot 2's
						// weekday, full load. At i=1 the first non-empty slot sets the index to 1.
						// At i=2 the first rule no longer applies, but the today match sets it to
						// 2. On a refresh it would stay 1.
						if (today == item.weekday && loadingData) {
							selectedIndex = i;
						}
					} else {
						// A slot without courses shows its info text and a blank count.
						mCurrentWeekNames.get(i).setText(item.info);
						mCurrentWeekCounts.get(i).setText("");
					}

					int visible = item.iscomplete == 1 ? View.VISIBLE : View.INVISIBLE;
					mCurrentWeekCompletes.get(i).setVisibility(visible);
				}

				// The bounds check guards against an index kept from an earlier, longer table.
				if (selectedIndex != -1 && selectedIndex < size) {
					selectedFirstCourseBean = rspCustomCourseTable.this_week.get(selectedIndex);
				}
			}

			CustomCourseBean lastWeekFirstCourseBean = null;
			if (rspCustomCourseTable.last_week != null && rspCustomCourseTable.last_week.size() > 0) {
				size = rspCustomCourseTable.last_week.size();
				i = 0;
				for (; i < size && i < 5; i++) {
					item = rspCustomCourseTable.last_week.get(i);

					if (item.coursecount > 0) {
						mLastWeekNames.get(i).setText(item.coursename);
						mLastWeekCounts.get(i).setText("(" + item.coursecount + ")");
					} else {
						mLastWeekNames.get(i).setText(item.info);
						mLastWeekCounts.get(i).setText("");
					}

					int visible = item.iscomplete == 1 ? View.VISIBLE : View.INVISIBLE;
					mLastWeekCompletes.get(i).setVisibility(visible);

				}
				// Takes last week's bean at the same index whatever week is selected, so it can
				// act as a fallback below.
				if (selectedIndex != -1 && selectedIndex < size) {
					lastWeekFirstCourseBean = rspCustomCourseTable.last_week.get(selectedIndex);
				}
			}

			publishDate = "";
			// If this week is selected but has no bean at selectedIndex, last week's bean at that
			// index is shown with the LAST_WEEK tag, and selectedWeekType is left unchanged.
			if (selectedWeekType == THIS_WEEK && selectedFirstCourseBean != null) {
				adapter.setCourseData(selectedFirstCourseBean, selectedIndex, THIS_WEEK);
				publishDate = selectedFirstCourseBean.pubdate;
			} else if (lastWeekFirstCourseBean != null) {
				adapter.setCourseData(lastWeekFirstCourseBean, selectedIndex, LAST_WEEK);
				publishDate = lastWeekFirstCourseBean.pubdate;
			}

			// When no slot has courses, the index falls back to 0 so the highlight still lands on
			// the first slot.
			if (selectedIndex == -1) {
				selectedIndex = 0;
			}

			updateWeekHighlights(loadingData, selectedWeekType, selectedIndex);
		}
	}

	void stopRefreshing() {
		mSwipeLayout.setRefreshing(false);
	}

	@Override
	public void onRefresh() {
		// A refresh gesture before the view is built is ignored.
		if (adapter != null) {
			requestCourseData();
		}
	}

	@Override
	public void onClick(View v) {
		// Slot layouts map to index 0 to 4 within their week. The report button builds BASE_URL +
		// "studyReport/index.html", adding "?datetime=" plus publishDate when it is set.
		switch (v.getId()) {
			case R.id.layout_current_week_1:
				selectWeek(v, 0, THIS_WEEK);
				break;
			case R.id.layout_current_week_2:
				selectWeek(v, 1, THIS_WEEK);
				break;
			case R.id.layout_current_week_3:
				selectWeek(v, 2, THIS_WEEK);
				break;
			case R.id.layout_current_week_4:
				selectWeek(v, 3, THIS_WEEK);
				break;
			case R.id.layout_current_week_5:
				selectWeek(v, 4, THIS_WEEK);
				break;

			case R.id.layout_last_week_1:
				selectWeek(v, 0, LAST_WEEK);
				break;
			case R.id.layout_last_week_2:
				selectWeek(v, 1, LAST_WEEK);
				break;
			case R.id.layout_last_week_3:
				selectWeek(v, 2, LAST_WEEK);
				break;
			case R.id.layout_last_week_4:
				selectWeek(v, 3, LAST_WEEK);
				break;
			case R.id.layout_last_week_5:
				selectWeek(v, 4, LAST_WEEK);
				break;
			case R.id.layout_view_learn_report:
				String url = ApiConfig.BASE_URL + "studyReport/index.html";
				url += TextUtils.isEmpty(publishDate) ? "" : "?datetime=" + publishDate;
				WebViewActivity.startWithUrlAndRefresh(getContext(), url, false);
				break;
			case R.id.empty_action:
			case R.id.btn_reload:
				loadData();
				break;
		}
	}

	/**
	 * Returns without changing anything when: the slot is already selected, no table is loaded,
	 * the index is past the week's list, or the slot has no courses or a null list. The selection
	 * fields are assigned before updateWeekHighlights because that method reads the fields, not
	 * its arguments.
	 */
	private void selectWeek(View view, int index, int type) {
		if (selectedWeekType == type && selectedIndex == index) {
			return;
		}
		if (courseTable == null) {
			return;
		}
		if (type == THIS_WEEK) {
			if (courseTable.this_week != null && courseTable.this_week.size() > 0 && courseTable.this_week.size() > index) {
				if (courseTable.this_week.get(index).coursecount <= 0 || courseTable.this_week.get(index).list == null) {
					return;
				}
				publishDate = courseTable.this_week.get(index).pubdate;
				adapter.setCourseDataWithMode(courseTable.this_week.get(index), index, type);
			} else {
				return;
			}
		} else {
			if (courseTable.last_week != null && courseTable.last_week.size() > 0 && courseTable.last_week.size() > index) {
				if (courseTable.last_week.get(index).coursecount <= 0 || courseTable.last_week.get(index).list == null) {
					return;
				}
				publishDate = courseTable.last_week.get(index).pubdate;
				adapter.setCourseDataWithMode(courseTable.last_week.get(index), index, type);
			} else {
				return;
			}
		}

		selectedWeekType = type;
		selectedIndex = index;

		updateWeekHighlights(false, type, index);
	}

	/**
	 * 更新高亮的选择状态
	 */
	private void updateWeekHighlights(boolean firstLoad, int type, int index) {
		if (courseTable != null) {
			// This local only holds the label "本周" or "上周"; the actual selection type is read
			// through this.
			String selectedWeekType = this.selectedWeekType == THIS_WEEK ? "本周" : "上周";
			// The hint takes its weekday from studyweekday at the selected slot, so it is set only
			// when that list has at least selectedIndex + 1 entries.
			if (courseTable.studyweekday != null && selectedIndex < courseTable.studyweekday.size()) {
				tvListWeekHint.setText(selectedWeekType + CourseDisplayUtil.toChineseNumeral(courseTable.studyweekday.get(selectedIndex)) + "发布");
			}
			CustomCourseBean item;
			int i;
			int size;
			if (courseTable.this_week != null && courseTable.this_week.size() > 0) {
				i = 0;
				size = courseTable.this_week.size();
				for (; i < size && i < 5; i++) {
					item = courseTable.this_week.get(i);

					// A this-week slot gets the published or unpublished background from ispub,
					// and a coursecount of 0 overrides both with the no-data background. Last-week
					// slots depend on coursecount alone.
					int resId = item.ispub == 1 ? R.mipmap.custom_published : R.mipmap.custom_unpublish;
					if (item.coursecount == 0) {
						resId = R.mipmap.custom_no_data;
					}

					mCurrentWeeks.get(i).setBackgroundResource(resId);
				}
			}

			if (courseTable.last_week != null && courseTable.last_week.size() > 0) {
				i = 0;
				size = courseTable.last_week.size();
				for (; i < size && i < 5; i++) {
					item = courseTable.last_week.get(i);

					int resId = item.coursecount > 0 ? R.mipmap.custom_published : R.mipmap.custom_no_data;

					mLastWeeks.get(i).setBackgroundResource(resId);
				}
			}

			// Paints the selected slot last so its background overrides the one set above. An
			// index of 5 or more is never highlighted.
			if (selectedIndex >= 0 && selectedIndex < 5) {
				if (this.selectedWeekType == THIS_WEEK) {
					mCurrentWeeks.get(selectedIndex).setBackgroundResource(R.mipmap.custom_current);
				} else {
					mLastWeeks.get(selectedIndex).setBackgroundResource(R.mipmap.custom_current);
				}
			}
		}
	}

	/**
	 * Marks the course whose aid equals stats.getTimestamp() as studied. This week is scanned
	 * first, and last week only when no match was found. In each slot with courses, the studied
	 * items are counted. For example, a list of 3 with 2 already studied plus the matched one
	 * gives 3 == size, so the slot is marked complete and its tick is shown. The scan stops after
	 * the slot holding the match. The adapter is told only when that slot is the one currently
	 * shown.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(RecordStats stats) {
		if (stats != null && adapter != null && courseTable != null) {
			boolean appendStudied = false;

			if (courseTable.this_week != null) {
				int size = courseTable.this_week.size();
				for (int i = 0; i < 5 && i < size; i++) {
					CustomCourseBean course = courseTable.this_week.get(i);
					if (course.coursecount == 0 || course.list == null) continue;

					int studyCount = 0;
					for (TodayCourseBean item : course.list) {
						if (item.aid == stats.getTimestamp()) {
							item.isstudy = 1;
							studyCount++;
							appendStudied = true;
						} else {
							if (item.isstudy == 1) {
								studyCount++;
							}
						}
					}

					// This check also runs for slots scanned before the match, so a slot whose
					// items were all already studied is marked complete too.
					if (studyCount > 0 && studyCount == course.list.size()) {
						course.iscomplete = 1;
						mCurrentWeekCompletes.get(i).setVisibility(View.VISIBLE);
					}

					if (appendStudied) {
						if (selectedWeekType == THIS_WEEK && selectedIndex == i) {
							adapter.markStudied(stats.getTimestamp());
						}
						break;
					}
				}
			}

			if (!appendStudied && courseTable.last_week != null) {
				int size = courseTable.last_week.size();
				for (int i = 0; i < 5 && i < size; i++) {
					CustomCourseBean course = courseTable.last_week.get(i);
					if (course.coursecount == 0 || course.list == null) continue;

					int studyCount = 0;
					for (TodayCourseBean item : course.list) {
						if (item.aid == stats.getTimestamp()) {
							item.isstudy = 1;
							studyCount++;
							appendStudied = true;
						} else {
							if (item.isstudy == 1) {
								studyCount++;
							}
						}
					}

					if (studyCount > 0 && studyCount == course.list.size()) {
						course.iscomplete = 1;
						mLastWeekCompletes.get(i).setVisibility(View.VISIBLE);
					}

					if (appendStudied) {
						if (selectedWeekType == LAST_WEEK && selectedIndex == i) {
							adapter.markStudied(stats.getTimestamp());
						}
						break;
					}
				}
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LoginEvent event) {
		// Ignored before the view is created, and ignored on logout. After login it refreshes only
		// once the fragment has been initialized, showing the swipe spinner while it loads.
		if (event != null && loadingViewHolder != null) {
			if (event.isLoggedIn() && initialized) {
				mSwipeLayout.setRefreshing(true);
				requestCourseData();
			}
		}
	}
}
