/*
 * Drives the find-courses tab and the category detail screen in Robolectric against a
 * StandInServer that setUp starts with a logged-in member and tearDown stops. The first test opens
 * the tab, waits for categories and the banner, then taps the first category and builds the detail
 * screen from the intent that the tap recorded. The second test restarts the server with an edited
 * seed and checks the detail cover after its image request fails.
 */
package com.melnelio.dwjx.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.NavigationMainActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The find-courses tab: categories and the ad banner load; a category opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class FindCourseTest {

    /**
     * The second test replaces this server, so tearDown stops whichever one is current.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.startWithMember();
        StandIn.login("13800000002", "654321");
    }

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    @Test
    public void categoriesAndBannerLoadAndACategoryOpensItsCourses() {
        NavigationMainActivity main = Robolectric.buildActivity(NavigationMainActivity.class).setup().get();
        main.selectTab(0);
        FindCourseFragment find = (FindCourseFragment) main.getSupportFragmentManager().findFragmentByTag("nav_tab_0");
        // Data arrives asynchronously, so every read below waits first; before the list fills
        // there is no row to fetch.
        StandIn.waitFor(() -> find.adapter.getData().size() > 0);
        Banner banner = find.getView().findViewById(R.id.banner);
        // The banner's first child is read as its ViewPager; its adapter is set only after the
        // banner data arrives.
        StandIn.waitFor(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        assertEquals(1, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        RecyclerView rv = find.mRecyclerView;
        // Adapter positions count header views, so the first category sits at
        // getHeaderLayoutCount(), e.g. position 1 with one header.
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(find.adapter.getHeaderLayoutCount());
        assertEquals("古诗", ((TextView) row.itemView.findViewById(R.id.tv_category)).getText().toString());
        CourseTaps.tap(rv, row.itemView);
        // In Robolectric the tap only records the intent, so the detail screen is built by hand
        // from it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryDetailActivity.class.getName(), next.getComponent().getClassName());
        CategoryDetailActivity detail = Robolectric.buildActivity(CategoryDetailActivity.class, next).setup().get();
        StandIn.waitFor(() -> detail.category != null);
        assertEquals(11L, detail.category.getCatId());
        CategoryDetailFragment courses = (CategoryDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // adapter2 can be null until the fragment creates it, hence the null check before reading
        // its data.
        StandIn.waitFor(() -> courses.adapter2 != null && courses.adapter2.getData().size() == 3);
        // the category's intro page (简介) heads the list
        assertEquals(1, courses.adapter2.getHeaderLayoutCount());
        assertEquals(server.getBaseUrl() + "h5/cat11.html", courses.webView.getUrl());
    }

    @Test
    public void aCategoryCoverThatCannotBeLoadedShowsTheFailedImage() throws Exception {
        // The server from setUp is stopped first, so the restarted one serves the edited seed.
        StandIn.stop(server);
        JsonObject seed = StandIn.seed();
        for (JsonElement category : seed.getAsJsonArray("categories")) {
            if (category.getAsJsonObject().get("catid").getAsLong() == 11) {
                // Only category 11's cover path changes; the rest of the seed is kept.
                category.getAsJsonObject().addProperty("pic", "media/no-such-cover.png");
            }
        }
        server = StandIn.startWithMember(seed, 4102444800L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryDetailActivity.class).putExtra("id", 11L);
        CategoryDetailActivity detail = Robolectric.buildActivity(CategoryDetailActivity.class, intent).setup().get();
        StandIn.waitFor(() -> detail.category != null);
        // The Glide request is read from the view's tag, and the wait ends only once it is marked
        // failed, so the drawable checked next is the one set after the error.
        StandIn.waitFor(() -> ((Request) detail.mIvCover.getTag()).isFailed());
        assertTrue(detail.mIvCover.getDrawable() instanceof BitmapDrawable);
    }
}
