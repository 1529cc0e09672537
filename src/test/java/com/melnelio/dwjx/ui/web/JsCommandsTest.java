package com.melnelio.dwjx.ui.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.ViewGroup;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.util.FileUtil;
import com.melnelio.dwjx.holder.GameDataState;
import com.melnelio.dwjx.server.bean.main.ShareData;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.JsAppBridge;
import com.melnelio.dwjx.ui.SocialActivity;
import com.melnelio.dwjx.ui.course.audio.AudioPlayer;
import com.melnelio.dwjx.ui.course.DownloadActivity;
import com.melnelio.dwjx.ui.pay.PayAliWxWithoutOrderActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The page's JS commands, sent as the js:// links the web view client receives, and through window.client. */
@RunWith(RobolectricTestRunner.class)
public class JsCommandsTest {

    private StandInServer server;
    private Application app;
    private android.webkit.WebView web;
    private Activity page;

    /** Collects the game events the page sends. */
    public static class GameEvents {
        final List<GameDataState> states = new ArrayList<>();

        @Subscribe
        public void on(GameDataState state) {
            states.add(state);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        app = RuntimeEnvironment.getApplication();
        web = WebViewActivityTest.open("course/game.html", false);
        page = (Activity) web.getContext();
    }

    @After
    public void tearDown() {
        WebViewActivityTest.closeAll();
        StandIn.stop(server);
    }

    private void send(int action, String para) throws Exception {
        // para is pasted in unquoted, so it must itself be JSON text. send(5, "{}") gives
        // {"action":5,"para":{}}.
        String json = "{\"action\":" + action + ",\"para\":" + para + "}";
        // URL-encoding keeps the braces, quotes and colons intact inside the link.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://param=" + URLEncoder.encode(json, "UTF-8"));
    }

    private String started() {
        Intent next = shadowOf(page).getNextStartedActivity();
        // Returns null when nothing was started, and otherwise consumes the intent.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void gameCommandsPostGameEvents() throws Exception {
        GameEvents events = new GameEvents();
        // Unregistered in finally so a failed command never leaves this subscriber on the shared
        // default bus.
        EventBus.getDefault().register(events);
        try {
            // window.client.onAppFunc, the bridge the web view registers
            ((JsAppBridge) shadowOf(web).getJavascriptInterface("client")).onAppFunc("{\"action\":1,\"para\":\"{\\\"_totalScore\\\":80,\\\"_percent\\\":50}\"}");
            send(1, "{\"_totalScore\":90}");
            send(5, "{}");
            send(10, "{}");
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // Four commands give four events in sending order: the bridge call and action 1 carry
        // scores, action 5 gives level TYPE_TWO, and action 10 gives TYPE_FIVE.
        assertEquals(4, events.states.size());
        assertEquals(80, events.states.get(0).getGameData().getTotalScore());
        assertEquals(50, events.states.get(0).getGameData().getPercent());
        assertEquals(90, events.states.get(1).getGameData().getTotalScore());
        assertEquals(GameDataState.TYPE_TWO, events.states.get(2).getLevel());
        assertEquals(GameDataState.TYPE_FIVE, events.states.get(3).getLevel());
    }

    @Test
    public void courseScreenshotShareAndPayCommands() throws Exception {
        send(11, "{\"aid\":301}");
        Intent course = shadowOf(page).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), course.getComponent().getClassName());
        // The aid from the command becomes the long extra "id".
        assertEquals(301L, course.getLongExtra("id", 0));

        // Arbitrary bytes after a PNG-style header. The file must hold exactly these bytes after
        // the base64 round trip.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        send(12, "{\"base64_data\":\"" + Base64.encodeToString(png, Base64.NO_WRAP) + "\",\"file_name\":\"shot.png\"}");
        // file_name is resolved inside the Screenshot folder under the cache directory.
        File shot = new File(new File(FileUtil.getCacheDirectory(app), "Screenshot"), "shot.png");
        assertArrayEquals(png, Files.readAllBytes(shot.toPath()));
        // a name that leaves the folder is not written
        send(12, "{\"base64_data\":\"" + Base64.encodeToString(png, Base64.NO_WRAP) + "\",\"file_name\":\"../out.png\"}");
        assertTrue(!new File(FileUtil.getCacheDirectory(app), "out.png").exists());

        send(13, "{\"type\":1,\"catid\":12,\"aid\":301}");
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(SocialActivity.class.getName(), share.getComponent().getClassName());
        ShareData data = share.getParcelableExtra(SocialActivity.EXTRA_SHARE_DATA);
        // The type given in the command reaches the ShareData passed to SocialActivity.
        assertEquals(1, data.getType());

        send(15, "{}");
        assertEquals(PayAliWxWithoutOrderActivity.class.getName(), started());
    }

