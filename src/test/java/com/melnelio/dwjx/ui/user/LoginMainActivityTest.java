/*
 * Drives the login screen as reached from the launcher, against a StandInServer with no remembered
 * login. Each test fills the phone and password fields and clicks. It then either waits for the
 * login screen to start NavigationMainActivity and finish itself, or checks the toast and that no
 * user id was stored and nothing was started. openFromLauncher is static so
 * RegisterAndResetPasswordTest can reach the login screen the same way.
 */
package com.melnelio.dwjx.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.Preference;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.NavigationMainActivity;
import com.melnelio.dwjx.ui.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The login screen reached from the launcher: phone and password, guest, WeChat and QQ. */
@RunWith(RobolectricTestRunner.class)
public class LoginMainActivityTest {

    private StandInServer server;
    private LoginMainActivity login;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        // Without a saved login, the launch path from WelcomeActivity hands over to
        // LoginMainActivity, which openFromLauncher relies on.
        StandIn.forgetLogin();
        login = openFromLauncher();
    }

    /** Starts the app from the launcher with the privacy terms accepted; answers the login screen it opens. */
    static LoginMainActivity openFromLauncher() {
        // Saved before WelcomeActivity is built, so its start already sees the terms as accepted.
        Preference.getInstance().savePrivacyStatus(true);
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        // Runs the work WelcomeActivity posted to the main thread. Until it runs, the next started
        // intent may not exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(LoginMainActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
    }

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    private void type(String phone, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
    }

    private void waitForHome() {
        // The login answer arrives asynchronously, so this polls. peek leaves the intent in place
        // for the getNextStartedActivity call below.
        StandIn.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(NavigationMainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Opening home is not enough: the login screen must also have finished itself.
        assertTrue(login.isFinishing());
    }

    @Test
    public void phoneAndPasswordOpenHome() {
        type("13800000001", "123456");
        login.findViewById(R.id.layout_login).performClick();
        waitForHome();
        assertEquals("13800000001", LoginManager.getUserInfo2().username);
        // the plain password stays out of the stored credentials
        assertFalse(Preference.getInstance().getAuthorityString().contains("123456"));
    }

    @Test
    public void badInputIsRefusedWithoutSending() {
        type("", "123456");
        login.findViewById(R.id.layout_login).performClick();
        assertEquals(login.getString(R.string.login_error_empty_phone), ShadowToast.getTextOfLatestToast());

        // A five-character password is refused locally, while the six-character "123456" used
        // elsewhere is accepted.
        type("13800000001", "12345");
        login.findViewById(R.id.layout_login).performClick();
        assertEquals(login.getString(R.string.login_error_invalid_password), ShadowToast.getTextOfLatestToast());
        // Lets pending work finish before checking, so a request sent despite the local error
        // would show up as a stored uid or a started screen.
        StandIn.settle();
        assertEquals(0, LoginManager.getUserInfo2().uid);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        type("13800000001", "999999");
        login.findViewById(R.id.layout_login).performClick();
        // This text comes from the server's answer, not from a string resource, so the test waits
        // for the literal message.
        StandIn.waitFor(() -> "帐号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void guestOpensHome() {
        // The guest entry logs in as a visitor, with no phone or password typed.
        login.findViewById(R.id.tv_look).performClick();
        waitForHome();
        assertTrue(LoginManager.getUserInfo2().isVisitor());
    }

    @Test
    public void weChatAndQqWithoutClientLeaveLoginUsable() {
        // No WeChat or QQ client is installed under Robolectric, so each click ends in a toast.
        // The phone login afterwards proves the screen is still usable.
        login.findViewById(R.id.login_weixin).performClick();
        StandIn.settle();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.login_qq).performClick();
        StandIn.settle();
        assertEquals("您还未安装QQ客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, LoginManager.getUserInfo2().uid);

        type("13800000001", "123456");
        login.findViewById(R.id.layout_login).performClick();
        waitForHome();
    }
}
