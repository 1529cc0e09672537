/*
 * Sends Huawei and Xiaomi push intents to the app as broadcasts and checks what its receivers do
 * with them. Each message carries an op and a url: with op 1 the url is a web page, and with op 2
 * it is a cash amount written to the user info. Whether the app counts as foreground, set through
 * the shadow ActivityManager, decides between opening a screen, posting a notification and showing
 * a toast. Each test runs against a new StandInServer, starts with LoginManager's reply cleared,
 * and closes any WebViewActivity it opened.
 */
package com.melnelio.dwjx.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.support.api.push.PushReceiver;
import com.melnelio.dwjx.LsgApplication;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.WebViewActivity;
import com.melnelio.dwjx.ui.WelcomeActivity;
import com.melnelio.dwjx.ui.web.WebViewActivityTest;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** Push messages from the Huawei and Xiaomi services reach the declared receivers and open the screen their op names. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        app = RuntimeEnvironment.getApplication();
        // Cleared so that no login reply from an earlier test is in place at the start.
        LoginManager.loginResponse = null;
    }

    @After
    public void tearDown() {
        WebViewActivityTest.closeAll();
        StandIn.stop(server);
    }

    /** The app runs in the background (no foreground process), or in the foreground. */
    private void foreground(boolean shown) {
        // Only one process is listed, the app's own, marked either foreground or cached.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = shown ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    /**
     * Idling the main looper delivers the broadcast. The method returns the first activity start
     * not yet consumed, or null if there is none.
     */
    private Intent deliver(Intent broadcast) {
        app.sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void huaweiNotificationTapOpensTheWebPageItNames() {
        foreground(false);
        String page = server.getBaseUrl() + "notice/1.html";
        // The Huawei click payload is a JSON array with op and url in separate objects.
        Intent opened = deliver(new Intent(PushReceiver.ACTION_CLICK)
                .putExtra("pushMsg", "[{\"op\":1},{\"url\":\"" + page + "\"}]"));
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(page, opened.getStringExtra(WebViewActivity.EXTRA_LOAD_URL));
        // A start from a receiver's non-activity context needs FLAG_ACTIVITY_NEW_TASK, so the flag
        // must be set.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void passThroughMessagesInTheBackgroundShowNotificationsThatOpenTheApp() throws Exception {
        foreground(false);
        String page = server.getBaseUrl() + "notice/1.html";
        MiPushMessage message = new MiPushMessage();
        message.setTitle("新课程");
        message.setDescription("点击查看");
        message.setContent("{\"op\":1,\"url\":\"" + page + "\"}");
        // In the background, a pass-through message starts nothing (null) and is expected to post
        // a notification instead.
        assertNull(deliver(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message)));
        // Huawei pass-through data arrives as bytes under msg_data. Here op 2 with url "70" must
        // set the cash to 70, which is checked below.
        assertNull(deliver(new Intent(PushReceiver.ACTION_RECEIVE)
                .putExtra("msg_data", "{\"op\":2,\"url\":\"70\"}".getBytes())));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(2, shown.size());
        assertEquals(70f, LoginManager.getUserInfo2().cash, 0.001f);
        // The order of the two notifications is not fixed, so the Xiaomi one is picked by its
        // title.
        Notification xiaomi = "新课程".equals(shown.get(0).extras.getString(Notification.EXTRA_TITLE))
                ? shown.get(0) : shown.get(1);
        assertEquals("点击查看", xiaomi.extras.getString(Notification.EXTRA_TEXT));
        // on Android 8+ a notification posts only in an existing channel
        assertTrue(manager.getNotificationChannel(xiaomi.getChannelId()) != null);
        // the tap opens the app's top screen (none is open: the launcher screen) with the message's op and url
        xiaomi.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("op", 0));
        assertEquals(page, opened.getStringExtra("url"));
    }

    @Test
    public void xiaomiCoinMessageUpdatesCashAndOpensTheApp() {
        foreground(false);
        MiPushMessage message = new MiPushMessage();
        // The Xiaomi arrival form carries op and url as strings in the extras map, and "80.5"
        // becomes cash 80.5.
        message.getExtra().put("op", "2");
        message.getExtra().put("url", "80.5");
        Intent opened = deliver(new Intent(PushMessageReceiver.ACTION_MESSAGE_ARRIVED)
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
        assertEquals(WelcomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(80.5f, LoginManager.getUserInfo2().cash, 0.001f);
        assertTrue(LsgApplication.debugMode);
        assertEquals(2, LsgApplication.launchCount);
    }

    @Test
    public void inTheForegroundTheCashHintShowsInstead() {
        foreground(true);
        // A WebViewActivity is opened first so a screen is shown; tearDown's closeAll closes it.
        WebViewActivityTest.open("index.html", false);

        // msg_data is empty JSON and the op travels in pushMsg instead. In the foreground, no
        // activity starts and a toast shows the balance with two decimals, so 99 becomes 99.00.
        Intent opened = deliver(new Intent(PushReceiver.ACTION_RECEIVE)
                .putExtra("msg_data", "{}".getBytes())
                .putExtra("pushMsg", "[{\"op\":2,\"url\":\"99\"}]"));
        assertEquals(null, opened);
        assertEquals("余额已到账，当前余额 99.00 元", ShadowToast.getTextOfLatestToast());
    }
}
