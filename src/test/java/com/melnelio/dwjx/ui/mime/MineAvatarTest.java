/*
 * Drives the avatar change on the mine tab against the server returned by StandIn.start(), with a
 * fixed account logged in by setUp and the server stopped in tearDown. pickAvatar builds the home
 * activity, switches to the tab, taps the header image and feeds a picker result back, after which
 * the app uploads the file. The success test registers with EventBus so that onUrl records the URL
 * the app posts as a UrlHolder. The assertions then compare that URL with the server's stored
 * file, the cached login info and the server's member record.
 */
package com.melnelio.dwjx.ui.mime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import android.os.Looper;

import com.bilibili.boxing.Boxing;
import com.google.gson.JsonObject;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.holder.UrlHolder;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.NavigationMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
import java.util.ArrayList;

/** Changing the avatar from the mine tab: pick, upload to the stand-in, save and announce the URL. */
@RunWith(RobolectricTestRunner.class)
public class MineAvatarTest {

    private StandInServer server;
    /**
     * Set only by onUrl and null until the app posts a UrlHolder, so the success test polls for it
     * to become non-null.
     */
    private String announced;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        // ButterKnife re-enables clicks (a static flag) from a main-thread post: let it run
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
        StandIn.stop(server);
    }

    @Subscribe
    public void onUrl(UrlHolder holder) {
        announced = holder.url;
    }

    /** Opens the mine tab, taps the avatar and hands back the picked file as the picker would. */
    private MineFragment pickAvatar(String path) {
        NavigationMainActivity main = Robolectric.buildActivity(NavigationMainActivity.class).setup().get();
        main.selectTab(5);
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("nav_tab_5");
        StandIn.settle();
        mine.getView().findViewById(R.id.iv_header).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        // The tap must start the Boxing picker for a result. receiveResult below replays that same
        // intent, so the app treats the list as the picker's answer.
        assertEquals(BoxingActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<BaseMedia> result = new ArrayList<>();
        // The path given here is what the app reads from. failedUploadSaysSo passes one that
        // doesn't exist.
        result.add(new ImageMedia("1", path));
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(Boxing.EXTRA_RESULT, result));
        return mine;
    }

    @Test
    public void pickedAvatarIsUploadedSavedAndAnnounced() throws Exception {
        EventBus.getDefault().register(this);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 4x4 PNG so the upload carries actual bytes, and its length is later
            // compared with what the server stored.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickAvatar(file.getAbsolutePath());
        // The announcement arrives asynchronously, so the test polls for it instead of asserting
        // straight after the pick.
        StandIn.waitFor(() -> announced != null);

        assertTrue(announced.startsWith(server.getBaseUrl() + "uploads/"));
        assertEquals(announced, LoginManager.getLoginResponse().getUserInfo().avartar);
        // The server keeps uploads by file name, taken as everything after the last slash of the
        // URL. Equal lengths show the whole file arrived.
        assertEquals(file.length(), server.state().file(announced.substring(announced.lastIndexOf('/') + 1)).length);
        // Asks the server for the member info directly, which confirms the new avatar was saved
        // there and not only in the local login response.
        JsonObject member = server.state().handle("user:memberinfo", LoginManager.getLoginResponse().sessid,
                new JsonObject(), new String[1]);
        assertEquals(announced, member.get("avartar").getAsString());
    }

    @Test
    public void failedUploadSaysSo() {
        pickAvatar("/no/such/avatar.png");
        StandIn.waitFor(() -> "头像上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // The avatar is still the account's initial image URL, so a failed upload must leave the
        // cached user info untouched.
        assertEquals(server.getBaseUrl() + "img/u1001.png", LoginManager.getLoginResponse().getUserInfo().avartar);
    }
}
