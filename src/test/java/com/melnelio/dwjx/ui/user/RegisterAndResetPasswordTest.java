/*
 * Covers the register and forgot-password screens reached from the login screen. fill opens the
 * screen the login screen started for a result and requests an SMS code from the StandInServer. It
 * then types that code and the password twice, submits, and waits for the screen to finish.
 * Finally it feeds the result back into the login screen, which goes on to start
 * NavigationMainActivity. The tests then check the logged-in username and that the user is not a
 * visitor. Two more tests cover the password eye icon and a wrong SMS code without submitting a
 * real one.
 */
package com.melnelio.dwjx.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Register and forgot password, opened from the login screen, each followed by a login. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndResetPasswordTest {

    private StandInServer server;
    private LoginMainActivity login;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        // With no saved login, openFromLauncher ends on the login screen.
        StandIn.forgetLogin();
        login = LoginMainActivityTest.openFromLauncher();
    }

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens the screen behind the login screen's view, fills phone, SMS code and password, and submits. */
    private <T extends Activity> T fill(Class<T> cls, int openId, String phone, String password, int submitId) {
        login.findViewById(openId).performClick();
        // The screen is started for a result. The same intent also waits in the plain started list
        // and is drained next, so waitForHome's peek later sees only the home intent.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).getNextStartedActivity();
        T screen = Robolectric.buildActivity(cls, request.intent).setup().get();
        type(screen, R.id.et_phone, phone);
        screen.findViewById(R.id.tv_verification_code).performClick();
        // The code only exists once the request from the button has reached the server, so this
        // polls for it.
        StandIn.waitFor(() -> server.getSmsCode(phone) != null);
        type(screen, R.id.et_verification_code, server.getSmsCode(phone));
        type(screen, R.id.et_password, password);
        // The confirmation repeats the password, so any rule that the two fields must match is
        // met.
        type(screen, R.id.et_confirm_password, password);
        screen.findViewById(submitId).performClick();
        // The screen finishes itself only when the server accepts the submission.
        StandIn.waitFor(screen::isFinishing);
        // Activities built one by one are not linked, so the result code and intent are handed to
        // the login screen by hand. The login screen's response to that result is what leads home.
        shadowOf(login).receiveResult(request.intent, shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        return screen;
    }

    private void waitForHome(String username) {
        StandIn.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(NavigationMainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(username, LoginManager.getUserInfo2().username);
        // A registered or reset account must come back as a real user, not a visitor.
        assertFalse(LoginManager.getUserInfo2().isVisitor());
    }

    @Test
    public void registerThenLogIn() {
        fill(RegisterActivity.class, R.id.layout_register, "13900000009", "secret9", R.id.tv_register);
        waitForHome("13900000009");
    }

    @Test
    public void forgotPasswordThenLogInWithTheNewOne() {
        // Resets an existing user's password, then relies on the login that follows succeeding
        // with the new one.
        fill(ModifyPasswordActivity.class, R.id.tv_forget_password, "13800000001", "newpass1", R.id.tv_login_next);
        waitForHome("13800000001");
    }

    @Test
    public void tappingTheEyeIconShowsThePassword() {
        login.findViewById(R.id.tv_forget_password).performClick();
        ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class,
                shadowOf(login).getNextStartedActivityForResult().intent).setup().get();
        EditText password = screen.findViewById(R.id.et_password);
        screen.findViewById(R.id.iv_eye).performClick();
        // One tap on the eye switches the field from hidden to plain text.
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
    }

    @Test
    public void wrongSmsCodeShowsServerMessage() {
        login.findViewById(R.id.layout_register).performClick();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(register, R.id.et_phone, "13900000009");
        // No code was ever requested for this phone, so the server refuses "0000" and the screen
        // stays open.
        type(register, R.id.et_verification_code, "0000");
        type(register, R.id.et_password, "secret9");
        type(register, R.id.et_confirm_password, "secret9");
        register.findViewById(R.id.tv_register).performClick();
        StandIn.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
    }
}
