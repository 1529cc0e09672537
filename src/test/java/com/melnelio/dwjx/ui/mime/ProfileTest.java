/*
 * Walks from the mine tab through settings to the profile screen in setUp, keeping the
 * MineInfoActivity controller in info so its lifecycle can be driven by hand. edit opens the
 * modify screen, then pauses and stops the profile while it is covered. It fills and submits the
 * form, waits for the modify screen to finish, then restarts and resumes the profile so it shows
 * the new data. member() reads the saved record straight from the server for comparison. mine is
 * kept so the test can check that the tab's name changed too.
 */
package com.melnelio.dwjx.ui.mime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.NavigationMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The profile (mine tab -> settings -> my info): view it and edit name, age and gender. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private StandInServer server;
    private MineFragment mine;
    private ActivityController<MineInfoActivity> info;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login("13800000001", "123456");

        NavigationMainActivity main = Robolectric.buildActivity(NavigationMainActivity.class).setup().get();
        main.selectTab(5);
        mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("nav_tab_5");
        // The settings icon is tapped only after the tab shows its grade, which means its first
        // answers have arrived.
        StandIn.waitFor(() -> mine.mTvGrade.getText().length() > 0);
        mine.getView().findViewById(R.id.iv_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.ll_mine_info).performClick();
        // Ends in setup() without get() to keep the controller, which edit needs in order to
        // pause, stop and restart the profile.
        info = Robolectric.buildActivity(MineInfoActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
    }

    @After
    public void tearDown() {
        // ButterKnife re-enables clicks (a static flag) from a main-thread post: let it run
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.stop(server);
    }

    private String text(int id) {
        return ((TextView) info.get().findViewById(id)).getText().toString();
    }

    /** Opens the edit screen from the profile, fills it, submits and comes back once it closes. */
    private void edit(String name, String age, int genderButton) {
        info.get().findViewById(R.id.tv_modify).performClick();
        ModifyMineInfoActivity modify = Robolectric.buildActivity(ModifyMineInfoActivity.class,
                shadowOf(info.get()).getNextStartedActivity()).setup().get();
        // Pausing and stopping here mirror the profile being covered by the modify screen, so the
        // later restart().resume() runs the callbacks that refresh it.
        info.pause().stop();
        ((EditText) modify.findViewById(R.id.et_name)).setText(name);
        ((EditText) modify.findViewById(R.id.et_age)).setText(age);
        // genderButton is the id of the radio button to click, either R.id.rb_male or
        // R.id.rb_female.
        modify.findViewById(genderButton).performClick();
        modify.findViewById(R.id.btn_submit).performClick();
        // The submit is asynchronous, and the test waits for the modify screen to finish before it
        // brings the profile back.
        StandIn.waitFor(modify::isFinishing);
        info.restart().resume();
    }

    private JsonObject member() {
        return server.state().handle("user:userinfo", LoginManager.getLoginResponse().sessid, new JsonObject(),
                new String[1]).getAsJsonObject("member");
    }

    @Test
    public void profileShowsAndSavesNameAgeAndGender() {
        assertEquals("小明", text(R.id.tv_name));
        assertEquals("男", text(R.id.tv_gender));
        assertEquals("6", text(R.id.tv_age));
        assertEquals("13800000001", text(R.id.tv_user_name));

        edit("明明", "8", R.id.rb_female);
        assertEquals("明明", text(R.id.tv_name));
        assertEquals("女", text(R.id.tv_gender));
        assertEquals("8", text(R.id.tv_age));
        assertEquals("明明", member().get("realname").getAsString());
        assertEquals(8, member().get("age").getAsInt());
        // Choosing rb_female is stored as gender 2 on the server.
        assertEquals(2, member().get("gender").getAsInt());
        // the mine tab heard of the change
        assertEquals("明明", ((TextView) mine.getView().findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void emptyNameKeepsTheNameAndSavesTheRest() {
        edit("", "9", R.id.rb_male);
        assertEquals("小明", text(R.id.tv_name));
        assertEquals("9", text(R.id.tv_age));
        // The server record also keeps the old realname, so the empty name is not saved as a
        // blank.
        assertEquals("小明", member().get("realname").getAsString());
        assertEquals(9, member().get("age").getAsInt());
    }
}