    @Test
    public void recordsAudioOfTheAskedLengthAndPlaysItBack() throws Exception {
        // Granted up front so the recording command can open the microphone.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the microphone: 8 kHz samples arriving in real time
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                // 125,000 ns per sample is 1/8000 s, so each read blocks as long as real 8 kHz
                // audio would take. A read of 800 samples spins for 100 ms.
                long end = System.nanoTime() + size * 125_000L;
                while (System.nanoTime() < end) {
                    Thread.onSpinWait();
                }
                for (int i = 0; i < size; i++) {
                    // A sine wave with amplitude 8000, so the encoder gets audio that is not
                    // silent.
                    buffer[offset + i] = (short) (8000 * Math.sin(i / 4.0));
                }
                return size;
            }
        });
        send(16, "{\"min_second\":1,\"max_second\":2}");
        // Recording ends off the test's thread, so this polls until the page has been called back.
        StandIn.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:recordCallback("));
        // The callback arguments come apart on commas with their quotes kept: args[0] is '1',
        // args[2] the quoted file path, and args[3] '2'.
        String[] args = shadowOf(web).getLastLoadedUrl().replace("javascript:recordCallback(", "").replace(")", "").split(",");
        assertEquals("'1'", args[0]);
        assertEquals("'2'", args[3]);
        File recording = new File(args[2].replace("'", ""));
        // 32 kbit/s MP3, 4000 bytes a second, stopped at the second tick (the first comes at once)
        assertTrue(recording.length() + " bytes", recording.length() > 1500 && recording.length() <= 8000);

        // Registers a 2000 ms duration for this file so ShadowMediaPlayer can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(recording)),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        send(18, "{\"path\":\"" + recording.getAbsolutePath() + "\"}");
        // Gives the player's queued prepare and start steps 100 ms of main-looper time to run.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(AudioPlayer.getInstance().isPlaying());
        // Action 19 leaves the player not playing, and action 18 starts it again.
        send(19, "{}");
        assertTrue(!AudioPlayer.getInstance().isPlaying());
        send(18, "{\"path\":\"" + recording.getAbsolutePath() + "\"}");
        assertTrue(AudioPlayer.getInstance().isPlaying());
        // Three seconds outlasts the 2000 ms duration, so playback completes and the page receives
        // audioPlayCallback('1','').
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("javascript:audioPlayCallback('1','')", shadowOf(web).getLastLoadedUrl());
        send(20, "{}");
        // Action 20 leaves the shared AudioPlayer stopped, so it is not left playing after the
        // test.
        assertTrue(AudioPlayer.getInstance().isStopped());
    }

    @Test
    public void uploadsAFileToTheStandInAndAnswersItsUrl() throws Exception {
        // This is the only test here that logs in before sending its command.
        StandIn.login("13800000001", "123456");
        File voice = new File(FileUtil.getCacheAudioRecordDir(app), "voice.mp3");
        // A few bytes are enough, because the server must store and return exactly them.
        Files.write(voice.toPath(), new byte[]{'I', 'D', '3', 4, 0});

        send(21, "{\"path\":\"" + voice.getAbsolutePath() + "\"}");
        StandIn.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:uploadFileCallback("));
        String[] args = shadowOf(web).getLastLoadedUrl().replace("javascript:uploadFileCallback(", "").replace(")", "").split(",");
        assertEquals("'1'", args[0]);
        String url = args[2].replace("'", "");
        // The URL's last path segment is the name under which server.state().file returns the
        // stored bytes.
        assertTrue(url, url.startsWith(server.getBaseUrl() + "uploads/"));
        assertArrayEquals(Files.readAllBytes(voice.toPath()),
                server.state().file(url.substring(url.lastIndexOf('/') + 1)));
    }

    @Test
    public void imageOptionsOverlayAnswersThePage() throws Exception {
        // Three image options with correctOption 1. Clicking a choice calls the page function
        // named by clickName with the option's index.
        send(10001, "{\"clickName\":\"onOption\",\"errorSrc\":\"e.png\",\"correctSrc\":\"c.png\",\"correctOption\":1,"
                + "\"options\":[\"a.png\",\"b.png\",\"d.png\"]}");
        ViewGroup root = page.findViewById(android.R.id.content);
        ViewGroup overlay = root.findViewById(R.id.ll_container);
        assertEquals(3, overlay.getChildCount());
        ((ViewGroup) overlay.getChildAt(2)).getChildAt(0).performClick();
        assertEquals("javascript:onOption('2')", shadowOf(web).getLastLoadedUrl());
        // After one answer, the other options no longer take clicks.
        assertTrue(!((ViewGroup) overlay.getChildAt(1)).getChildAt(0).isClickable());

        // Action 10002 removes the overlay, so its container is gone from the content view.
        send(10002, "{}");
        assertNull(root.findViewById(R.id.ll_container));
    }
}
