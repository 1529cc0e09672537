/*
 * Checks under Robolectric that the manifest's application class sets up its libraries and
 * restores a login saved in Preference. The first test inspects the singletons onCreate fills,
 * then drives a logout through LoginManager to see the login screen started. The second writes a
 * saved authority and login reply, clears LoginManager's static state as a new process would have
 * it, and runs onCreate again by hand.
 */
package com.melnelio.dwjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.bilibili.boxing.BoxingMediaLoader;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.melnelio.dwjx.base.okhttp.GsonProvider;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.server.bean.Authority;
import com.melnelio.dwjx.base.util.Preference;
import com.melnelio.dwjx.image.GlideImageLoader;
import com.melnelio.dwjx.ui.user.LoginMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The Application from the manifest: what its onCreate sets up, and the saved login it restores. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void onCreateRunsToTheEnd() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof LsgApplication);
        assertNotNull(Preference.getInstance().getPreference());
        assertTrue(BoxingMediaLoader.getInstance().getLoader() instanceof GlideImageLoader);
        assertSame(app, FileDownloadHelper.getAppContext());

        // the login listener set in onCreate answers a logout with the login screen
        LoginManager.handleLogout(false);
        // getNextStartedActivity takes the earliest start not yet consumed, so the logout's start
        // must be the first one this test records.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void savedLoginIsRestoredAtStart() {
        Authority saved = new Authority("13800000001", "123456");
        // The saved JSON carries an empty password, yet the restored authority is expected to hold
        // "123456". So onCreate's restore does not rest on this field alone.
        saved.password = "";
        Preference.getInstance().saveAuthorityString(GsonProvider.getInstance().getGson().toJson(saved));
        Preference.getInstance().saveRspLoginString("{\"member\":{\"uid\":1001,\"nickname\":\"小明\"}}");
        // mNeedLogIn is set to false so that isNeedLogin is expected false after the restart.
        Preference.getInstance().setGuideDone("mNeedLogIn", false);
        // a new process holds no login in memory; then the app starts again
        LoginManager.loginResponse = null;
        // authority is reset through reflection, while loginResponse is reset by plain assignment.
        ReflectionHelpers.setStaticField(LoginManager.class, "authority", null);

        // onCreate runs a second time on the same Application object; the restore works only from
        // what Preference now holds.
        RuntimeEnvironment.getApplication().onCreate();

        assertEquals(1001, LoginManager.getUserInfo2().uid);
        assertEquals("123456", LoginManager.getAuthority().password);
        assertFalse(LoginManager.needRelogin());
        assertFalse(LoginManager.isNeedLogin());
    }
}
