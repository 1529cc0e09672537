/*
 * Checks that the invited-friends screen pages its list. setUp starts a StandInServer and logs in.
 * The test then seeds 21 guest accounts, each redeeming the code XM1001 straight through the
 * server state, and opens the screen from tab 5 of NavigationMainActivity. The first load shows 20
 * rows, and scrolling to the end loads the 21st. tearDown drains the main looper before stopping
 * the server.
 */
package com.melnelio.dwjx.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.NavigationMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The invited friends list from the mine tab, paging through 21 friends who used the user's code. */
@RunWith(RobolectricTestRunner.class)
public class InvitedFriendTest {

    /**
     * Created in setUp and stopped in tearDown, so seeded guests and redemptions never carry into
     * another test.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        // ButterKnife re-enables clicks (a static flag) from a main-thread post: let it run
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.stop(server);
    }

    @Test
    public void invitedFriendsPageThroughTheFriends() {
        // 21 guests take a coupon with the user's invitation code
        for (int i = 0; i < 21; i++) {
            JsonObject guest = new JsonObject();
            guest.addProperty("username", "guest" + i);
            String[] session = new String[1];
            // handle writes the new guest's session into the one-element array, and that session
            // is what redeems the code on the next call.
            server.state().handle("user:touristslogin", null, guest, session);
            JsonObject code = new JsonObject();
            code.addProperty("invicode", "XM1001");
            server.state().handle("my:getcoupon_by_invicode", session[0], code, new String[1]);
        }
        // Built only after seeding, so its first request already sees all 21 redemptions.
        NavigationMainActivity main = Robolectric.buildActivity(NavigationMainActivity.class).setup().get();
        main.selectTab(5);
        main.getSupportFragmentManager().findFragmentByTag("nav_tab_5").getView().findViewById(R.id.tv_my_share).performClick();
        // Robolectric only records the intent the click started, so it is replayed here into a
        // newly built InvitedFriendActivity.
        InvitedFriendActivity friends = Robolectric.buildActivity(InvitedFriendActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The first load brings 20 rows while the title already counts all 21, so the last friend
        // can only arrive with a further load.
        StandIn.waitFor(() -> friends.adapter.getData().size() == 20);
        assertEquals("共邀请到 21 位好友", ((TextView) friends.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("XM1001", friends.adapter.getData().get(0).getInvitedCode());

        RecyclerView list = (RecyclerView) friends.findViewById(R.id.rv_list);
        // Scrolling to the last loaded row is what asks for the next page. The wait then requires
        // the 21st row, whose number is 21.
        list.scrollToPosition(friends.adapter.getItemCount() - 1);
        StandIn.waitFor(() -> friends.adapter.getData().size() == 21);
        assertEquals(21, friends.adapter.getData().get(20).number);
    }
}
