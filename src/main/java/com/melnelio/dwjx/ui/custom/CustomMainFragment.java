/*
 * Tab host that shows one of two sets of child fragments according to type: three course tabs for
 * TYPE_CUSTOM and two learning tabs otherwise. initTabs adds every child to fl_container hidden,
 * and switchTab then hides the current child and shows the chosen one, tracked by currentTab. The
 * first time the fragment becomes visible, tab 0 is shown. A two-step guide overlay appears once,
 * the first time the third tab opens; each tap on a guide image moves it on a step.
 */
package com.melnelio.dwjx.ui.custom;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.melnelio.dwjx.BaseCompatFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.util.Preference;
import com.melnelio.dwjx.server.bean.main.ShareData;
import com.melnelio.dwjx.ui.SocialActivity;
import com.melnelio.dwjx.ui.course.CourseOtherCategoryFragment;

import java.util.ArrayList;

public class CustomMainFragment extends BaseCompatFragment {

    public static final int TYPE_CUSTOM = 1;
    public static final int TYPE_LEARN = 2;

    private int type;
    /**
     * Index of the visible child, needed so the next switch can hide it.
     */
    private int currentTab;
    /**
     * Indexes must line up with the title array used for the same type.
     */
    private ArrayList<BaseCompatFragment> fragments = new ArrayList<>();
    private String[] customTabTitles = new String[]{"免费试看", "了解更多", "专属定制"};
    private String[] learnTabTitles = new String[]{"学习成就", "近两周"};
    FragmentManager childFragmentManager;

    @BindView(R.id.iv_guide_custom_course_1)
    ImageView ivGuideCustomCourse1;
    @BindView(R.id.iv_guide_custom_course_2)
    ImageView ivGuideCustomCourse2;


    /**
     * type is also kept in the arguments so it survives recreation. It must be set before
     * onCreateView builds the tabs.
     */
    public static Fragment newInstance(int type) {
        CustomMainFragment fragment = new CustomMainFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to the field when the argument is absent, so a value set by newInstance
            // is kept either way.
            type = getArguments().getInt("type", type);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_custom_main, container, false);

        // super is handed the inflated view, and the guide image fields and segmentTabLayout are
        // used right after, so they must be bound by the end of this call.
        super.onCreateView(inflater, view, savedInstanceState);
        // The first guide hides itself and shows the second; the second only hides itself.
        ivGuideCustomCourse1.setOnClickListener(CustomMainFirstClickListener.create(this));
        ivGuideCustomCourse2.setOnClickListener(CustomMainSecondClickListener.create(this));
        initTabs();
        return view;
    }

    void onFirstGuideClick(View v) {
            ivGuideCustomCourse1.setVisibility(View.GONE);
            ivGuideCustomCourse2.setVisibility(View.VISIBLE);
    }

    void onSecondGuideClick(View v) {
        ivGuideCustomCourse2.setVisibility(View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Uses the inherited initialized flag so that only the first reveal selects tab 0.
        if (!hidden && !initialized) {
            initialized = true;
            switchTab(0);
        }
    }

    private void initTabs() {
        segmentTabLayout.setVisibility(View.VISIBLE);

        String[] titles;
        // Any type other than TYPE_CUSTOM, including TYPE_LEARN, gets the learning titles.
        if (type == TYPE_CUSTOM) {
            titles = customTabTitles;
        } else {
            titles = learnTabTitles;
        }

        // This branch must test the same condition as the title choice, so there are 3 fragments
        // for 3 titles or 2 for 2.
        if (type == TYPE_CUSTOM) {
            fragments.add(CourseOtherCategoryFragment.newInstance(0));
            fragments.add(LearnMoreFragment.newInstance("knowMore/index.html"));
            fragments.add(CustomCourseFragment.createInstance());
        } else {
            fragments.add(LearnResultFragment.newInstance());
            fragments.add(LearnTrackFragment.newInstance());
        }
        childFragmentManager = getChildFragmentManager();
        FragmentTransaction ft = childFragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            // Every child is created up front and hidden, so switching tabs only toggles
            // visibility and keeps each child's state.
            ft.add(R.id.fl_container, fragment).hide(fragment);
        }
        ft.commit();

        segmentTabLayout.setTabData(titles);
        currentTab = 0;
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * position must be below fragments.size(). Position 2, the third course tab, shows the first
     * guide image only while the preference flag is set, and the flag is cleared at once so the
     * guide appears one time only.
     */
    private void switchTab(int position) {
        //显示定制课程的引导

        if (position == 2 && Preference.getInstance().getCustomCourseGuide()) {
            Preference.getInstance().setCustomCourseGuide(false);
            ivGuideCustomCourse1.setVisibility(View.VISIBLE);
        }

        // When position equals currentTab, hide and show act on the same fragment, which stays
        // visible.
        FragmentTransaction ft = childFragmentManager.beginTransaction();
        ft.hide(fragments.get(currentTab));
        ft.show(fragments.get(position));
        ft.commit();
        currentTab = position;
    }

    @Override
    public int getTitleRes() {
        // Returns 0, the value this fragment reports as its title resource.
        return 0;
    }

    @OnClick(R.id.iv_share)
    public void clickShare() {
        // Passes the app name string and an empty string as share content.
        ShareData data = new ShareData(6, getResources().getString(R.string.app_name), "");
        SocialActivity.startShare(getContext(), data);
    }
}
