/*
 * Covers three screens reached from the mine tab. Robolectric only records the intents that clicks
 * fire, so each screen is built by hand from the recorded intent. setUp logs in, builds the home
 * activity, selects the mine tab and settles its requests before any click, and the tests share
 * main and mine. Server state is arranged or read back through server.state().handle, which takes
 * a method name, a session id or null, a JSON request and a one-element String array, and returns
 * JSON.
 */
package com.melnelio.dwjx.ui.mime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.server.bean.mine.BadgeBean;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.NavigationMainActivity;
import com.melnelio.dwjx.ui.WebViewActivity;
import com.melnelio.dwjx.ui.custom.LearnListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** From the mine tab: the badge list, the works list and a work's page, and a suggestion sent from settings. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {

    private StandInServer server;
    private NavigationMainActivity main;
    private MineFragment mine;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login("13800000001", "123456");
        main = Robolectric.buildActivity(NavigationMainActivity.class).setup().get();
        main.selectTab(5);
        mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("nav_tab_5");
        StandIn.settle();
    }

    @After
    public void tearDown() {
        // ButterKnife re-enables clicks (a static flag) from a main-thread post: let it run
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.stop(server);
    }

    @Test
    public void badgeListShowsEarnedBadges() {
        // the user shared the app once, which earns the share badge
        JsonObject share = new JsonObject();
        JsonArray actions = new JsonArray();
        actions.add(90);
        share.add("actiontype", actions);
        // The report is sent to the server directly under the current session, so the badge list
        // fetched afterwards already reflects it.
        server.state().handle("my:report_actiontype30", LoginManager.getLoginResponse().sessid, share, new String[1]);

        mine.getView().findViewById(R.id.ll_my_badge).performClick();
        // Started activities are not launched by Robolectric, so the intent the click recorded is
        // used to build the badge screen.
        MyBadgeListActivity badges = Robolectric.buildActivity(MyBadgeListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Badge data arrives asynchronously, so the test waits until the adapter holds exactly the
        // server's three entries before reading them.
        StandIn.waitFor(() -> badges.adapter.getData().size() == 3);
        BadgeBean shared = badges.adapter.getData().get(2);
        assertEquals("分享达人", shared.getBadgeName());
        // The third entry is the badge the report above earned and carries type 1, while the first
        // entry keeps type 0.
        assertEquals(1, shared.getBadgeType());
        assertEquals(0, badges.adapter.getData().get(0).getBadgeType());
    }

    @Test
    public void workOpensItsPage() {
        mine.getView().findViewById(R.id.ll_my_opus).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("我的作品", intent.getStringExtra("title"));
        LearnListActivity works = Robolectric.buildActivity(LearnListActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) works.findViewById(R.id.rv_list);
        // A single child means the server's one work has been bound. Clicking before then would
        // hit an empty list.
        StandIn.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();

        Intent page = shadowOf(works).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra(WebViewActivity.EXTRA_LOAD_URL);
        // Only the prefix is checked, because the id in the query comes from the server's data.
        assertTrue(url, url.startsWith(server.getBaseUrl() + "contactUs/lookworks.html?id="));
    }

    @Test
    public void suggestionIsSent() {
        // Nothing in the app opens the suggestion screen: it is started as its own start() does.
        SuggestionActivity.start(main);
        SuggestionActivity suggestion = Robolectric.buildActivity(SuggestionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Toolbar toolbar = (Toolbar) suggestion.findViewById(R.id.toolbar);

        // Submitting while the field is still empty must be refused with a toast.
        toolbar.getMenu().performIdentifierAction(R.id.menu_submit, 0);
        assertEquals("意见不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) suggestion.findViewById(R.id.et_content)).setText("希望多一些古诗课");
        toolbar.getMenu().performIdentifierAction(R.id.menu_submit, 0);
        // Waiting for the screen to finish lets the asynchronous submit complete before the toast
        // and the server are checked.
        StandIn.waitFor(suggestion::isFinishing);
        assertEquals("您宝贵的建议我们已收到", ShadowToast.getTextOfLatestToast());
        // The advise list is read without a session, and its first entry must be the message just
        // sent.
        JsonObject sent = server.state().handle("my:advise_list", null, new JsonObject(), new String[1])
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("希望多一些古诗课", sent.get("message").getAsString());
    }
}
