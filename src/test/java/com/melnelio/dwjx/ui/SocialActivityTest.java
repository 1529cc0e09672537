/*
 * Checks SocialActivity when it is started through startShare with a course's ShareData. share()
 * builds a plain host activity, lets startShare record an intent, and builds the sheet from that
 * intent. It keeps the controller so tearDown can destroy the sheet. shares() reads "sharenum"
 * straight from the server state's "my:mypage" handler with the current session, so the report is
 * checked on the server rather than in the UI. Only the first test logs in; the second runs with
 * no login and expects the error toast and a closed sheet.
 */
package com.melnelio.dwjx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.server.bean.main.ShareData;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The share sheet: a share code from the server, WeChat and QQ absent, and the report once WeChat says shared. */
@RunWith(RobolectricTestRunner.class)
public class SocialActivityTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        app = RuntimeEnvironment.getApplication();
        // Drops any login kept in memory by an earlier test, so the test without a login truly has
        // none.
        LoginManager.loginResponse = null;
    }

    @After
    public void tearDown() {
        // controller is set only in share(), which both tests call before tearDown runs.
        controller.destroy();
        StandIn.stop(server);
    }

    private ActivityController<SocialActivity> controller;

    private SocialActivity share() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShareData data = new ShareData(1, "", "");
        // Course id 301 and type 12 go into the share request. The URL is left unset here; the
        // sheet fills it later, which the wait on getUrl relies on.
        data.setCourseId(301);
        data.setCourseType(12);
        SocialActivity.startShare(host, data);
        Intent intent = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(SocialActivity.class, intent).setup();
        return controller.get();
    }

    private int shares() {
        // The session comes from the login made in the test; the one-element array passed last is
        // never read afterwards.
        JsonObject page = server.state().handle("my:mypage", LoginManager.getLoginResponse().sessid,
                new JsonObject(), new String[1]);
        return page.get("sharenum").getAsInt();
    }

    @Test
    public void sharedCourseIsReportedAfterWeChatAnswers() {
        StandIn.login("13800000001", "123456");

        SocialActivity sheet = share();
        StandIn.waitFor(() -> sheet.shareData.getUrl() != null);
        String url = sheet.shareData.getUrl();
        // The URL must be the server's base URL plus the share path. The text after "code=" (5
        // characters skipped) must be a share code the server state knows.
        assertTrue(url, url.startsWith(server.getBaseUrl() + "h5.php?mod=share&code="));
        assertNotNull(server.state().sharePage(url.substring(url.indexOf("code=") + 5)));

        GridView grid = sheet.findViewById(R.id.grid);
        // Item 0 is WeChat and item 2 is QQ; neither app is installed under Robolectric, so each
        // tap only shows its hint and no share is reported (the count stays 0).
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals(app.getString(R.string.wechat_installed_hint), ShadowToast.getTextOfLatestToast());
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 0);
        assertEquals(app.getString(R.string.qq_installed_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(0, shares());

        // WeChat's answer to a share, as it reaches the app's callback activity
        WXEntryActivity callback = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // errCode 0 is the WeChat SDK's success code, so the callback treats the share as done.
        resp.errCode = 0;
        callback.onResp(resp);
        ShadowLooper.idleMainLooper();
        // The callback makes the sheet add the fragment tagged "social_activity"; the report
        // reaches the server asynchronously, which is why the count is awaited.
        assertNotNull(sheet.getSupportFragmentManager().findFragmentByTag("social_activity"));
        StandIn.waitFor(() -> shares() == 1);
        // Advancing the main looper two seconds runs the sheet's delayed close.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void shareCodeErrorIsShownAndSheetCloses() {
        // Without a login the share-code request fails; the sheet toasts the server's message and
        // finishes by itself.
        SocialActivity sheet = share();
        StandIn.waitFor(sheet::isFinishing);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
