package com.melnelio.dwjx.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.server.bean.RspLogin;
import com.melnelio.dwjx.base.util.Preference;
import com.melnelio.dwjx.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Password login through LoginManager against the stand-in: what it saves, and what a refusal leaves. */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    private StandInServer server;
    private final RspLogin[] result = new RspLogin[1];
    private final ApiError[] error = new ApiError[1];
    private final boolean[] done = {false};

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.forgetLogin();
    }

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    private void login(String mobile, String password) {
        LoginManager.login(mobile, password, 2002, (rsp, err) -> {
            result[0] = rsp;
            error[0] = err;
            done[0] = true;
        });
        StandIn.waitFor(() -> done[0]);
    }

    @Test
    public void passwordLoginSavesTheLoginAndTheUser() {
        login("13800000001", "123456");

        assertNull(error[0]);
        assertEquals(1001, result[0].member.uid);
        assertEquals(1001, LoginManager.getUserInfo2().uid);
        assertTrue(Preference.getInstance().getRspLoginString().contains("1001"));
        assertEquals("13800000001", LoginManager.getAuthority().username);
        assertFalse(LoginManager.needRelogin());
        assertFalse(LoginManager.isNeedLogin());
        // the plain password stays out of the stored credentials
        assertFalse(Preference.getInstance().getAuthorityString().contains("123456"));
    }

    @Test
    public void wrongPasswordGivesTheServersMessageAndSavesNothing() {
        login("13800000001", "000000");

        assertEquals("帐号或密码错误", error[0].getMessage());
        assertEquals("", Preference.getInstance().getRspLoginString());
        assertEquals(0, LoginManager.getUserInfo2().uid);
        assertFalse(LoginManager.getAuthority().isLegal());
        assertTrue(LoginManager.isNeedLogin());
    }
}
