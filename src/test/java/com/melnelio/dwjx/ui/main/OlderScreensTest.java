/*
 * Tests screens that are reached here only by starting them directly: the older home list, the
 * game host, the document reader and the video page. A bare host activity launches each screen
 * through its public start method. The started helper then checks the recorded intent's target
 * class and builds the activity from that intent, so extras reach it unchanged. Each test asserts
 * what the screen does with its input, including the empty or missing cases.
 */
package com.melnelio.dwjx.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.okhttp.GsonProvider;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.FileUtil;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourseDetail;
import com.melnelio.dwjx.server.bean.main.ShareData;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.MainActivity;
import com.melnelio.dwjx.ui.PlayerActivity;
import com.melnelio.dwjx.ui.SocialActivity;
import com.melnelio.dwjx.ui.TbsReaderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** The screens nothing in the app starts: the older home list, the game host, the document reader and the video page. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    private StandInServer server;
    private Application app;
    /**
     * Serves as the launcher for every start call, so its recorded intents feed started.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        app = RuntimeEnvironment.getApplication();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    /**
     * Each call consumes one recorded intent and fails if it targets a different class.
     */
    private <T extends Activity> T started(Class<T> cls) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void homeListShowsTheUserAndSharesTodaysCourse() {
        StandIn.login("13800000001", "123456");

        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        TextView course = home.findViewById(R.id.main_today_course_name);
        // The course name is filled only after the home data has loaded, so the checks below see
        // loaded content.
        StandIn.waitFor(() -> course.getText().length() > 0);
        // The name shown must match the user info LoginManager keeps after login.
        assertEquals(LoginManager.getUserInfo2().realname,
                ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString());

        home.findViewById(R.id.layout_share).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(SocialActivity.class.getName(), share.getComponent().getClassName());
        ShareData data = share.getParcelableExtra(SocialActivity.EXTRA_SHARE_DATA);
        // Sharing from this screen produces share data of type 1.
        assertEquals(1, data.getType());
    }

    @Test
    public void gameHostClosesWithoutAGameOrChoicePage() {
        // Detail for course 301 whose only item is of type 1 named video, with no game or choice
        // page in it.
        RspCourseDetail detail = GsonProvider.getInstance().getGson()
                .fromJson("{\"aid\":301,\"list\":[{\"type\":1,\"name\":\"video\"}]}", RspCourseDetail.class);
        GameActivity.start(host, detail);
        // With nothing to host, the activity finishes itself during setup.
        assertTrue(started(GameActivity.class).isFinishing());
    }

    @Test
    public void documentReaderCopiesTheAssetItIsGiven() throws Exception {
        TbsReaderActivity.startReader(host, "protocol/privacy.html");
        TbsReaderActivity reader = started(TbsReaderActivity.class);
        // The reader copies the asset into an assets folder under the cache directory, keeping
        // only the file name.
        File copy = new File(new File(FileUtil.getCacheDirectory(app), "assets"), "privacy.html");
        try (InputStream in = app.getAssets().open("protocol/privacy.html")) {
            byte[] asset = in.readAllBytes();
            // the copy runs on its own thread: wait until it is whole
            StandIn.waitFor(() -> copy.length() == asset.length);
            // Once the lengths match, the copy must also equal the asset byte for byte.
            assertArrayEquals(asset, Files.readAllBytes(copy.toPath()));
        }
        // The reader adds exactly one view to its container.
        assertEquals(1, ((ViewGroup) reader.findViewById(R.id.fl_container)).getChildCount());

        TbsReaderActivity.startReader(host, "protocol/missing.pdf");
        started(TbsReaderActivity.class);
        // An asset path that does not exist ends in this toast, which arrives asynchronously and
        // is therefore waited for.
        StandIn.waitFor(() -> "文件不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void videoPagePlaysThePathItIsGiven() {
        String video = server.getBaseUrl() + "media/v301.mp4";
        PlayerActivity.start(host, video);
        PlayerActivity page = started(PlayerActivity.class);
        VideoView view = findVideo(page.findViewById(R.id.ll_container));
        // The path given to start reaches the VideoView unchanged, and playback has started by the
        // end of setup.
        assertEquals(video, shadowOf(view).getVideoPath());
        assertTrue(view.isPlaying());

        PlayerActivity.start(host, "");
        started(PlayerActivity.class);
        // An empty path is refused with a toast instead of playing.
        assertEquals("视频播放地址不能为空", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first search that returns the first VideoView under the view, or null when there is
     * none.
     */
    private static VideoView findVideo(View v) {
        if (v instanceof VideoView) {
            return (VideoView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                VideoView found = findVideo(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
