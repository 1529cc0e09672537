/*
 * Exercises the settings screen reached through openSettings, which waits until the mine tab's
 * grade and three badges are in, then taps the settings icon and builds SettingActivity from the
 * recorded intent. The cache tests first reset Glide's static singletons by reflection, so that
 * its disk cache belongs to the current test's app, and then plant files whose sizes feed the
 * shown total. The other tests follow the phone-binding round trip, the password entry and logout,
 * and read server state back through server.state().handle.
 */
package com.melnelio.dwjx.ui.mime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.FileUtil;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.NavigationMainActivity;
import com.melnelio.dwjx.ui.user.BindPhoneActivity;
import com.melnelio.dwjx.ui.user.LoginMainActivity;
import com.melnelio.dwjx.ui.user.ModifyPasswordActivity;
import com.melnelio.dwjx.widget.dialog.TipsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** The settings screen opened from the mine tab: cache, phone, password and logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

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

    private SettingActivity openSettings() {
        NavigationMainActivity main = Robolectric.buildActivity(NavigationMainActivity.class).setup().get();
        main.selectTab(5);
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("nav_tab_5");
        // the tab's answers and the images they name are in before the settings open
        StandIn.waitFor(() -> mine.mTvGrade.getText().length() > 0 && mine.badgeAdapter.getData().size() == 3);
        StandIn.settle();
        mine.getView().findViewById(R.id.iv_setting).performClick();
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void writeFile(File file, int size) throws Exception {
        // Creates the cache subfolders, which need not exist in a fresh test app.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Zero-filled bytes are enough, since only the file length counts toward the cache
            // size.
            out.write(new byte[size]);
        }
    }

    /** Glide and its disk cache are process-wide singletons; each Robolectric test has a new app and cache folder. */
    private static void freshGlide() throws Exception {
        // The static fields glide and wrapper hold the two singletons. Nulling them makes Glide
        // build new ones on its next use instead of keeping an earlier test's cache folder.
        for (Field field : new Field[]{Glide.class.getDeclaredField("glide"),
                DiskLruCacheWrapper.class.getDeclaredField("wrapper")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test
    public void cacheSizeShowsAndClears() throws Exception {
        freshGlide();
        // The image goes under CACHE_IMG in the external cache dir and the download under
        // FileUtil's download folder, the two places the assertions expect the screen to count and
        // clear.
        File image = new File(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "CACHE_IMG"), "a.0");
        writeFile(image, 1024);
        File download = new File(FileUtil.getCacheDownloadFileDir(RuntimeEnvironment.getApplication()), "b.mp3");
        writeFile(download, 1024);
        SettingActivity settings = openSettings();
        TextView size = (TextView) settings.findViewById(R.id.tv_cache_size);
        // the two files, Glide's journal and the images the mine tab loaded before
        String shown = size.getText().toString();
        // Only a lower bound is checked: the two 1024-byte files alone make 2.0 KB, and the
        // journal and tab images add a varying amount on top.
        assertTrue(shown, shown.endsWith("KB") && Double.parseDouble(shown.replace("KB", "")) >= 2.0);
        settings.findViewById(R.id.ll_clear_data).performClick();
        StandIn.waitFor(() -> "清除完成".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(image.exists() || download.exists());
        assertFalse(size.getText().toString().endsWith("KB"));
    }

    @Test
    public void noImageCacheSaysSo() throws Exception {
        freshGlide();
        // Built without the mine tab and right after the Glide reset, so nothing is cached, the
        // size reads 0B and clearing only toasts.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("0B", ((TextView) settings.findViewById(R.id.tv_cache_size)).getText().toString());
        settings.findViewById(R.id.ll_clear_data).performClick();
        assertEquals("未有缓存数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindAnotherPhone() {
        SettingActivity settings = openSettings();
        assertEquals("13800000001", ((TextView) settings.findViewById(R.id.tv_phone_number)).getText().toString());
        settings.findViewById(R.id.ll_bind_phone).performClick();
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(3, started.intent.getIntExtra("type", 0));
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, started.intent).setup().get();

        ((EditText) bind.findViewById(R.id.et_phone)).setText("139000");
        bind.findViewById(R.id.tv_verification_code).performClick();
        assertEquals(bind.getString(R.string.login_error_invalid_phone), ShadowToast.getTextOfLatestToast());

        ((EditText) bind.findViewById(R.id.et_phone)).setText("13900000009");
        bind.findViewById(R.id.tv_verification_code).performClick();
        // The code request is asynchronous. The server records the code it sent for each number,
        // and the test reads it back to type it in.
        StandIn.waitFor(() -> server.getSmsCode("13900000009") != null);
        ((EditText) bind.findViewById(R.id.et_verification_code)).setText(server.getSmsCode("13900000009"));
        bind.findViewById(R.id.tv_bind_submit).performClick();
        StandIn.waitFor(bind::isFinishing);
        // A successful bind finishes with RESULT_OK, the result that is handed to settings below.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());

        // Robolectric doesn't deliver results by itself, so the result is handed to settings with
        // the same request intent and no data. Settings then shows the new number.
        shadowOf(settings).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals("13900000009", ((TextView) settings.findViewById(R.id.tv_phone_number)).getText().toString());
        JsonObject member = server.state().handle("user:userinfo", LoginManager.getLoginResponse().sessid,
                new JsonObject(), new String[1]).getAsJsonObject("member");
        assertEquals("13900000009", member.get("username").getAsString());
    }

    @Test
    public void changePasswordOpensModifyPassword() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.ll_modify_pwd).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(ModifyPasswordActivity.class.getName(), intent.getComponent().getClassName());
        // Settings opens the password screen in the mode named by TYPE_AUTO_LOGIN, passed as the
        // type extra.
        assertEquals(ModifyPasswordActivity.TYPE_AUTO_LOGIN, intent.getIntExtra("type", 0));
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        String session = LoginManager.getLoginResponse().sessid;
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.ll_exit).performClick();
        // Showing the exit TipsDialog posts a fragment transaction. Idling runs it, so the tag
        // lookup finds the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        TipsDialog dialog = (TipsDialog) settings.getSupportFragmentManager().findFragmentByTag("exit");
        assertEquals("确定退出登录?", ((TextView) dialog.getView().findViewById(R.id.tv_msg)).getText().toString());
        dialog.getView().findViewById(R.id.tv_right).performClick();

        // The login intent is read from the application's shadow, not from the settings
        // activity's.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginMainActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // The local login state is already cleared here, while the server's end of the logout is
        // only polled for below.
        assertTrue(LoginManager.isNeedLogin());
        // The server throws a RuntimeException for a session that has ended, so the lambda polls
        // until userinfo under the old session fails.
        StandIn.waitFor(() -> {
            try {
                server.state().handle("user:userinfo", session, new JsonObject(), new String[1]);
                return false;
            } catch (RuntimeException loggedOut) {
                return true;
            }
        });
    }
}
