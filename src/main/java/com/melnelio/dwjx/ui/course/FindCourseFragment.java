/*
 * Shows a pull-to-refresh list of course categories under an ad banner header, and lets VIP users
 * add a category to their study plan. fetchPage requests categories and reloads the banner, and
 * onCategoriesLoaded tags the rows with alternating layout types before passing them back to the
 * paging base class. Tapping a row opens the category detail. Tapping its plan button checks VIP
 * status, asks for confirmation in a dialog and posts the add request. onStudyPlanAdded then shows
 * a tip, refreshes the list and posts a PriorityState event. The fragment stays registered on
 * EventBus from onCreate to onDestroy, so an active PriorityState from anywhere calls
 * refreshCourses.
 */
package com.melnelio.dwjx.ui.course;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.BaseCompatFragment;
import com.melnelio.dwjx.BasePagingFragment;
import com.melnelio.dwjx.LsgApplication;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.holder.PriorityState;
import com.melnelio.dwjx.holder.TabSwitchEvent;
import com.melnelio.dwjx.server.CourseApi;
import com.melnelio.dwjx.server.bean.course.CourseCategory;
import com.melnelio.dwjx.server.bean.course.req.ReqAddStudyPlan;
import com.melnelio.dwjx.server.bean.course.req.ReqCourseCategory;
import com.melnelio.dwjx.server.bean.main.ShareData;
import com.melnelio.dwjx.ui.SocialActivity;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;
import com.melnelio.dwjx.ui.course.helper.AdBannerHelper;
import com.melnelio.dwjx.ui.course.helper.CourseEnterController;
import com.melnelio.dwjx.ui.course.helper.TipsDialogs;
import com.melnelio.dwjx.ui.custom.adapter.SpacingItemDecoration;
import com.melnelio.dwjx.ui.pay.PayAliWxWithoutOrderActivity;
import com.melnelio.dwjx.util.UIHelper;
import com.melnelio.dwjx.widget.dialog.TipsDialog;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FindCourseFragment extends BasePagingFragment<CourseCategory> {
	@BindView(R.id.swipe_refresh)
	SwipeRefreshLayout mSwipeRefresh;
	@BindView(R.id.rv)
	RecyclerView mRecyclerView;

	private Banner bannerView;
	private CourseEnterController bannerController;
	/**
	 * Puts type and position into the argument bundle. newInstance creates the fragment with no
	 * arguments at all.
	 */
	@Deprecated
	public static BaseCompatFragment createWithTypeAndPosition(int type, int position) {
		FindCourseFragment fragment = new FindCourseFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		bundle.putInt("position", position);
		fragment.setArguments(bundle);
		return fragment;
	}

	public static BaseCompatFragment newInstance() {
		return new FindCourseFragment();
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// fetchPage ignores page and size, so every page request returns the same list; turning
		// off load-more stops that list from being appended again.
		loadMoreEnabled = false;
		// Registration lasts from here until onDestroy, so onRefreshEvent can fire at any point in
		// that span.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host context must be a BaseCompatActivity or this cast throws; activity is later
		// used for the loading indicator and for showing dialogs.
		activity = (BaseCompatActivity)context;
		// Created before the view exists because createHeaderView and fetchPage both pass it to
		// the banner loader.
		bannerController = new CourseEnterController(this);
		}

	BaseCompatActivity activity;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_main_course, container, false);
		super.onCreateView(inflater, root, savedInstanceState);
		return root;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupList(mRecyclerView, mSwipeRefresh, new CategoryAdapter());
		mRecyclerView.addOnItemTouchListener(new OnItemClickListener(){
			@Override
			public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
				CourseCategory category = (CourseCategory) adapter.getData().get(position);
				if(category != null)
					CategoryDetailActivity.start(getContext(), category.getCatId());
			}

			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				final CourseCategory category = (CourseCategory) adapter.getData().get(position);
				// A non-VIP user never reaches the confirm dialog: they get a toast, and after
				// 2000 ms a runnable built from this fragment is posted on the list.
				if(!LoginManager.getUserInfo2().isVip())
				{
					showShortToast(getString(R.string.become_vip_tips));
					mRecyclerView.postDelayed (FindCourseRefreshRunnable.create(FindCourseFragment.this), 2000);
				}
				else if ((category.getStatus()==1||category.getStatus()==4)) {
					// The dialog is built once and reused, but its right-button listener is
					// replaced on each click so that it carries the category just tapped.
					if(confirmDialog==null)
						confirmDialog= TipsDialog.newInstance().setMsg(getString(R.string.add_to_study_plan_confirm_tips));
					confirmDialog.setOnClickRightBtnListener(FindCourseCategoryRightClickListener.create(FindCourseFragment.this, category));
					UIHelper.showDialogAllowingStateLoss(activity,confirmDialog,"confirm_tips");
				}
			}
		});
		adapter.addHeaderView(createHeaderView());
		SpacingItemDecoration space = new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.space_15_0), 0, 0, 0);
		space.setTopEdgeRule(true, adapter.getHeaderLayoutCount() + 1);
		mRecyclerView.addItemDecoration(space);
	}

	void openPayPage() {
		PayAliWxWithoutOrderActivity.start(getContext());
	}

	/**
	 * The clicked view is ignored; confirming simply starts the add request for the captured
	 * category.
	 */
	void onConfirmAddToPlan(CourseCategory category, View v) {
		addToStudyPlan(category);
	}

			void addToStudyPlan(CourseCategory category) {
				// The loading indicator shown here is dismissed in onStudyPlanAdded on both the
				// success path and the error path.
				activity.showLoading("提交数据中...");
				CourseApi.addStudyPlan(new ReqAddStudyPlan(category.getCatId()), FindCourseJsonResponseHandler.create(this));
			}

	/**
	 * A null error means success; any non-null error only shows its message as a toast, leaving
	 * the list and the plan state untouched.
	 */
	void onStudyPlanAdded(JSONObject result, ApiError error) {
					activity.dismissProgressDialog();
					if (error == null) {
						// Built once on the first success and reused for later successes.
						if (addedToPlanDialog == null)
							addedToPlanDialog = TipsDialogs.createAddedToPlanDialog()
									.setOnClickRightBtnListener(FindCourseDialogConfirmListener.getInstance());
						UIHelper.showDialogAllowingStateLoss(activity, addedToPlanDialog, "tips");
						// Reloads the list so that the row's button shows the category's new
						// status.
						refreshCourses();
						EventBus.getDefault().post(new PriorityState(false, 3));
					} else {
						showShortToast(error.getMessage());
					}
	}

	/**
	 * Static, and the view is ignored; it only posts TabSwitchEvent(1) for whichever subscriber
	 * handles tab changes.
	 */
	static void postTabSwitch(View v) {
		EventBus.getDefault().post(new TabSwitchEvent(1));
	}
	TipsDialog addedToPlanDialog;
	TipsDialog confirmDialog;

	private View createHeaderView() {
		View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_find_course, null);
		bannerView = (Banner) headerView.findViewById(R.id.banner);
		AdBannerHelper.setupImageLoader(bannerView);
		// The banner is loaded here and again in every fetchPage, so each refresh also reloads the
		// ads.
		AdBannerHelper.loadBannerAds(bannerView, 2, bannerController);
		return headerView;
	}

	@Override
	public void fetchPage(int page, int size, ResponseCallback<List<CourseCategory>> cb) {
		// Neither page nor size is sent in the request; the page number only travels to the
		// handler, so that onCategoriesLoaded knows which page arrived.
		CourseApi.getCourseCategories(new ReqCourseCategory(0), FindCourseListResponseHandler.create(this, cb, page));
		AdBannerHelper.loadBannerAds(bannerView, 2, bannerController);
	}

	void onCategoriesLoaded(ResponseCallback<List<CourseCategory>> cb, int page, List<CourseCategory> list, ApiError error) {
			// Only a successful first page gets its layout types assigned. The callback is always
			// invoked, with the error when there is one.
			if (error == null && page == 1)
				appendItems(list);
			cb.onResponse(list, error);
	}

	/**
	 * 这个函数是为了满足UI的错位摆放的需求
	 */
	private void appendItems(List<CourseCategory> list) {
		// A null or empty list is left as is. Otherwise items alternate by position: for a list of
		// 3, indices 0, 1 and 2 get types 1, 2 and 1.
		if (list == null || list.isEmpty()) return;
		for (int i = 0; i < list.size(); i++) {
			CourseCategory item = list.get(i);

			if ((i + 1) % 2 == 0)
				item.setType(2);
			else
				item.setType(1);
		}
	}

	@OnClick(R.id.iv_share)
	public void clickShare() {
		ShareData data = new ShareData(6, getResources().getString(R.string.app_name), "");
		SocialActivity.startShare(getContext(), data);
	}

	/**
	 * Binds each category row from an initially empty list; the private constructor means only
	 * this fragment creates it.
	 */
	static class CategoryAdapter extends BaseQuickAdapter<CourseCategory, CourseViewHolder> {

		private CategoryAdapter(){
			super(R.layout.item_category,new ArrayList<CourseCategory>());
		}

		@Override
		protected void convert(CourseViewHolder helper, CourseCategory item) {
			bindCategory(helper, item);
		}

		protected void bindCategory(CourseViewHolder helper, CourseCategory item) {
			// A fixed locale keeps the course-count text the same whatever the device language is,
			// for example "共12节" for 12 courses.
			helper.setText(R.id.tv_total_course, String.format(Locale.CHINA, "共%d节", item.getCourseCount()));
			helper.setText(R.id.tv_category, item.getShortName());
			helper.setText(R.id.tv_title, item.getShortMemo());
			// The label badge is shown only when labelId is above 0, yet the label text is set in
			// every case.
			helper.setVisible(R.id.fl_mark_content, item.getLabelId() > 0);
			helper.setText(R.id.tv_mark, item.getLabelName());
			bindPlanButton(helper, item);
			// Uses the application context, so the image load is not tied to this fragment. The
			// first mipmap shows while loading and the second one shows if loading fails.
			Glide.with(LsgApplication.getAppContext()).load(item.getCoverUrl())
					.placeholder(R.mipmap.load_course_cover)
					.error(R.mipmap.load_course_cover_failed)
					.into((ImageView) helper.getView(R.id.iv_bg));
		}

		private void bindPlanButton(CourseViewHolder helper, CourseCategory item) {
			TextView tvStudyPlan = helper.getView(R.id.tv_plan);
			// Registering the child click makes taps on this button reach onItemChildClick, even
			// when the button ends up hidden.
			helper.addOnClickListener(R.id.tv_plan);
			// Rows are recycled, so each case sets visibility, text, colour, background and icon
			// again. Case 3 shows progress, for example studyCount 2 of courseCount 10 gives "学习中
			// 2/10".
			switch(item.getStatus()){

			case 1:{
				tvStudyPlan.setVisibility(View.VISIBLE);
				tvStudyPlan.setText("加入学习计划");
				tvStudyPlan.setTextColor(mContext.getResources().getColor(R.color.main_text_39bbfb));
				tvStudyPlan.setBackgroundResource(R.drawable.bg_corner_39bbfb_shape);
				tvStudyPlan.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.add_study_plan_icon), null, null, null);

			}break;

			case 2: {
				tvStudyPlan.setVisibility(View.VISIBLE);
				tvStudyPlan.setText("计划中未开始");
				tvStudyPlan.setTextColor(mContext.getResources().getColor(R.color.main_text_74b84a));
				tvStudyPlan.setBackgroundResource(R.drawable.bg_corner_74b84a_shape);
				tvStudyPlan.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.course_lock_icon), null, null, null);

			} break;
			case 3: {
				tvStudyPlan.setVisibility(View.VISIBLE);
				tvStudyPlan.setText("学习中 " + item.getStudyCount() + "/" + item.getCourseCount());
				tvStudyPlan.setTextColor(mContext.getResources().getColor(R.color.main_text_74b84a));
				tvStudyPlan.setBackgroundResource(R.drawable.bg_corner_74b84a_shape);
				tvStudyPlan.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.studing_icon), null, null, null);

			} break;

			case 4:{
				tvStudyPlan.setVisibility(View.VISIBLE);
				tvStudyPlan.setText("再次加入计划");
				tvStudyPlan.setTextColor(mContext.getResources().getColor(R.color.main_text_39bbfb));
				tvStudyPlan.setBackgroundResource(R.drawable.bg_corner_39bbfb_shape);
				tvStudyPlan.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.add_study_plan_icon), null, null, null);
				break;
			}

			default:
				// Any status outside 1 to 4 hides the button.
				helper.setVisible(R.id.tv_plan,false);
				break;
			}
		}
	}

	/**
	 * Delivered on the main thread. A null event is ignored, and only an active event triggers a
	 * reload.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshEvent(PriorityState event){
		if(event==null)return;
		if(event.getActive())
			refreshCourses();
	}
	final void refreshCourses(){
		// Turns on the spinner first, so a refresh started in code looks the same as a user pull
		// before the base class reloads.
		mSwipeRefresh.setRefreshing(true);
		onRefresh();
	}
}
