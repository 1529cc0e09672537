/*
 * Checks the launch path through WelcomeActivity. launch() resolves the launcher intent, confirms
 * it targets WelcomeActivity, builds the activity and idles the main looper so the dialog or the
 * forward has happened. The consent test rejects, then on a second launch follows the three policy
 * links and accepts, then checks that a third launch skips the dialog. The login test signs in
 * through the login screen and calls restart(), which simulates a new process. It checks that the
 * saved login opens the home screen and the mine tab, then logs out and checks that nothing
 * survives a second restart.
 */
package com.melnelio.dwjx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnelio.dwjx.ui.mime.SettingActivity;
import com.melnelio.dwjx.widget.dialog.TipsDialog;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.ApiConfig;
import com.melnelio.dwjx.base.okhttp.GsonProvider;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.Preference;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.user.LoginMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.HttpUrl;

/** The start from the launcher: privacy consent, and a login that lasts past a restart until logout. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        app = RuntimeEnvironment.getApplication();
        // Each test starts logged out, so with consent saved the forward goes to the login screen.
        StandIn.forgetLogin();
    }

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    private WelcomeActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher entry is not WelcomeActivity, since every test
        // depends on that entry.
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static PrivacyDialogFragment privacyDialog(WelcomeActivity activity) {
        // Returns null when no consent dialog was added, which the third launch asserts; the cast
        // fails if the tag holds another fragment type.
        return (PrivacyDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("renew_dialog");
    }

    @Test
    public void firstStartAsksPrivacyConsentOnce() throws Exception {
        WelcomeActivity first = launch();
        PrivacyDialogFragment dialog = privacyDialog(first);
        assertNotNull(dialog);
        // Rejecting finishes the activity and must not save consent, so the next launch asks
        // again.
        dialog.getView().findViewById(R.id.btn_reject).performClick();
        assertTrue(first.isFinishing());
        assertFalse(Preference.getInstance().getPrivacyStatus());

        WelcomeActivity second = launch();
        TextView text = privacyDialog(second).getView().findViewById(R.id.tv);
        Spanned spanned = (Spanned) text.getText();
        // The consent text must carry exactly three clickable spans, each opening a page for a
        // bundled asset under protocol/.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(3, links.length);
        for (ClickableSpan link : links) {
            link.onClick(text);
            // getNextStartedActivity consumes the recorded intent, so each pass reads the intent
            // its own link started.
            String url = shadowOf(app).getNextStartedActivity().getStringExtra("load_url");
            assertTrue(url, url.startsWith("file:///android_asset/protocol/"));
            // AssetManager.open throws if the file is absent, so this proves each link's target
            // ships with the app.
            assertNotNull(app.getAssets().open(url.substring("file:///android_asset/".length())));
        }
        privacyDialog(second).getView().findViewById(R.id.btn_accept).performClick();
        assertTrue(Preference.getInstance().getPrivacyStatus());
        // With consent now saved and no login, accepting forwards to LoginMainActivity and
        // finishes the welcome screen.
        Intent next = shadowOf(second).getNextStartedActivity();
        assertEquals(LoginMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(second.isFinishing());

        WelcomeActivity third = launch();
        // Consent saved by the second launch persists, so no dialog is shown.
        assertNull(privacyDialog(third));
        assertEquals(LoginMainActivity.class.getName(),
                shadowOf(third).getNextStartedActivity().getComponent().getClassName());
    }

    /** What a new process holds: no cookie in the client and no login in memory; then the app starts. */
    private void restart() {
        GsonProvider.getInstance().clearCache();
        LoginManager.loginResponse = null;
        // authority is set through reflection rather than by direct assignment as loginResponse
        // is.
        ReflectionHelpers.setStaticField(LoginManager.class, "authority", null);
        // Re-running the application's onCreate is what must restore the login from storage, since
        // memory and the client cookies were cleared above.
        app.onCreate();
    }

    @Test
    public void loginLastsPastARestartUntilLogout() {
        Preference.getInstance().savePrivacyStatus(true);
        WelcomeActivity first = launch();
        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class,
                shadowOf(first).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.layout_login).performClick();
        // A started activity means the login call returned; peek leaves the intent in place.
        StandIn.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        restart();
        WelcomeActivity start = launch();
        // After the restart the welcome screen goes to the home screen, so the login was restored
        // from storage alone.
        assertEquals(NavigationMainActivity.class.getName(),
                shadowOf(start).peekNextStartedActivity().getComponent().getClassName());
        NavigationMainActivity home = Robolectric.buildActivity(NavigationMainActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        home.selectTab(5);
        View mine = home.getSupportFragmentManager().findFragmentByTag("nav_tab_5").getView();
        TextView grade = mine.findViewById(R.id.tv_grade);
        // The mine tab fills from the server asynchronously, so the grade is awaited; the name and
        // coin fields are checked after it.
        StandIn.waitFor(() -> "学习新星".equals(grade.getText().toString()));
        assertEquals("小明", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("0.0", ((TextView) mine.findViewById(R.id.tv_silver_coin)).getText().toString());

        mine.findViewById(R.id.iv_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.ll_exit).performClick();
        // Idling lets the settings screen show the TipsDialog tagged "exit"; tv_right confirms the
        // logout.
        shadowOf(Looper.getMainLooper()).idle();
        TipsDialog exit = (TipsDialog) settings.getSupportFragmentManager().findFragmentByTag("exit");
        exit.getView().findViewById(R.id.tv_right).performClick();

        restart();
        // After logout and a restart the client's cookie jar holds nothing for BASE_URL, and the
        // welcome screen goes back to login.
        assertTrue(GsonProvider.getInstance().getClient().cookieJar()
                .loadForRequest(HttpUrl.get(ApiConfig.BASE_URL)).isEmpty());
        WelcomeActivity again = launch();
        assertEquals(LoginMainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
