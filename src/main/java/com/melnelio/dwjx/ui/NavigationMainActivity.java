/*
 * onCreate reuses or creates one fragment per tab under a fixed tag, hides them all in one
 * transaction, builds a text tab per title, then shows the saved or first tab and requests member
 * info. After that, tab clicks and two event types all go through selectTab, which keeps
 * currentTab, the visible fragment and the tab colours in step. onMemberInfo copies profile fields
 * into the cached login user.
 */
package com.melnelio.dwjx.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.server.bean.UserInfo;
import com.melnelio.dwjx.holder.MainTabEvent;
import com.melnelio.dwjx.holder.TabSwitchEvent;
import com.melnelio.dwjx.server.UserInfoApi;
import com.melnelio.dwjx.server.bean.user.IntegratedEduBean;
import com.melnelio.dwjx.ui.course.FindCourseFragment;
import com.melnelio.dwjx.ui.custom.CustomMainFragment;
import com.melnelio.dwjx.ui.mime.MineFragment;
import com.melnelio.dwjx.ui.today.PuzzleGameFragment;
import com.melnelio.dwjx.ui.today.TodayMainFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen: a bottom tab bar over the fragments find courses (0), study plan (1), puzzle
 * games (2), custom courses (3), learning (4) and mine (5). All tabs are added hidden once; a
 * tab switch hides the current fragment and shows the chosen one, so each tab gets
 * onHiddenChanged(false) when it is shown.
 */
public class NavigationMainActivity extends BaseCompatActivity {

    private static final String KEY_CURRENT_TAB = "current_tab";

    /**
     * Indexed by tab number; its fixed length of 6 bounds every index selectTab accepts.
     */
    private final Fragment[] fragments = new Fragment[6];
    private TextView[] tabViews;
    /**
     * -1 means no tab is shown yet, so the first selectTab has nothing to hide and no real index
     * can equal it.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_main);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // After recreation the fragment manager brings the fragments back under their tags;
            // reusing them avoids adding a second copy of each tab.
            Fragment fragment = fm.findFragmentByTag(tagOf(i));
            if (fragment == null) {
                fragment = createTab(i);
                ft.add(R.id.fl_nav_container, fragment, tagOf(i));
            }
            // A restored fragment may come back visible, so every tab is hidden here and only
            // selectTab shows one.
            ft.hide(fragment);
            fragments[i] = fragment;
        }
        // Committed transactions run in order, so the show in selectTab's later transaction comes
        // after all the hides in this one.
        ft.commit();

        String[] titles = getResources().getStringArray(R.array.nav_tab_titles);
        LinearLayout tabBar = (LinearLayout) findViewById(R.id.ll_nav_tabs);
        // Has to be filled before selectTab runs below, because selectTab recolours every entry.
        tabViews = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> selectTab(index));
            // Width 0 with weight 1 gives each tab an equal share of the bar.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tabViews[i] = tab;
        }

        // currentTab is still -1 here, so even tab 0 is not skipped as already current; a saved
        // index brings back the tab shown before recreation.
        selectTab(savedInstanceState != null ? savedInstanceState.getInt(KEY_CURRENT_TAB, 0) : 0);

        // Sent on every creation, including recreation.
        UserInfoApi.requestMember(MemberInfoCallback.getInstance());
    }

    private static String tagOf(int index) {
        // Tags stay the same across recreation, e.g. tab 3 is always nav_tab_3, which
        // findFragmentByTag relies on.
        return "nav_tab_" + index;
    }

    private static Fragment createTab(int index) {
        // Any index above 4 falls to default and yields the mine tab; onCreate only asks for 0 to
        // 5.
        switch (index) {
            case 0:
                return FindCourseFragment.newInstance();
            case 1:
                return TodayMainFragment.newInstance();
            case 2:
                return PuzzleGameFragment.newInstance();
            case 3:
                // Tabs 3 and 4 share one fragment class, told apart by the type argument.
                return CustomMainFragment.newInstance(CustomMainFragment.TYPE_CUSTOM);
            case 4:
                return CustomMainFragment.newInstance(CustomMainFragment.TYPE_LEARN);
            default:
                return MineFragment.newInstance();
        }
    }

    /**
     * Shows the fragment of the given tab and hides the one shown before. An index out of range
     * is ignored.
     */
    public void selectTab(int index) {
        // Reselecting the tab already shown is a no-op as well.
        if (index < 0 || index >= fragments.length || index == currentTab) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            ft.hide(fragments[currentTab]);
        }
        ft.show(fragments[index]);
        // Lets a switch go through even after state was saved, for example from an event arriving
        // after onSaveInstanceState, instead of throwing.
        ft.commitAllowingStateLoss();
        currentTab = index;
        // Colours every tab: with index 2 of 6, one tab gets the selected colour and five the
        // normal one.
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(getResources().getColor(
                    i == index ? R.color.uitop_tab_selected : R.color.uitop_tab_normal));
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate so the same tab shows after recreation.
        outState.putInt(KEY_CURRENT_TAB, currentTab);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSwitch(TabSwitchEvent event) {
        // Both event types go through selectTab, so out-of-range and current indexes are ignored
        // in the same way.
        if (event != null) {
            selectTab(event.getTab());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainTab(MainTabEvent event) {
        if (event != null) {
            selectTab(event.getTab());
        }
    }

    /**
     * Member info answer (MemberInfoCallback): the avatar, nickname and VIP flag go into the
     * cached user info.
     */
    static void onMemberInfo(IntegratedEduBean.RspMember rspMember, ApiError error) {
        // Nothing changes on an error or an empty reply; only these three fields are overwritten
        // and the rest of the cached user stays.
        if (error == null && rspMember != null && rspMember.member != null) {
            UserInfo userInfo = LoginManager.getUserInfo2();
            userInfo.avartar = rspMember.member.avartar;
            userInfo.nickname = rspMember.member.nickname;
            userInfo.is_vip = rspMember.member.is_vip;
        }
    }
}
