/*
 * Helpers that open a home-tab segment the way a user would and give views a size. open builds
 * NavigationMainActivity, taps the bottom tab and then the segment, and settles after each tap so
 * the fragment transactions commit. segment finds the tab fragment by the tag "nav_tab_" + tab and
 * the segment by its position among the tab's child fragments. layout measures and lays out a view
 * at a fixed 1080x1920.
 */
package com.melnelio.dwjx.ui.custom;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.ui.NavigationMainActivity;

import org.robolectric.Robolectric;

/** Test support: logs a seed user in and opens a segment of a home tab as the user would. */
public final class Home {

    private Home() {
    }

    /** Starts the home screen, taps the bottom tab then its segment; answers the segment's view. */
    public static View open(NavigationMainActivity[] home, int tab, int segment) {
        // Handed back through the caller's array because the return value is the segment's view.
        home[0] = Robolectric.buildActivity(NavigationMainActivity.class).setup().get();
        ((ViewGroup) home[0].findViewById(R.id.ll_nav_tabs)).getChildAt(tab).performClick();
        StandIn.settle();
        // The tab fragment exists under this tag only after the settle above has committed it.
        Fragment main = home[0].getSupportFragmentManager().findFragmentByTag("nav_tab_" + tab);
        ((ViewGroup) main.getView().findViewById(R.id.segment_tab_layout)).getChildAt(segment).performClick();
        StandIn.settle();
        return segment(home[0], tab, segment).getView();
    }

    /** The segment's fragment inside the tab. */
    public static Fragment segment(NavigationMainActivity home, int tab, int segment) {
        // Relies on the tab's child fragments being listed in segment order; the index is used as
        // a position, not a tag.
        return home.getSupportFragmentManager().findFragmentByTag("nav_tab_" + tab)
                .getChildFragmentManager().getFragments().get(segment);
    }

    /**
     * Robolectric does not lay views out by itself; a fixed exact size gives children positions
     * and makes RecyclerViews bind their rows.
     */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
