/*
 * Pager adapter over a fixed list of fragments with optional page titles, where a position indexes
 * both lists in parallel.
 */
package com.melnelio.dwjx.ui.course.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public CommFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles every tab shows an empty string. Once titles are set, the list needs at
        // least as many entries as there are fragments, or higher positions throw.
        return titles == null ? "" : titles.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public List<Fragment> getFragments() {
        // Returns a fresh empty list when none was given, so callers can iterate without a null
        // check.
        return fragments == null ? new ArrayList<>() : fragments;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public List<String> getTitles() {
        return titles;
    }
}
